/*
 * Shows a forum list by placing an EventFragment, created with argument 0, into
 * fragment_container. The title text is blank, and only the logo drawn on the right of the title
 * view is shown.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.EventFragment;

/**
 * 论坛列表页
 */
public class ForumActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_forum);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.logo, 0);
        setTitle("");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, EventFragment.newInstance(0));
        // commitAllowingStateLoss does not throw if the activity state is already saved. The cost
        // is that the fragment may be missing after a state restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
