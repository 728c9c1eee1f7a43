/*
 * Snapshot of three fields of a stored geofence: id, name and type, copied once at construction.
 * Area, description and colour are not carried over, and later changes to the GeofenceRealm row do
 * not show here.
 */
package app.vnp.models2;

import app.vnp.realmModels.GeofenceRealm;

/**
 * Plain copy of a stored geofence for the show/hide list.
 */
public class GeofenceRealmPojo {
    private int id;
    private String name;
    private String type;

    public GeofenceRealmPojo(GeofenceRealm geofenceRealm) {
        id = geofenceRealm.getId();
        name = geofenceRealm.getName();
        type = geofenceRealm.getType();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
