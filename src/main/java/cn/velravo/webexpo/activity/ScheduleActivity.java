/*
 * Holds a ScheduleFragment in the container layout and passes it the "event_id" and "is_selecting"
 * values from the launching intent. The title comes from the "title" extra, or is "日程" when that
 * extra is missing or empty.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.ScheduleFragment;

public class ScheduleActivity extends WebExpoActivity {

    /**
     * 选择议程的回调状态
     */
    public static final int REQUEST_CODE_SELECT_SCHEDULE = 500;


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
            setTitle("日程");
        }
        // When there is no event id, -1 is passed on unchanged to the fragment.
        long eventId = getIntent().getLongExtra("event_id", -1);
        boolean isSelecting = getIntent().getBooleanExtra("is_selecting", false);
        Bundle bundle = new Bundle();
        bundle.putLong("event_id", eventId);
        bundle.putBoolean("is_selecting", isSelecting);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, ScheduleFragment.newInstance(bundle));
        // This commit goes ahead even after the activity's state has been saved, so in that case
        // the change can be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

}
