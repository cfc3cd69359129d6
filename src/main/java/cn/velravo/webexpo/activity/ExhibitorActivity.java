/*
 * Shows the exhibitor screen by inflating activity_exhibitor into the base container under a fixed
 * title.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class ExhibitorActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_exhibitor);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("参展商");
    }
}
