// Stand-in for the Maps SDK v3 Marker: not the vendor's code. Keeps its state; every change is
// reported to the stand-in map that holds it.
package com.google.android.libraries.maps.model;

public final class Marker {
    private final MapObjectOwner owner;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float rotation;
    private float anchorU;
    private float anchorV;
    /**
     * Fixed once the marker is made: this stub has no setZIndex, which the SDK's Marker has.
     */
    private final float zIndex;
    private boolean visible;
    private Object tag;

    /**
     * The options' flat and draggable settings are not carried into the marker, unlike the SDK's
     * Marker, which keeps them for isFlat and isDraggable.
     */
    public Marker(MarkerOptions options, MapObjectOwner owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in the MarkerOptions");
        }
        this.owner = owner;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        rotation = options.getRotation();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        zIndex = options.getZIndex();
        visible = options.isVisible();
    }

    private void changed() {
        owner.onChanged(this);
    }

    public void remove() {
        owner.onRemoved(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) throw new IllegalArgumentException("latlng cannot be null");
        position = latlng;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        changed();
    }

    /** The icon (stand-in accessor for drawing). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        changed();
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        changed();
    }

    /** Anchor (stand-in accessors for drawing). */
    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    /** The stacking order (stand-in accessor: the map keeps its markers in it). */
    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
        changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }

    @Override
    public String toString() {
        return "Marker{" + position + ", title=" + title + "}";
    }
}
