/*
 * Shows the printer list layout inside the dialog-style base activity, titled "选择打印机". A click on
 * iv_close finishes it, and a click on any other view goes to BaseDialogActivity's handler.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.view.View;

import cn.velravo.webexpo.R;

/**
 * 打印机列表的页面
 */
public class PrinterListDialogActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_list_dialog, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择打印机");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                super.onClick(v);
        }
    }
}
