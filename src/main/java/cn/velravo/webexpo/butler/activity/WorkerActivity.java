/*
 * Hosts a WorkerFragment in a container layout under the title "工作人员". initViews takes the scope
 * and company id either from fixed values in the assistant app style or from the launching intent,
 * then builds the fragment with them. Scope 1 adds a right-hand title button that asks the
 * fragment to add a worker.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.fragment.WorkerFragment;

import flavor.constants.Constants;

import flavors.FlavorConstants;

public class WorkerActivity extends WebExpoActivity {

    private int scope;
    private long companyid;
    private WorkerFragment mWorkerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("工作人员");
        // In the assistant style the scope is always 1 and the company comes from the static
        // MainTabActivity.sCompanyId; intent extras are ignored.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
            scope = 1;
            companyid = MainTabActivity.sCompanyId;
        } else {
            // Missing extras give scope 0 and company id -1, and scope 0 shows no add button.
            scope = getIntent().getIntExtra("scope", 0);
            companyid = getIntent().getLongExtra("companyid", -1);
        }

        if (scope == 1)
            mTopView.setRightBackground(R.drawable.friend_add);
        LogUtil.d("zheng scope:" + scope + " companyid:" + companyid);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mWorkerFragment = WorkerFragment.newInstance(scope, companyid);
        transaction.add(R.id.fragment_container, mWorkerFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRightClicked(View v) {
        // Uses the same scope check as the button setup, so a right click has no effect unless the
        // button was shown.
        if (scope == 1) {
            mWorkerFragment.addWorker();
        }
    }
}
