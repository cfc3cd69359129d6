/*
 * Runs the guest-reception screen: it makes sure a user is signed in, then scans QR codes and
 * hands them to QRController. initEvents chooses between the existing user, auto-login with a
 * stored account, or the sign-in screen, and it always requests permissions afterwards. A scan
 * result from CaptureActivity is decoded through QRController, with this activity as the callback.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRDecodeActivity;
import cn.velravo.webexpo.controller.QRController;

import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class AssistantActivity extends BaseQRDecodeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_assistant);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("接待来宾");
		// The left top-bar button is disabled, so this screen offers no back action from the bar.
		mTopView.setLeftEnabled(false);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// With no current user, auto-login runs only if a stored account exists; otherwise the
		// sign-in screen opens. With a user present, loginSuccess runs directly.
		if (BaseApplication.getInstance().getUser_2() == null){
			if (NetworkUtils.hasValidAccount()){
				autoLogin(true);
			}else {
				startActivity(SignInActivity.class);
			}
		}else {
			LogUtil.d("loginSuccess");
			loginSuccess();
		}
		requestPermissions();
	}

	@Override
	public void loginSuccess() {
		super.loginSuccess();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.fl_scan:  // 扫描
				Intent scan = new Intent(this, CaptureActivity.class);
				// Request code 1000 ties the scanner's answer to the decode branch in
				// onActivityResult.
				startActivityForResult(scan, 1000);
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK){
			return;
		}
		switch (requestCode){
			// Request code 200 opens the sign-in screen when it returns OK.
			case 200:
				startActivity(SignInActivity.class);
				break;
			case 1000:
				// The scanner returns the raw code text under "QR_CODE". A new controller is made
				// per scan, and it reports back to this activity.
				String content = data.getStringExtra("QR_CODE");
				QRController controller = new QRController(this, this);
				controller.decode(content);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onUserDecode(boolean success, Profile profile, String message, String detail) {
	}
}
