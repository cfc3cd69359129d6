// Stand-in for the charting library's BarEntry (not served): one bar, with the icon drawn at its end
// when the data set draws icons.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private final Drawable mIcon;

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y);
        mIcon = icon;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
