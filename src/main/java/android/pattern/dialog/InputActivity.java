/*
 * Asks the user for one line of text in a dialog-style activity: the starter passes a hint,
 * initViews shows it in the edit field, and confirming returns the typed text under the "result"
 * extra with RESULT_OK while cancel returns RESULT_CANCELED.
 */
package android.pattern.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.R;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 输入对话框
 *
 */
public class InputActivity extends BaseDialogActivity {

	public static final int ACTIVITY_REQUEST_GET_INPUT = 201;
	
	private ExtendEditText	etName;
	private String mHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		etName = (ExtendEditText) findViewById(R.id.etName);
		mHint = getIntent().getStringExtra("hint");
		// An empty or missing hint leaves the layout's own hint in place.
		if (!TextUtils.isEmpty(mHint)) etName.setHint(mHint);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			// Empty input keeps the dialog open and shows the hint as a toast instead of
			// returning.
			if (TextUtils.isEmpty(etName.getText().toString())) {
				showCustomToast(mHint);
				return;
			}
			Intent intent = new Intent();
			// Callers read the typed text from the "result" extra in onActivityResult.
			intent.putExtra("result", etName.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			super.onClick(v);
		}
	}
	
	public static void startActivity(BaseActivity activity, String hint) {
		InputActivity.startActivity(activity, hint, ACTIVITY_REQUEST_GET_INPUT);
	}

	public static void startActivity(BaseActivity activity, String hint, final int requestCode) {
		Bundle data = new Bundle();
		data.putString("hint", hint);
		activity.startActivityForResult(InputActivity.class, data, requestCode);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
