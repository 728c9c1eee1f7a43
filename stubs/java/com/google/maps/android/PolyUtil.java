// Stand-in for android-maps-utils' PolyUtil (for Maps SDK v3 types): not the vendor's code.
// Point-in-polygon by counting the polygon edges crossed by the meridian arc from the point to
// the north pole; edges are great-circle arcs (geodesic) or rhumb lines (straight on Mercator).
package com.google.maps.android;

import com.google.android.libraries.maps.model.LatLng;

import java.util.List;

public final class PolyUtil {
    private PolyUtil() {
    }

    public static boolean containsLocation(double latitude, double longitude, List<LatLng> polygon, boolean geodesic) {
        int n = polygon.size();
        if (n == 0) return false;
        boolean inside = false;
        LatLng prev = polygon.get(n - 1);
        for (LatLng cur : polygon) {
            // longitudes relative to the point, in [-180, 180)
            double l1 = wrap(prev.longitude - longitude), l2 = wrap(cur.longitude - longitude);
            // skip edges along our meridian or around the far side of the globe
            if (l1 != l2 && Math.abs(l2 - l1) < 180.0 && (l1 > 0) != (l2 > 0)) {
                double crossLat = geodesic
                        ? greatCircleLatAt0(prev.latitude, l1, cur.latitude, l2)
                        : rhumbLatAt0(prev.latitude, l1, cur.latitude, l2);
                if (crossLat > latitude) inside = !inside;
            }
            prev = cur;
        }
        return inside;
    }

    private static double wrap(double lng) {
        return ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    private static double greatCircleLatAt0(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.toRadians(lng1), b = Math.toRadians(lng2);
        double t = (Math.tan(p1) * Math.sin(b) - Math.tan(p2) * Math.sin(a)) / Math.sin(b - a);
        return Math.toDegrees(Math.atan(t));
    }

    private static double rhumbLatAt0(double lat1, double lng1, double lat2, double lng2) {
        double y1 = mercator(lat1), y2 = mercator(lat2);
        double y = y1 + (y2 - y1) * (0 - lng1) / (lng2 - lng1);
        return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
