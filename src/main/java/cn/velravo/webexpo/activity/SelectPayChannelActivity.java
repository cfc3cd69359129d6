/*
 * Shows two payment choices and returns the one tapped to the calling screen as pay_channel in a
 * RESULT_OK intent, then closes.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;

public class SelectPayChannelActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_select_pay_channel);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("选择支付方式");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // tv_pay_ali maps to 0 and tv_pay_wechat to 1; any other view goes to the base handler and
        // returns early, so no result is set and the screen stays open.
        switch (v.getId()) {
            case R.id.tv_pay_ali:
                intent.putExtra("pay_channel", 0);
                break;
            case R.id.tv_pay_wechat:
                intent.putExtra("pay_channel", 1);
                break;
            default:
                super.onClick(v);
                return;
        }

        setResult(RESULT_OK, intent);
        finish();
    }

}
