/*
 * Edits one block of text for the booking form and returns it as the "result" extra with RESULT_OK
 * when the top-right confirm button is pressed. The two request codes are shared with the caller,
 * which uses them to tell which field the text belongs to.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * 预约填写具体内容的页面
 */
public class PreOrderContentActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_QUESTION = 500;
    public static final int REQUEST_CODE_INTRODUCE = 501;

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_pre_order_content);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("预约");
        mTopView.setRightText("确定");

        etContent.requestFocus();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View view) {
        int length = etContent.getText().toString().length();
        // Both bounds are inclusive: 9 characters is rejected, 10 and 300 pass, and 301 is
        // rejected; String.length counts UTF-16 units, so each Chinese character counts as one.
        if (length < 10 || length > 300) {
            ConfirmActivity.startActivity(PreOrderContentActivity.this, "请输入10-300字");
            return;
        }

        // Only this path attaches an intent; leaving with the back key gives the caller
        // RESULT_CANCELED and null data.
        Intent intent = new Intent();
        intent.putExtra("result", etContent.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
