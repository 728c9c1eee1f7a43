// Stand-in for the Maps SDK v3 Projection: not the vendor's code. Web-Mercator mapping between
// the map's camera and its view pixels.
package com.google.android.libraries.maps;

import android.graphics.Point;

import com.google.android.libraries.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        double[] p = map.toScreen(location);
        return new Point((int) Math.round(p[0]), (int) Math.round(p[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return map.fromScreen(point.x, point.y);
    }
}
