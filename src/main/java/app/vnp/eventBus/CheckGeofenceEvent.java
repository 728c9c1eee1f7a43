/*
 * Pairs a list of geofence responses with an int code, both set by the constructor and each
 * replaceable through its setter.
 */
package app.vnp.eventBus;

import app.vnp.models2.GeofenceResponse;

import java.util.List;

public class CheckGeofenceEvent {
    /**
     * Stored by reference, so later changes to the caller's list are seen through getList.
     */
    private List<GeofenceResponse> list;
    private int event;

    public CheckGeofenceEvent(List<GeofenceResponse> list, int event) {
        this.list = list;
        this.event = event;
    }

    public List<GeofenceResponse> getList() {
        return list;
    }

    public void setList(List<GeofenceResponse> list) {
        this.list = list;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
