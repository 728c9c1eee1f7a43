package app.vnp.geofence;

/**
 * Distances in metres on a spherical earth.
 */
public class DistanceCalculator {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * Great-circle (haversine) distance between two points.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Distance from the point (lat, lon) to the segment (lat1, lon1)-(lat2, lon2), on a flat
     * projection centred on the point (good for the short segments of a geofence).
     */
    public static double distanceToLine(double lat, double lon, double lat1, double lon1, double lat2, double lon2) {
        double cosLat = Math.cos(Math.toRadians(lat));
        double x1 = Math.toRadians(lon1 - lon) * cosLat * EARTH_RADIUS;
        double y1 = Math.toRadians(lat1 - lat) * EARTH_RADIUS;
        double x2 = Math.toRadians(lon2 - lon) * cosLat * EARTH_RADIUS;
        double y2 = Math.toRadians(lat2 - lat) * EARTH_RADIUS;
        double dx = x2 - x1;
        double dy = y2 - y1;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, -(x1 * dx + y1 * dy) / lengthSquared));
        double px = x1 + t * dx;
        double py = y1 + t * dy;
        return Math.sqrt(px * px + py * py);
    }
}
