/*
 * Parses a circle's centre and radius from its WKT text once, at construction; the getters only
 * return these stored values.
 */
package app.vnp.geofence;

/**
 * Circle geofence: CIRCLE (lat lon, radius in metres).
 */
public class GeofenceCircle extends GeofenceGeometry {
    private final double centerLatitude;
    private final double centerLongitude;
    private final double radius;

    public GeofenceCircle(String wkt) {
        // The first comma splits centre from radius: "CIRCLE (45.1 12.3, 500)" gives latitude
        // 45.1, longitude 12.3 and radius 500.
        String body = wkt.substring(wkt.indexOf('(') + 1, wkt.lastIndexOf(')'));
        String[] parts = body.split(",");
        String[] center = parts[0].trim().split("\\s+");
        centerLatitude = Double.parseDouble(center[0]);
        centerLongitude = Double.parseDouble(center[1]);
        radius = Double.parseDouble(parts[1].trim());
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public double getRadius() {
        return radius;
    }
}
