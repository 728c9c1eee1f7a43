package app.vnp.geofence;

import app.vnp.models2.GeofenceResponse;

/**
 * The shape of a server geofence, parsed from its WKT area.
 */
public class Geofence {
    private final GeofenceGeometry geometry;

    public Geofence(GeofenceResponse geofenceResponse) {
        geometry = GeofenceGeometry.fromWkt(geofenceResponse.getArea());
    }

    /**
     * A GeofenceCircle, GeofencePolygon or GeofencePolyline, or null if the area is not one.
     */
    public GeofenceGeometry getGeometry() {
        return geometry;
    }
}
