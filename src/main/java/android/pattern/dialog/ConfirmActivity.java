/*
 * Shows a confirm dialog as an activity: static starters pack the content, confirm and cancel
 * texts into a Bundle and launch it for a result, initViews puts those texts on screen, and
 * onClick returns RESULT_OK or RESULT_CANCELED before finishing with a fade. Back presses close it
 * only when the launching bundle did not set KEY_CANCELABLE to false.
 */
package android.pattern.dialog;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseFragment;
import android.pattern.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 确认对话框
 *
 */
public class ConfirmActivity extends BaseActivity {

	/**
	 * Overwritten from the intent in initViews and read by onBackPressed.
	 */
	private boolean mCancelable = true;
	public static final int ACTIVITY_REQUEST_CONFIRM = 200;
	/**
	 * getIntentData never writes this key, so a caller who wants a dialog that ignores the back
	 * key must put it into the Bundle passed to the six-argument starter.
	 */
	public final static String KEY_CANCELABLE="key_cancelable";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		mCancelable=getIntent().getBooleanExtra(KEY_CANCELABLE,true);
		((TextView)findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
		String cancel=getIntent().getStringExtra("cancel");
		TextView tvCancel=(TextView)findViewById(R.id.tv_cancel);
		if (tvCancel!=null){
			// A null cancel text hides the cancel button and its divider, giving a single-button
			// dialog; an empty string keeps the layout's default cancel text and a non-empty one
			// replaces it.
			if (cancel==null){
				tvCancel.setVisibility(View.GONE);
				if (findViewById(R.id.iv_divider)!=null){
					findViewById(R.id.iv_divider).setVisibility(View.GONE);
				}
			}else if (!TextUtils.isEmpty(cancel))
			tvCancel.setText(cancel);
		}
		String confirm=getIntent().getStringExtra("confirm");
		if (!TextUtils.isEmpty(confirm))
			((TextView)findViewById(R.id.tv_confirm)).setText(confirm);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onBackPressed() {
	  if (mCancelable)
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_confirm:
			case R.id.btn_confirm:
			// Returning the launching intent lets the caller read its own extras, including any
			// keys from a custom Bundle, in the result.
			setResult(RESULT_OK, getIntent());
			finish();
			break;
			case R.id.iv_close:
			case R.id.tv_cancel:
				setResult(RESULT_CANCELED);
				finish();
				break;
			default:
				super.onClick(v);
		}
	}

	public static void startActivity(BaseActivity activity, String content){
		ConfirmActivity.startActivity(activity, content, ACTIVITY_REQUEST_CONFIRM);
	}

	public static void startActivity(BaseActivity activity,String content,String confirm,String cancel){
		ConfirmActivity.startActivity(activity, content,confirm,cancel, ACTIVITY_REQUEST_CONFIRM);
	}
	public static void startActivity(BaseActivity activity, String content, final int requestCode) {
		// An empty confirm keeps the layout's confirm label and a null cancel hides the cancel
		// button, so this overload gives a one-button dialog.
		ConfirmActivity.startActivity(activity, content,"",null, requestCode);
	}
	public static void startActivity(BaseActivity activity,String content,String confirm,String cancel,final int requestCode) {
		ConfirmActivity.startActivity(activity, content,confirm,cancel, requestCode,null);
	}
	public static void startActivity(BaseActivity activity,String content,String confirm,String cancel,int requestCode, Bundle data) {
		activity.startActivityForResult(ConfirmActivity.class, getIntentData(content, confirm,cancel, data), requestCode);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	public static Bundle getIntentData(String content,String confirm,String cancel, Bundle data){
		// A null data gets a fresh Bundle; a non-null one is filled in place and returned, so its
		// existing keys travel along with the three texts.
		if (data == null) data = new Bundle();
		data.putString("content", content);
		data.putString("confirm", confirm);
		data.putString("cancel", cancel);
		return data;
	}
	//设置data为null
	public static Bundle getIntentData(String content,String confirm,String cancel){
		return getIntentData(content, confirm,cancel, null);
	}

	public static void startActivity(BaseFragment fragment,String content,String confirm,String cancel){
		ConfirmActivity.startActivity(fragment, content,confirm,cancel, ACTIVITY_REQUEST_CONFIRM);
	}
	public static void startActivity(BaseFragment fragment,String content,String confirm,String cancel,int requestCode){
		fragment.startActivityForResult(ConfirmActivity.class, getIntentData(content, confirm,cancel), requestCode);
		fragment.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
