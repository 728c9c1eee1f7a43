// Stand-in for the Maps SDK v3 GoogleMap: not the vendor's code. The SDK is not served here.
// This map keeps its markers, polylines, polygons, circles, camera, padding, type, style and
// listeners, works camera updates out with Web-Mercator math, and shows them on a plain view
// (MapSurface: grey, with a label; no tiles). Camera animations end after their duration on the
// main looper (onFinish, then the camera-idle listener); a newer camera change cancels them.
// Taps on the view hit markers, info windows, circles, polygons and polylines, else the map.
// Markers are kept by zIndex, then in the order of adding: drawn in it, a tap takes the topmost.
package com.google.android.libraries.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.CircleOptions;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.MapObjectOwner;
import com.google.android.libraries.maps.model.MapStyleOptions;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.PolygonOptions;
import com.google.android.libraries.maps.model.Polyline;
import com.google.android.libraries.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final int DEFAULT_ANIMATION_MS = 300;
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapSurface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private final int[] padding = new int[4];
    private MapStyleOptions style;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCircleClickListener onCircleClickListener;
    private OnPolygonClickListener onPolygonClickListener;
    private OnPolylineClickListener onPolylineClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private CancelableCallback pendingCallback;
    private final Runnable finishAnimation = () -> {
        CancelableCallback cb = pendingCallback;
        pendingCallback = null;
        if (cb != null) cb.onFinish();
        if (onCameraIdleListener != null) onCameraIdleListener.onCameraIdle();
    };

    private final MapObjectOwner owner = new MapObjectOwner() {
        @Override
        public void onChanged(Object mapObject) {
            surface.invalidate();
        }

        @Override
        public void onRemoved(Object mapObject) {
            if (mapObject == infoWindowMarker) hideInfoWindow(infoWindowMarker);
            markers.remove(mapObject);
            polylines.remove(mapObject);
            polygons.remove(mapObject);
            circles.remove(mapObject);
            surface.invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            GoogleMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            GoogleMap.this.hideInfoWindow(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    GoogleMap(MapSurface surface) {
        this.surface = surface;
    }

    // ---- objects

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, owner);
        int at = markers.size();
        while (at > 0 && markers.get(at - 1).getZIndex() > m.getZIndex()) at--;
        markers.add(at, m);
        surface.invalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, owner);
        polylines.add(p);
        surface.invalidate();
        return p;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon(options, owner);
        polygons.add(p);
        surface.invalidate();
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options, owner);
        circles.add(c);
        surface.invalidate();
        return c;
    }

    /** Removes every marker, polyline, polygon and circle. */
    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        surface.invalidate();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.resolve(this);
        cancelAnimation();
        applyCamera(to);
        handler.post(finishAnimation);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        CameraPosition to = update.resolve(this);
        cancelAnimation();
        // The camera jumps to the target at once and onCameraMove fires a single time; the real
        // map moves it over the duration, firing onCameraMove each frame.
        applyCamera(to);
        pendingCallback = callback;
        handler.postDelayed(finishAnimation, durationMs);
    }

    private void cancelAnimation() {
        handler.removeCallbacks(finishAnimation);
        CancelableCallback cb = pendingCallback;
        pendingCallback = null;
        if (cb != null) cb.onCancel();
    }

    private void applyCamera(CameraPosition to) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        float zoom = Math.max(minZoom, Math.min(maxZoom, to.zoom));
        // Only zoom is clamped; tilt passes as given, whereas the real map clamps tilt to what the
        // zoom level allows.
        camera = new CameraPosition(to.target, zoom, to.tilt, to.bearing);
        surface.invalidate();
        if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(minZoom, Math.min(MAX_ZOOM, maxZoomPreference));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        surface.invalidate();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    // ---- appearance

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        surface.onMapTypeChanged(type);
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag; the real map throws SecurityException when location permission has
        // not been granted.
        myLocationEnabled = enabled;
    }

    /** Returns whether the style parsed (a JSON array of style rules); null clears the style. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            this.style = null;
            return true;
        }
        try {
            new JSONArray(style.getJson());
            this.style = style;
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- listeners

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        onCircleClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        onPolygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /** Calls back once the map's view is attached and laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) surface.post(callback::onMapLoaded);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- info window

    private void showInfoWindow(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) return;
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    LinearLayout frame = new LinearLayout(surface.getContext());
                    frame.setBackgroundColor(0xffffffff);
                    frame.addView(contents);
                    view = frame;
                }
            }
        }
        if (view == null) {
            if (marker.getTitle() == null) return;
            TextView text = new TextView(surface.getContext());
            text.setBackgroundColor(0xffffffff);
            text.setTextColor(0xff202020);
            text.setPadding(16, 8, 16, 8);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        infoWindowMarker = marker;
        infoWindowView = view;
        view.setOnClickListener(v -> {
            if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
        });
        surface.showInfoWindow(view);
    }

    private void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoWindowMarker) return;
        infoWindowMarker = null;
        surface.hideInfoWindow(infoWindowView);
        infoWindowView = null;
    }

    // ---- taps on the view

    void onTap(float x, float y) {
        float touch = 24 * surface.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible()) continue;
            double[] p = toScreen(m.getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) <= touch) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(m)) {
                    animateCamera(CameraUpdateFactory.newLatLng(m.getPosition()));
                    showInfoWindow(m);
                }
                return;
            }
        }
        hideInfoWindow(infoWindowMarker);
        LatLng point = fromScreen(x, y);
        for (int i = circles.size() - 1; i >= 0; i--) {
            Circle c = circles.get(i);
            if (c.isVisible() && c.isClickable() && onCircleClickListener != null
                    && distanceMeters(c.getCenter(), point) <= c.getRadius()) {
                onCircleClickListener.onCircleClick(c);
                return;
            }
        }
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon pg = polygons.get(i);
            if (pg.isVisible() && pg.isClickable() && onPolygonClickListener != null && inside(pg.getPoints(), x, y)) {
                onPolygonClickListener.onPolygonClick(pg);
                return;
            }
        }
        for (int i = polylines.size() - 1; i >= 0; i--) {
            Polyline pl = polylines.get(i);
            if (pl.isVisible() && pl.isClickable() && onPolylineClickListener != null && near(pl.getPoints(), x, y, touch)) {
                onPolylineClickListener.onPolylineClick(pl);
                return;
            }
        }
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    private boolean inside(List<LatLng> outline, float x, float y) {
        boolean in = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double[] a = toScreen(outline.get(i)), b = toScreen(outline.get(j));
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    private boolean near(List<LatLng> line, float x, float y, float tolerance) {
        for (int i = 1; i < line.size(); i++) {
            double[] a = toScreen(line.get(i - 1)), b = toScreen(line.get(i));
            double dx = b[0] - a[0], dy = b[1] - a[1], len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len));
            if (Math.hypot(a[0] + t * dx - x, a[1] + t * dy - y) <= tolerance) return true;
        }
        return false;
    }

    private static double distanceMeters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371009.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- Web-Mercator projection over the view

    static double tileSize() {
        return 256.0 * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    static double worldX(double lng, double worldSize) {
        return (lng + 180.0) / 360.0 * worldSize;
    }

    static double worldY(double lat, double worldSize) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize;
    }

    /** Width and height of the map view in pixels, or of the screen before the view is laid out. */
    int[] viewportSize() {
        int w = surface.getWidth(), h = surface.getHeight();
        if (w == 0 || h == 0) {
            w = surface.getResources().getDisplayMetrics().widthPixels;
            h = surface.getResources().getDisplayMetrics().heightPixels;
        }
        return new int[]{w, h};
    }

    private double[] center() {
        int[] size = viewportSize();
        int w = size[0], h = size[1];
        return new double[]{padding[0] + (w - padding[0] - padding[2]) / 2.0, padding[1] + (h - padding[1] - padding[3]) / 2.0};
    }

    double[] toScreen(LatLng p) {
        // Tilt is left out of this projection, so a tilted camera projects as if flat, unlike the
        // real map's perspective view.
        double world = tileSize() * Math.pow(2, camera.zoom);
        double dx = worldX(p.longitude, world) - worldX(camera.target.longitude, world);
        if (dx > world / 2) dx -= world;
        if (dx < -world / 2) dx += world;
        double dy = worldY(p.latitude, world) - worldY(camera.target.latitude, world);
        double r = Math.toRadians(-camera.bearing), cos = Math.cos(r), sin = Math.sin(r);
        double[] c = center();
        return new double[]{c[0] + dx * cos - dy * sin, c[1] + dx * sin + dy * cos};
    }

    LatLng fromScreen(double x, double y) {
        double world = tileSize() * Math.pow(2, camera.zoom);
        double[] c = center();
        double sx = x - c[0], sy = y - c[1];
        double r = Math.toRadians(camera.bearing), cos = Math.cos(r), sin = Math.sin(r);
        double dx = sx * cos - sy * sin, dy = sx * sin + sy * cos;
        double wx = worldX(camera.target.longitude, world) + dx;
        double wy = worldY(camera.target.latitude, world) + dy;
        double lng = wx / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world))));
        return new LatLng(lat, lng);
    }
}
