/*
 * Shows the guest-speaker layout under a fixed title. A contact-us tap opens a bottom phone-call
 * popup built from an array resource, and other clicks go to the base class.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PhoneCallPopupWindow;

public class GuestSpeakerActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_guest_speaker);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("嘉宾");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_us:
                PhoneCallPopupWindow window = new PhoneCallPopupWindow(this, R.array.phone_call_info);
                // The popup is anchored to root_view and receives MainTabActivity's static
                // sProfile field.
                window.popUpFromBottom(findViewById(R.id.root_view), MainTabActivity.sProfile);
                break;
            default:
                super.onClick(v);
        }
    }
}
