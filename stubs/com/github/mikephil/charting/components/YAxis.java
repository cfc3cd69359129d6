// Stand-in for the charting library's YAxis (not served): the value axis settings; the plain chart
// starts its bars at the left axis minimum and draws no axis lines.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mEnabled = true;
    private Float mAxisMinimum;

    public void setDrawAxisLine(boolean drawAxisLine) {
        mDrawAxisLine = drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        mDrawGridLines = drawGridLines;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * The minimum set, or null when none was set.
     */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }
}
