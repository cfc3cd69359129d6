/*
 * Shows the printer list layout under the title "选择打印机"; the layout is added in onCreate and the
 * title is set in initViews.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * 打印机列表的页面
 */
public class PrinterListActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_printer_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择打印机");
    }
}
