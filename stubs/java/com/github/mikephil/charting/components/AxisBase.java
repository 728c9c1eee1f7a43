// Stand-in for MPAndroidChart's axis settings (shared by XAxis and YAxis): not the vendor's code.
package com.github.mikephil.charting.components;

/**
 * Settings are only stored; the LineChart here draws no labels, axis lines or grid from them.
 */
public abstract class AxisBase {
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private float textSize = 10f;
    private int textColor = 0xff000000;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

}
