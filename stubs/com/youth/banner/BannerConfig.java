// Stand-in for com.youth.banner.BannerConfig (the served 2.x has another API): the banner styles
// the code names. Banner also takes 3 (number and title).
package com.youth.banner;

public class BannerConfig {
    /**
     * No indicator and no title.
     */
    public static final int NOT_INDICATOR = 0;
    /**
     * A row of dots, one per image, the current one filled.
     */
    public static final int CIRCLE_INDICATOR = 1;
}
