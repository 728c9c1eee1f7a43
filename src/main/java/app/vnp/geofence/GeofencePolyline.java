/*
 * Holds the line's points in WKT order, parsed once at construction; getCoordinates returns that
 * same stored list, not a copy.
 */
package app.vnp.geofence;

import java.util.ArrayList;

/**
 * Polyline geofence: LINESTRING (lat lon, lat lon, ...).
 */
public class GeofencePolyline extends GeofenceGeometry {
    private final ArrayList<Coordinate> coordinates;

    public GeofencePolyline(String wkt) {
        coordinates = parseCoordinates(wkt);
    }

    public ArrayList<Coordinate> getCoordinates() {
        return coordinates;
    }
}
