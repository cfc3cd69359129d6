/*
 * Hosts OfflineCacheFragment in a generic container layout under a fixed title. The activity adds
 * no behaviour of its own beyond the base class.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.OfflineCacheFragment;

/**
 * The scans queued offline and their upload (OfflineCacheFragment).
 */
public class OfflineCacheActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_fragment_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("离线缓存");

        // commitAllowingStateLoss lets the add go through even after state has been saved, and
        // accepts that such a change may be lost.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new OfflineCacheFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
