/*
 * Holds the polygon's points in WKT order, parsed once at construction; getCoordinates returns
 * that same list, not a copy.
 */
package app.vnp.geofence;

import java.util.ArrayList;

/**
 * Polygon geofence: POLYGON ((lat lon, lat lon, ...)).
 */
public class GeofencePolygon extends GeofenceGeometry {
    private final ArrayList<Coordinate> coordinates;

    public GeofencePolygon(String wkt) {
        coordinates = parseCoordinates(wkt);
    }

    public ArrayList<Coordinate> getCoordinates() {
        return coordinates;
    }
}
