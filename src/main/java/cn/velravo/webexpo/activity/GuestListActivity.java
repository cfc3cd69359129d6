/*
 * Shows the guest-list layout under a fixed title. It adds no behaviour beyond the base-class view
 * and event hooks.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

/**
 * 来宾列表
 *
 */
public class GuestListActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_guest_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("来宾列表");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
