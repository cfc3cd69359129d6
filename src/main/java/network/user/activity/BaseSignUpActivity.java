/*
 * Sign-up screens extend this class to share input checks and the resend countdown. A subclass
 * runs the phone and password checks before sending requests. When a controller reports a sent
 * code, onVerifyCodeSent posts to the handler, which relabels mBtnResend once a second until the
 * countdown ends. A successful sign-up replaces the application's current user, and onDestroy
 * unregisters any SMS observer a subclass registered.
 */
package network.user.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.callback.IVerifyCodeCallback;
import android.pattern.util.SmsContentObserver;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import network.user.R;
import network.user.callback.ISignUpCallback;
import network.user.model.Profile;
import network.user.model.User;

/**
 * Base for the sign-up screens. Every other callback has an empty default, so subclasses override
 * only what they use. The shared behaviour is the resend countdown that starts after a code has
 * been sent, and the sign-in of a newly signed-up account.
 */
public abstract class BaseSignUpActivity extends BaseActivity implements ISignUpCallback, IVerifyCodeCallback {
	/**
	 * Seconds the countdown starts from, and the value the counter is reset to once a countdown
	 * finishes.
	 */
	protected static final int RESEND_TIME = 60;
	
	protected int mReSendTime = RESEND_TIME;
	/**
	 * Must be set by the subclass before a code is sent, because the handler reads it on every
	 * tick.
	 */
	protected TextView mBtnResend;
	/**
	 * Registered by subclasses; it is held here so onDestroy can unregister it.
	 */
	protected SmsContentObserver mSmsContent;

	@Override
	public void onWheelSave(int tag, int location, String[] area) {
	}

	@Override
	public void onSignUpComplete(boolean success, String username, String phoneNumber, String password, String token) {
		// The new account is signed in: the profile and company calls that follow carry its token.
		if (success) {
			User user = new User();
			// Sign-up returns only a token, so the id is 0. The phone number, not the username
			// argument, becomes the user name.
			user.id = 0L;
			user.userName = phoneNumber;
			user.token = token;
			BaseApplication.getInstance().setUser(user);
		}
	}
	
	@Override
	public void onGetVerifyCode(String phoneNumber, String message) {
	}

	@Override
	public void onGetUserExistResult(boolean isExist, String phoneNumber, String message) {
	}
	
	@Override
	public void onVerifyCodeChecked(String verifyCode, String message, String phoneNumber) {
	}

	@Override
	public void onVerifyCodeSent(boolean success, String message, String phoneNumber) {
		if(success) {
			// Message 0 runs the first tick at once, and each tick then schedules the next one.
			handler.sendEmptyMessage(0);
			showCustomToast(R.string.verify_code_already_sent);
		} else {
			showCustomToast(message);
		}
	}

	@Override
	public void onSearchUser(boolean success, ArrayList<Profile> result, String message) {
	}

	@Override
	public void onTransferAccount(boolean success, String message) {
	}

	@Override
	public void onPasswordFound(boolean success, String message, String phoneNumber, String password) {
	}

	@SuppressLint("HandlerLeak") 
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Starting from 60, the ticks show 60 down to 2, one second apart. The tick that finds
			// 1, about 59 seconds after the first, resets the counter and re-enables the button.
			if (mReSendTime > 1) {
				mBtnResend.setEnabled(false);
				mBtnResend.setText(mReSendTime + "秒后重发");
				handler.sendEmptyMessageDelayed(0, 1000);
				mReSendTime--;

			} else {
				mReSendTime = RESEND_TIME;
				mBtnResend.setEnabled(true);
				mBtnResend.setText(R.string.resend);
			}
		}
	};
	
	@Override
	protected void initViews() {
		View line = findViewById(R.id.iv_actionbar_gray_line);
		// Layouts without this view return null, so the line is shown only where it exists.
		if(line != null) {
			line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initEvents() {
	}

	protected boolean isValidPhoneNumber(EditText view) {
		String phoneNumber = view.getText().toString();
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		// Empty input gets its own prompt before the format check, and either failure shakes the
		// field.
		if(phoneNumber.isEmpty()) {
			view.startAnimation(shake);
			showCustomToast(R.string.input_phone);
			return false;
		} else if(Utility.matchPhone(phoneNumber) == false) {
			view.startAnimation(shake);
			showCustomToast(R.string.input_correct_phone);
			return false;
		}
		return true;
	}
	
	protected boolean isValidPassword(String pwd, String rePassword) {
		if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rePassword)) {
			showAlertCrouton(getString(R.string.register_chars_error));
			return false;
		} else if(pwd.equals(rePassword) == false) {
			showAlertCrouton(getString(R.string.register_disaccord_error));
			return false;
		} else if (pwd.length() < 6 || pwd.length() > 16) {
			showAlertCrouton(getString(R.string.register_chars_error));
			return false;
		}
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy and then nulled, so a second call does nothing.
		if(mSmsContent != null) {
			getContentResolver().unregisterContentObserver(mSmsContent);
			mSmsContent = null;
		}
		super.onDestroy();
	}
}
