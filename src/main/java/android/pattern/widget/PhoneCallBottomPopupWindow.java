package android.pattern.widget;

import android.pattern.BaseActivity;
import android.pattern.util.Utility;
import android.view.View;

/**
 * Bottom sheet that asks before calling a number: the question as title, one "呼叫" row that opens
 * the dialer with the number, and the cancel row.
 */
public class PhoneCallBottomPopupWindow {

    public void popUpFromBottom(final BaseActivity activity, View rootView, final String phone, String title) {
        new BottomPopupWindow().popUpFromBottom(activity, rootView, title, new String[]{"呼叫"},
                android.R.color.holo_blue_dark, new BottomPopupWindow.OnBottomPopupWindowItemClickedListener() {
                    @Override
                    public void OnBottomPopupWindowItemClicked(int position) {
                        Utility.callPhone(activity, phone);
                    }
                });
    }
}
