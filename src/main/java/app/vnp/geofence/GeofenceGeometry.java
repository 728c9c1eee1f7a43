package app.vnp.geofence;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of the geofence shapes parsed from the server's WKT area text, whose points are written
 * "lat lon" (CIRCLE (lat lon, radius), POLYGON ((lat lon, ...)), LINESTRING (lat lon, ...)).
 */
public abstract class GeofenceGeometry {

    public static class Coordinate {
        private final double lat;
        private final double lon;

        public Coordinate(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    /**
     * Parses the "lat lon" pairs between the outermost parentheses of a WKT text.
     */
    static ArrayList<Coordinate> parseCoordinates(String wkt) {
        ArrayList<Coordinate> coordinates = new ArrayList<>();
        String body = wkt.substring(wkt.indexOf('(') + 1, wkt.lastIndexOf(')')).replace("(", "").replace(")", "");
        for (String pair : body.split(",")) {
            String[] parts = pair.trim().split("\\s+");
            if (parts.length >= 2) {
                coordinates.add(new Coordinate(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])));
            }
        }
        return coordinates;
    }

    /**
     * Returns the shape that the WKT text names, or null for an unknown or empty area.
     */
    static GeofenceGeometry fromWkt(String wkt) {
        if (wkt == null) {
            return null;
        }
        String text = wkt.trim().toUpperCase(Locale.ROOT);
        if (text.startsWith("CIRCLE")) {
            return new GeofenceCircle(wkt);
        } else if (text.startsWith("POLYGON")) {
            return new GeofencePolygon(wkt);
        } else if (text.startsWith("LINESTRING")) {
            return new GeofencePolyline(wkt);
        }
        return null;
    }
}
