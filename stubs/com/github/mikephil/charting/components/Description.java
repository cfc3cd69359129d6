// Stand-in for the charting library's Description (not served): the chart's description label,
// which the plain chart keeps switched on or off.
package com.github.mikephil.charting.components;

public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
