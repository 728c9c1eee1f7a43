// Part of the Maps SDK v3 stand-in (not the vendor's code): the plain view a stand-in map shows.
// A grey area with a label naming the map type; markers, shapes and lines are drawn as plain
// shapes at their projected places, with no tiles. Taps go to GoogleMap.onTap.
package com.google.android.libraries.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.Polygon;
import com.google.android.libraries.maps.model.Polyline;

import java.util.List;

final class MapSurface extends FrameLayout {
    private final TextView label;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final GoogleMap map;

    MapSurface(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xffd6d6d6);
        label = new TextView(context);
        label.setTextColor(0xff505050);
        label.setText("Map (stand-in)");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        map = new GoogleMap(this);
    }

    void onMapTypeChanged(int type) {
        setBackgroundColor(type == GoogleMap.MAP_TYPE_SATELLITE || type == GoogleMap.MAP_TYPE_HYBRID ? 0xff8a9a7a : 0xffd6d6d6);
        label.setText(type == GoogleMap.MAP_TYPE_SATELLITE || type == GoogleMap.MAP_TYPE_HYBRID ? "Satellite map (stand-in)" : "Map (stand-in)");
    }

    void showInfoWindow(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    void hideInfoWindow(View view) {
        if (view != null) removeView(view);
    }

    /**
     * Only a tap reaches the map, as GoogleMap.onTap on finger-up; drags and pinches neither pan
     * nor zoom, unlike the SDK's map view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shapes are drawn in a fixed order (polygons, circles, polylines, then markers) with no
     * z-index, whereas the SDK stacks shapes by z-index.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polygon pg : map.polygons) {
            if (!pg.isVisible()) continue;
            Path path = path(pg.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pg.getFillColor());
            canvas.drawPath(path, paint);
            stroke(canvas, path, pg.getStrokeColor(), pg.getStrokeWidth());
        }
        for (Circle c : map.circles) {
            if (!c.isVisible()) continue;
            double[] p = map.toScreen(c.getCenter());
            double[] edge = map.toScreen(new LatLng(c.getCenter().latitude + c.getRadius() / 111320.0, c.getCenter().longitude));
            float r = (float) Math.hypot(edge[0] - p[0], edge[1] - p[1]);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c.getFillColor());
            canvas.drawCircle((float) p[0], (float) p[1], r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(c.getStrokeWidth());
            paint.setColor(c.getStrokeColor());
            canvas.drawCircle((float) p[0], (float) p[1], r, paint);
        }
        for (Polyline pl : map.polylines) {
            if (pl.isVisible()) stroke(canvas, path(pl.getPoints(), false), pl.getColor(), pl.getWidth());
        }
        for (Marker m : map.markers) {
            if (!m.isVisible()) continue;
            double[] p = map.toScreen(m.getPosition());
            Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (icon != null) {
                canvas.save();
                canvas.rotate(m.getRotation(), (float) p[0], (float) p[1]);
                canvas.drawBitmap(icon, (float) p[0] - m.getAnchorU() * icon.getWidth(),
                        (float) p[1] - m.getAnchorV() * icon.getHeight(), null);
                canvas.restore();
            } else {
                // A marker with no bitmap is only a plain dot of its hue drawn just above the
                // point, not the SDK's pin.
                float hue = m.getIcon() == null ? 0f : m.getIcon().getHue();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor(new float[]{hue, 0.9f, 0.9f}));
                canvas.drawCircle((float) p[0], (float) p[1] - 20, 16, paint);
            }
        }
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            double[] p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo((float) p[0], (float) p[1]);
            else path.lineTo((float) p[0], (float) p[1]);
        }
        if (close) path.close();
        return path;
    }

    private void stroke(Canvas canvas, Path path, int color, float width) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
