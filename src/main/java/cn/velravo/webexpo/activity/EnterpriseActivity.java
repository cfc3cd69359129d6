/*
 * Shows the enterprise screen by inflating activity_enterprise into the WebExpoActivity base
 * container. The initViews override picks the top bar from the build flavor: a titled bar for one
 * flavor, a hidden action bar for every other.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

import flavor.constants.Constants;

import flavors.FlavorConstants;

public class EnterpriseActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_enterprise);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the EXHIBITION_BUTLER_REFRIGERATION flavor keeps the action bar and gets a fixed
        // title; all other flavors hide it through mTopView.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER_REFRIGERATION) {
            setTitle("企业");
        } else {
            mTopView.hideActionBar();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
