// Stand-in for AnimatedPieView's AnimatedPieViewConfig: not the vendor's code. Keeps the slices
// and the settings the callers give.
package com.razerdp.widget.animatedpieview;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPieViewConfig {
    private final List<SimplePieInfo> data = new ArrayList<>();
    private float startAngle = -90f;
    /**
     * drawText, duration, textSize, animaPie, focusAlphaType and textGravity only store their
     * values; nothing here reads them, while the library's view uses them.
     */
    private boolean drawText;
    private long duration = 3000;
    private float textSize;
    private int strokeWidth;
    private boolean animatePie = true;
    private int focusAlphaType;
    private int textGravity;

    public AnimatedPieViewConfig() {
    }

    public AnimatedPieViewConfig addData(SimplePieInfo info) {
        data.add(info);
        return this;
    }

    public List<SimplePieInfo> getData() {
        return data;
    }

    public AnimatedPieViewConfig startAngle(float startAngle) {
        this.startAngle = startAngle;
        return this;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public AnimatedPieViewConfig drawText(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    public AnimatedPieViewConfig duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatedPieViewConfig textSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Ring width in pixels; 0 draws full slices. */
    public AnimatedPieViewConfig strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public AnimatedPieViewConfig animaPie(boolean animatePie) {
        this.animatePie = animatePie;
        return this;
    }

    public AnimatedPieViewConfig focusAlphaType(int focusAlphaType) {
        this.focusAlphaType = focusAlphaType;
        return this;
    }

    public AnimatedPieViewConfig textGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }
}
