/*
 * Screen for setting the current event, which hosts an EventFragment created with argument 0
 * inside the fragment_container frame; all listing and choosing of events is left to that
 * fragment.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.EventFragment;

/**
 * layout: {@link R.layout#activity_set_current_event}
 */
public class SetCurrentEventActivity extends WebExpoActivity {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_current_event);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("设置当前活动");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, EventFragment.newInstance(0));
        // Allowing state loss means the commit does not throw if the activity state was already
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
