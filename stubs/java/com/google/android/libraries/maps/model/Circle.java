// Stand-in for the Maps SDK v3 Circle: not the vendor's code. Keeps its centre, radius (metres)
// and style.
package com.google.android.libraries.maps.model;

/**
 * Centre, radius and style are fixed when the circle is made; the SDK's Circle also has setters
 * for them.
 */
public final class Circle {
    private final MapObjectOwner owner;
    private final LatLng center;
    private final double radius;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;
    private boolean visible = true;
    private boolean clickable;
    private Object tag;

    public Circle(CircleOptions options, MapObjectOwner owner) {
        if (options.getCenter() == null) {
            throw new IllegalArgumentException("no center in the CircleOptions");
        }
        this.owner = owner;
        center = options.getCenter();
        radius = options.getRadius();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
    }

    public void remove() {
        owner.onRemoved(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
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
