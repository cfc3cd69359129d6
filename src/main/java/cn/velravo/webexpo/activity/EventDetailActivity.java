/*
 * Hosts an event detail fragment in the shared fragment container layout. initViews sets the title
 * from the "title" extra, or from a string resource when that extra is empty. When no TouristInfo
 * extra is present, it adds an EventDetailFragment built from the "event" and "event_id" extras.
 * The right top-bar button shares the event item held by that fragment, so it depends on
 * setupFragment having run. onActivityResult ignores any result other than RESULT_OK and opens
 * SignInActivity for request code 200.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.EventDetailFragment;
import cn.velravo.webexpo.util.DesUtils;

public class EventDetailActivity extends WebExpoActivity {
    public static final int REQUEST_CODE_EVENT_DETAIL = 422;
    /**
     * Assigned only in setupFragment; onRightClicked reads its mEventItem for sharing.
     */
    private EventDetailFragment mEventDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(getString(R.string.event_detail));
        }

        // 解密 TouristInfo
        String allTouristInfo = getIntent().getStringExtra("TouristInfo");
        // A missing or empty TouristInfo extra takes the normal path of adding the detail
        // fragment.
        if (TextUtils.isEmpty(allTouristInfo)) {
            setupFragment();
        } else {
            String encode = DesUtils.decode("DES_KEY_PLACEHOLDER", allTouristInfo);
            String[] split = encode.split("&");
            // The length check keeps indexes 1 and 2 in range. For a decoded value "a&b&c", the
            // split gives three parts, and b and c are taken.
            if (split.length >= 3) {
                String userPhone = split[1];
                String userPassword = split[2];
            }
        }
    }

    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle data = new Bundle();
        data.putString("event", getIntent().getStringExtra("event"));
        // A missing event_id extra reaches the fragment as 0.
        data.putLong("event_id", getIntent().getLongExtra("event_id", 0));
        mEventDetailFragment = EventDetailFragment.newInstance(data);
        ft.add(R.id.fragment_container, mEventDetailFragment);

        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onRightClicked(View v) {
        EventDetailFragment.shareToFriends(this, mEventDetailFragment.mEventItem);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here, before any request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 200) {
            startActivity(SignInActivity.class);
        }
    }
}
