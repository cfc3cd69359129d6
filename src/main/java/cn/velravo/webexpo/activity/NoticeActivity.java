/*
 * Shows a plain-text notice: the launching intent's "title" extra becomes the screen title and its
 * "content" extra the body, set once in initViews with no network access.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.velravo.webexpo.R;

/**
 * A notice: the "content" extra under the "title" extra.
 */
public class NoticeActivity extends WebExpoActivity {

    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_notice);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvContent = (TextView) findViewById(R.id.tv_content);
        setTitle(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
