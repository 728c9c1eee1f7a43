// Stand-in for the Maps SDK v3 Polygon: not the vendor's code. Keeps its outline and style.
package com.google.android.libraries.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final MapObjectOwner owner;
    private final List<LatLng> points;
    /**
     * Stroke and fill are fixed once the polygon is made, unlike the SDK's Polygon, which has
     * setStrokeWidth, setStrokeColor and setFillColor.
     */
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private boolean visible = true;
    private boolean clickable;
    private Object tag;

    public Polygon(PolygonOptions options, MapObjectOwner owner) {
        this.owner = owner;
        points = new ArrayList<>(options.getPoints());
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
    }

    public void remove() {
        owner.onRemoved(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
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
