/*
 * Collects free-text task results as chips and returns them to the caller. Chips start from the
 * "results" string list extra, grow when text is confirmed with Done, and shrink when backspace is
 * pressed in an empty field. Saving returns every chip's text in the "result" extra with
 * RESULT_OK. etTag and llNewTagsContainer are looked up in initViews, so initEvents needs
 * initViews to have run first.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import java.util.ArrayList;

public class TaskResultActivity extends WebExpoActivity {

    private EditText etTag;
    private GridLayout llNewTagsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_task_result);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("任务结果");

        etTag = (EditText) findViewById(R.id.et_tag);
        llNewTagsContainer = (GridLayout) findViewById(R.id.ll_new_tags_container);

        mTopView.setRightText("保存");

        // A missing or empty "results" extra just starts the screen with no chips.
        ArrayList<String> results = getIntent().getStringArrayListExtra("results");

        if (results != null && results.size() > 0) {
            for (String tag : results) {
                TextView tvNew = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                tvNew.setText(tag);
                // Each chip goes in at getChildCount() - 1, just before the container's last
                // child, which is never read as a result.
                llNewTagsContainer.addView(tvNew, llNewTagsContainer.getChildCount() - 1);
            }
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String tag = v.getText().toString();
                    if (TextUtils.isEmpty(tag)) {
                        showCustomToast("请输入结果");
                        // False after the toast leaves the Done action unconsumed and adds
                        // nothing.
                        return false;
                    }
                    TextView tvNew = (TextView) getLayoutInflater().inflate(R.layout.grid_selected_tag, llNewTagsContainer, false);
                    tvNew.setText(tag);
                    llNewTagsContainer.addView(tvNew, llNewTagsContainer.getChildCount() - 1);
                    etTag.setText("");
                    return true;
                }
                return false;
            }
        });
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The tag background shows only while the field holds text.
                if (editable.length() > 0) {
                    etTag.setBackgroundResource(R.drawable.edit_tag_bg);
                } else {
                    etTag.setBackgroundResource(0);
                }
            }
        });
        etTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 检测退格键, 判断当前文本框是否已为空
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(etTag.getText().toString()) && llNewTagsContainer.getChildCount() > 1) {
                        // For example, with chips X and Y plus the trailing child, the count is 3
                        // and index 1, the newest chip Y, is removed.
                        llNewTagsContainer.removeViewAt(llNewTagsContainer.getChildCount() - 2);
                        LogUtil.d("tester removeViewAt");
                        return true;
                    }
                }
                return false;
            }
        });
        etTag.requestFocus();
    }

    @Override
    public void onRightClicked(View v) {
        ArrayList<String> result = new ArrayList<>();

        if (llNewTagsContainer.getChildCount() > 1) {
            // Reads children 0 through count - 2, skipping the trailing child.
            for (int i = 0; i < llNewTagsContainer.getChildCount() - 1; i++) {
                TextView textView = (TextView) llNewTagsContainer.getChildAt(i);
                result.add(textView.getText().toString());
            }
        }

        // At least one result is required; otherwise a toast is shown and the screen stays open.
        if (result.size() == 0) {
            showCustomToast("请输入至少一个结果");
        } else {
            Intent intent = new Intent();
            // The results go back under "result", singular, while the input extra is read from
            // "results".
            intent.putStringArrayListExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
