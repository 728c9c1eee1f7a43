// Stand-in for MPAndroidChart's LineData: not the vendor's code. The data sets of a line chart
// and how their values are labelled.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;
    private float valueTextSize = 9f;
    private List<Integer> valueTextColors = new ArrayList<>();
    private boolean drawValues = true;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int n = 0;
        for (LineDataSet set : dataSets) n += set.getEntryCount();
        return n;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

}
