// Stand-in for the charting library's OnChartValueSelectedListener (not served).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /**
     * A tap landed on the bar of e.
     */
    void onValueSelected(Entry e, Highlight h);

    /**
     * A tap landed beside every bar.
     */
    void onNothingSelected();
}
