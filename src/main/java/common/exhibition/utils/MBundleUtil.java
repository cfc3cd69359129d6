/*
 * Returns the extras of the activity's launching Intent. When there are none it shows an error
 * toast, finishes the activity and returns null, so callers must check.
 */
package common.exhibition.utils;

import android.app.Activity;
import android.os.Bundle;

import com.jalvonex.common.utils.MToastUtil;

import common.exhibition.R;

/**
 * 获取Intent中Bundle的工具
 */
public class MBundleUtil {

    public static Bundle getBundle(Activity activity) {
        Bundle mBundle = activity.getIntent().getExtras();
        if (mBundle == null) {
            MToastUtil.show(R.string.error_bundle_null);
            activity.finish();
            return null;
        }
        return mBundle;
    }

}
