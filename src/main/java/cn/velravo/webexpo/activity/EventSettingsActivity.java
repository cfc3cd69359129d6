/*
 * Event settings screen. It inflates activity_event_settings, and clicks on two of its views open
 * the booth type management screen and the poster MMS template screen.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.BoothTypeManagementActivity;
import cn.velravo.webexpo.butler.activity.PosterMmsTemplateActivity;

/**
 * 活动设置
 */
public class EventSettingsActivity extends WebExpoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_event_settings);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("设置");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    /**
     * Dispatches by view ID. Only the two setting entries are handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exhibition_type_management:
                startActivity(BoothTypeManagementActivity.class);
                break;
            case R.id.tv_poster_template_setting:
                // 海报 MMS 模板设置
                startActivity(PosterMmsTemplateActivity.class);
                break;
            default:
                // Clicks from any other view ID go to the WebExpoActivity handler.
                super.onClick(v);
        }
    }
}
