// Stand-in for AnimatedPieView's view: not the vendor's code. Keeps the config it is given and,
// once started, draws the slices as a ring (or pie) at once, with no animation.
package com.razerdp.widget.animatedpieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

public class AnimatedPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatedPieViewConfig config;
    private boolean started;

    public AnimatedPieView(Context context) {
        super(context);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config;
    }

    public void start() {
        started = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn whole on the first frame after start, with no slice text and no touch focus,
        // whereas the library animates the slices in and can label them.
        if (!started || config == null) return;
        double total = 0;
        for (SimplePieInfo info : config.getData()) total += Math.max(0, info.getValue());
        if (total <= 0) return;
        int stroke = config.getStrokeWidth();
        float inset = stroke / 2f;
        RectF box = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(stroke > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        float angle = config.getStartAngle();
        for (SimplePieInfo info : config.getData()) {
            float sweep = (float) (Math.max(0, info.getValue()) / total * 360.0);
            paint.setColor(info.getColor());
            canvas.drawArc(box, angle, sweep, stroke == 0, paint);
            angle += sweep;
        }
    }
}
