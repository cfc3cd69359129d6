package com.jalvonex.common.data;

import android.content.Context;
import android.pattern.BaseApplication;

/**
 * The context the library uses where its callers hand it none: the running application.
 */
public class MGlobalContext {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
