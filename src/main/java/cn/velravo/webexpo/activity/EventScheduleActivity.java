/*
 * Hosts an EventScheduleFragment for one event in the shared fragment container. The title comes
 * from the "title" extra, or from a fixed schedule title when that extra is empty.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.EventScheduleFragment;

public class EventScheduleActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        super.initViews();

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("会议日程");
        }

        // A missing event_id extra becomes -1 and is passed to the fragment unchanged.
        long eventId = getIntent().getLongExtra("event_id", -1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, EventScheduleFragment.newInstance(eventId));
        // The fragment is added without a back-stack entry, and the commit is allowed after the
        // state has been saved.
        ft.commitAllowingStateLoss();
    }

}
