package android.pattern.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the device's display density.
 */
public class PixelUtil {

    /**
     * Rounds to the nearest pixel, so 1.5dp on a density-2 screen gives 3px.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
