/*
 * Hosts the meeting-information fragment for one event, passed in as a JSON string under the
 * intent extra "event". initViews sets the title and a settings icon on the top bar. It parses
 * that JSON into mEvent and adds the fragment built from the same raw string. The top bar's right
 * button opens the event settings screen.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventSettingsActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.EventMeetingInfoFragment;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

/**
 * 会议信息
 */
public class EventMeetingInfoActivity extends WebExpoActivity {

    /**
     * Parsed from the same JSON that the fragment receives, so it is null when the extra is
     * absent.
     */
    private EventItem mEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会议信息");
        mTopView.setRightBackground(R.drawable.ic_shezhi);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mEvent = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);

        transaction.add(R.id.fragment_container, EventMeetingInfoFragment.newInstance(getIntent().getStringExtra("event")));
        // Allows committing after state has been saved, so this fragment add can be lost rather
        // than throw in that case.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRightClicked(View view) {
        startActivity(EventSettingsActivity.class);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
