// Stand-in for the Maps SDK v3 CameraUpdateFactory: not the vendor's code. Bounds are fitted
// with Web-Mercator math over the map's viewport (256 dp world at zoom 0).
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) throw new NullPointerException("cameraPosition must not be null");
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, c.tilt, c.bearing);
        });
    }

    /**
     * Fits the bounds into the map's viewport, less the padding (pixels) on each side. Before the
     * map view is laid out, the screen size stands for the viewport.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int[] size = map.viewportSize();
            return fit(map, bounds, size[0], size[1], padding);
        });
    }

    /** Fits the bounds into a width x height area (pixels), less the padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width, height, padding));
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height, int padding) {
        double tile = GoogleMap.tileSize();
        double x0 = GoogleMap.worldX(bounds.southwest.longitude, 1.0);
        double x1 = GoogleMap.worldX(bounds.northeast.longitude, 1.0);
        if (x1 < x0) x1 += 1.0;
        double y0 = GoogleMap.worldY(bounds.northeast.latitude, 1.0);
        double y1 = GoogleMap.worldY(bounds.southwest.latitude, 1.0);
        double availW = Math.max(1, width - 2 * padding), availH = Math.max(1, height - 2 * padding);
        double zoom = Math.min(Math.log(availW / (tile * Math.max(x1 - x0, 1e-12))),
                Math.log(availH / (tile * Math.max(y1 - y0, 1e-12)))) / Math.log(2);
        double centerY = (y0 + y1) / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * centerY))));
        double lng = ((x0 + x1) / 2.0) * 360.0 - 180.0;
        return new CameraPosition(new LatLng(lat, lng), (float) zoom, 0f, 0f);
    }
}
