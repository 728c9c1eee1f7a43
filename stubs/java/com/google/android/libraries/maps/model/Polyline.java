// Stand-in for the Maps SDK v3 Polyline: not the vendor's code. Keeps its points and style.
package com.google.android.libraries.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapObjectOwner owner;
    private final List<LatLng> points;
    /**
     * Width and colour are fixed once the line is made, unlike the SDK's Polyline, which has
     * setWidth and setColor.
     */
    private final float width;
    private final int color;
    private boolean visible;
    private boolean clickable;
    private Object tag;

    public Polyline(PolylineOptions options, MapObjectOwner owner) {
        this.owner = owner;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        visible = options.isVisible();
    }

    public void remove() {
        owner.onRemoved(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onChanged(this);
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
