/*
 * Collects a message of at most 50 characters and returns it to the caller as the "result" extra
 * with RESULT_OK. A TextWatcher trims longer input back to 50 characters and keeps the
 * remaining-count label up to date. Submitting empty text shows a toast instead of finishing.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * 留言的页面
 */
public class RemarkActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_REMARK = 900;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.left_words_count)
    TextView leftWordsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_remark);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.mine_feedback));
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 50){
                    // Calling setText inside afterTextChanged triggers the watcher again, this
                    // time with text exactly 50 long, so the trimming stops after one extra round.
                    etContent.setText(s.toString().substring(0, 50));
                }
                // This reads etContent rather than s so that the count reflects the trimmed text:
                // pasting 60 characters gives 50 - 50 = 0.
                int left = 50 - etContent.getText().toString().length();
                leftWordsCount.setText("您还可以写" + left + "字哦！");
            }
        };
        etContent.addTextChangedListener(mTextWatcher);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only emptiness is checked here, because the watcher already enforces the
                // 50-character cap while the user types.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showCustomToast("您还没有输入内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", etContent.getText().toString());
                // setResult must come before finish for the caller to receive the text.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
