/*
 * Dialog for entering a passport or ID number. It is prefilled from the "cert_no" extra and
 * returns the text to the caller under "result" with RESULT_OK. Empty input opens a
 * ConfirmActivity prompt and keeps this dialog open. Tapping the root layout closes it without
 * setting a result.
 */
package cn.velravo.webexpo.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.dialog.ConfirmActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

/**
 * 填入护照/身份证号.
 */
public class IdentifyActivity extends BaseDialogActivity {

    @BindView(R.id.et_identify)
    EditText etIdentify;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When prefilled, the cursor is placed after the last character so the user can keep
        // typing.
        String cert_no = getIntent().getStringExtra("cert_no");
        if (!TextUtils.isEmpty(cert_no)) {
            etIdentify.setText(cert_no);
            etIdentify.setSelection(cert_no.length());
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String identify = etIdentify.getText().toString();
                // Only emptiness is checked here; any non-empty text is returned exactly as typed.
                if (TextUtils.isEmpty(identify)) {
                    ConfirmActivity.startActivity(this, "请输入护照号/18位身份证号，现场要求核验。");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", identify);
                setResult(RESULT_OK, data);
                finish();
                break;
            // finish without setResult leaves the caller with Android's default RESULT_CANCELED.
            case R.id.rootView:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    /**
     * Request code that callers can pass when starting this dialog for a result and then match in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_IDENTIFY_NUMBER = 0x199;
}
