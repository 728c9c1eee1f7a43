// Stand-in for AnimatedPieView's SimplePieInfo (com.github.razerdp:AnimatedPieView, not served):
// not the vendor's code. One slice: a value and a colour.
package com.razerdp.widget.animatedpieview.data;

public class SimplePieInfo {
    private double value;
    private int color;

    public SimplePieInfo() {
    }

    public double getValue() {
        return value;
    }

    public SimplePieInfo setValue(double value) {
        this.value = value;
        return this;
    }

    public int getColor() {
        return color;
    }

    public SimplePieInfo setColor(int color) {
        this.color = color;
        return this;
    }
}
