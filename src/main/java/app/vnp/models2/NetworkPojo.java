package app.vnp.models2;

import java.util.List;

/**
 * The cell towers a device sees (networkDetails); sent as is as a geolocation request body.
 */
public class NetworkPojo {
    private List<NetworkDetailsPojo> cellTowers;
}
