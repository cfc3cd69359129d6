/*
 * Hosts the task list as a full-screen fragment, passing the caller's "is_selecting" flag and a
 * type of 0 to TaskFragment through its arguments bundle.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.TaskFragment;

/**
 * 待办任务
 */
public class TaskActivity extends WebExpoActivity {

    /**
     * Request code kept here for callers that start this screen for a result.
     */
    public static final int REQUEST_CODE_SELECT_TASK = 607;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A missing extra reads as false, so the list opens in its normal mode.
        boolean isSelecting = getIntent().getBooleanExtra("is_selecting", false);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_selecting", isSelecting);
        bundle.putInt("type", 0);
        ft.add(R.id.fragment_container, TaskFragment.newInstance(bundle));
        // Allowing state loss means the add does not throw if the activity state was already
        // saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        finish();
    }
}
