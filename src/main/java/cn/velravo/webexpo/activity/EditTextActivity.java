/*
 * Single-field text editor. The caller supplies a title, an optional hint and optional starting
 * text, and gets the edited text back as "result" with RESULT_OK when the save button is pressed.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;

public class EditTextActivity extends WebExpoActivity {

    public static final int REQUEST_CODE_EDIT_TEXT = 0x1F4;

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_text);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getIntent().getStringExtra("title"));
        String hint = getIntent().getStringExtra("hint");
        // Hint and content are applied only when non-empty, so an absent extra keeps the layout's
        // defaults.
        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }


        // Enables save only while the field has text, e.g. deleting the last character disables it
        // again.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mTopView.setRightEnabled(false);
                } else {
                    mTopView.setRightEnabled(true);
                }
            }
        });

        mTopView.setRightText("保存");
        // Save starts disabled even with prefilled content, because setText above ran before the
        // watcher was added; the user must change the text once to enable it.
        mTopView.setRightEnabled(false);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View View) {
        Intent data = new Intent();
        // Returns the text as typed, untrimmed; the watcher keeps it non-empty, but it may consist
        // only of spaces.
        data.putExtra("result", etContent.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
