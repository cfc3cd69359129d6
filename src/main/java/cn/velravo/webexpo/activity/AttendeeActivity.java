/*
 * Hosts AttendeeFragment for one event and adds actions in the top bar. initViews reads title,
 * event id, scope, type and alphabet flag from the intent, falls back to defaults, and passes them
 * to the fragment as arguments. In the butler app style a "more" icon appears. Tapping it opens a
 * bottom popup: add a speaker through PersonActivity, or share the event's attendee listing link.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.widget.CommonPopupListWindow;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.fragment.AttendeeFragment;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

public class AttendeeActivity extends WebExpoActivity implements CommonPopupListWindow.OnPopupItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        String titleText = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleText)) {
            setTitle(titleText);
        } else {
            setTitle("演讲嘉宾");
        }
        // -1 marks "no event_id extra", in which case the current event is used if one exists;
        // otherwise -1 goes to the fragment as is.
        long eventId = getIntent().getLongExtra("event_id", -1);
        if (eventId == -1 && MainTabActivity.sEvent != null) {
            eventId = MainTabActivity.sEvent.id;
        }
        // 创建一个FragmentTransaction对象.
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putLong("event_id", eventId);
        // Defaults when the intent omits them: scope 0, type 10, alphabet index hidden.
        bundle.putInt("scope", getIntent().getIntExtra("scope", 0));
        bundle.putInt("type", getIntent().getIntExtra("type", 10));
        bundle.putBoolean("show_alphabet", getIntent().getBooleanExtra("show_alphabet", false));
        transaction.add(R.id.fragment_container, AttendeeFragment.newInstance(bundle));
        // Allowing state loss avoids an exception if the state has already been saved when
        // initViews runs; the cost is that the add can be lost in that case.
        transaction.commitAllowingStateLoss();

        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            mTopView.setRightBackground(R.drawable.open_more);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onRightClicked(View view) {
        ArrayList<String> items = new ArrayList<>();
        items.add("添加");
        items.add("分享链接");
        CommonPopupListWindow popupWindow = new CommonPopupListWindow(AttendeeActivity.this, findViewById(R.id.activity_root_container), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, items, null, R.layout.layout_action_window_popup_list_item);
        popupWindow.setOnPopupItemClickListener(this);
        // Anchored to the bottom of the root container, centred horizontally with no offset.
        popupWindow.showAtLocation(findViewById(R.id.activity_root_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onPopupItemClick(View view, int position) {
        // Positions match the item order built in onRightClicked: 0 is add, 1 is share.
        switch (position) {
            case 0:

                Bundle bundle = new Bundle();
                // Opens PersonActivity in search mode with is_adding set, scoped to the current
                // event's id.
                bundle.putString("title", "添加嘉宾");
                bundle.putString("type", "type_search");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putBoolean("is_adding", true);
                startActivity(PersonActivity.class, bundle);

                break;
            case 1:
                // Sharing runs only when a current event with a share URL exists. The link is the
                // share URL plus "/attendee/listing?eventid=" and the id, so id 42 gives
                // "<shareurl>/attendee/listing?eventid=42", with the event's full name and summary
                // as the text.
                if (MainTabActivity.sEvent != null && MainTabActivity.sEvent.shareurl != null) {
                    ShareUtils.showShare(AttendeeActivity.this, MainTabActivity.sEvent.shareurl + "/attendee/listing?eventid=" + MainTabActivity.sEvent.id,
                            MainTabActivity.sEvent.fullname, MainTabActivity.sEvent.summary, ShareUtils.getShareLogo(AttendeeActivity.this), true);
                }
                break;
        }
    }
}
