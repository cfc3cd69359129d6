/*
 * Lets the user edit a single text value passed in by the caller and hands it back as the activity
 * result. The "title" extra sets the screen title and the hint label, and it also picks the
 * validation: the phone title switches the keyboard to phone input and requires a phone match, and
 * the email title requires an email match. initViews fills the field from the "content" extra, and
 * tapping save validates the text and finishes with RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

public class ModifyInfoActivity extends WebExpoActivity {

    private int mType;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.tvHint)
    TextView tvHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_modify_info);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // setTitle stores this extra, and onClick later compares getTitle() against it, so the
        // validation choice depends on this call.
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        tvHint.setText(title);
        if (TextUtils.equals(title, "手机号")) {
            etName.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // 填充原始信息
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etName.setText(content);
            // The cursor goes to the end of the prefilled text so that typing appends to it.
            etName.setSelection(content.length());
        }
    }

    private String getInputEmptyToast() {
        return "请输入您的" + getTitle() + "!";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                String input = etName.getText().toString();
                // The second test rejects whitespace-only input: "  " passes isEmpty, but trim()
                // gives "", so the empty toast is shown.
                if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                    showCustomToast(getInputEmptyToast());
                    return;
                } else
                if (TextUtils.equals(getTitle(), "邮箱") && !Utility.matchEmail(input)) {
                    showCustomToast("请输入正确邮箱");
                    return;
                } else
                if (TextUtils.equals(getTitle(), "手机号") && !Utility.matchPhone(input)) {
                    showCustomToast("请输入正确手机号");
                    return;
                }
                // This is reached only after every check passes, and the untrimmed input is
                // returned under "result".
                Intent intent = new Intent();
                intent.putExtra("result", input);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

}
