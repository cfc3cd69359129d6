package com.jalvonex.common.api;

import android.content.Context;

import com.jalvonex.common.utils.MNetUtil;
import com.jalvonex.common.utils.MResUtil;

/**
 * The library's entry points for its callers: network state and resource texts.
 */
public class API {

    public static boolean checkNet(Context context) {
        return MNetUtil.checkNet(context);
    }

    public static String getResSring(int resId) {
        return MResUtil.getString(resId);
    }
}
