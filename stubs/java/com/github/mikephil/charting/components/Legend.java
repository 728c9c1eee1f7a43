// Stand-in for MPAndroidChart's Legend: not the vendor's code.
package com.github.mikephil.charting.components;

public class Legend {
    private int textColor = 0xff000000;

    public void setTextColor(int color) {
        textColor = color;
    }

}
