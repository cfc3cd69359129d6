/*
 * Dialog-style screen for entering a certificate number. The caller passes the current value as
 * the "cert_no" extra, and it is shown in the text field. Tapping confirm returns the entered text
 * as the "result" extra with RESULT_OK.
 */
package cn.velravo.webexpo.butler.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;

public class CertNoActivity extends BaseDialogActivity {

	/**
	 * A caller can pass this to startActivityForResult and compare it in onActivityResult to
	 * recognise this dialog's reply.
	 */
	public static final int REQUEST_CODE_CERT_NO = 777;

	@BindView(R.id.rootView)
	LinearLayout rootView;
	@BindView(R.id.et_cert_no)
	EditText etCertNo;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cert_no, false);
		// Binding comes after setContentView because the fields are looked up in the layout that
		// call has just inflated.
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// A missing extra gives null, which leaves the field empty.
		etCertNo.setText(getIntent().getStringExtra("cert_no"));
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			String cert_no = etCertNo.getText().toString();
			// Empty input, or any value rejected by Utility.isIdentifyCard, keeps the dialog open
			// with a toast and returns nothing.
			if (TextUtils.isEmpty(cert_no) || !Utility.isIdentifyCard(cert_no)) {
				showCustomToast("请输入有效证件号");
				return;
			}
			Intent data = new Intent();
			data.putExtra("result", cert_no);
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			// Ids not handled here go to the base class.
			super.onClick(v);
		}
	}

}
