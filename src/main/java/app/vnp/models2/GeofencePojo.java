package app.vnp.models2;

/**
 * Body of the geofence create/update requests; no field of it is set.
 */
public class GeofencePojo {
}
