/*
 * Drives two phone-verified flows from one screen, chosen by the "extra_type" intent extra:
 * registering a new account and resetting a forgotten password. Both start by sending a code to
 * the entered phone number through a UserController that reports back to this activity as its
 * ISignUpCallback. A received code is filled in and checked at once, and a checked code is stored
 * with the mobile number in mCode and mMobile. Sign-up then hands these to SignUpNextActivity and
 * closes when that screen returns OK, while reset moves to a second step where the new password is
 * validated and submitted. Successful results save the account info and open SignInActivity.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.activity.BaseSignUpActivity;
import network.user.callback.ISignUpCallback;
import network.user.controller.UserController;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class SignUpActivity extends BaseSignUpActivity implements ISignUpCallback {
    private static final int RANDOM_LENGTH = 6;
    /**
     * Matched in onActivityResult to close this screen once the follow-up sign-up step returns OK.
     */
    private static final int REQUEST_CODE_SIGN_UP = 119;
    private EditText mNickNameEditText;
    private EditText mPhoneEditText;
    private EditText mPasswordEditText;
    private EditText mPasswordAgainEditText;
    private EditText mVerifyCodeEditText;
    private UserController mUserController;
    /**
     * Generated once when the activity instance is built, with RANDOM_LENGTH characters; being
     * final, it is never regenerated.
     */
    private final String GENERATED_VERIFY_CODE = Utility.generateFixedLengthNum(RANDOM_LENGTH);
    /**
     * Set only by a successful code check in onVerifyCodeChecked; findPassword sends it with
     * mMobile, so onComplete depends on that check having run first.
     */
    private String mCode;
    public String mMobile;

    LinearLayout signUpInfoLi;
    /**
     * True unless extra_type is nonzero; it selects the title, the code type sent and what follows
     * verification.
     */
    private boolean mIsSignUp;
    private int mCheck;
    private Button mNextBtn;
    private Button mCompleteBtn;

    public static final int WHEEL_TYPE_GENDER = 0;
    public static final int WHEEL_TYPE_AGE = 1;
    public static final int WHEEL_TYPE_INDUSTRY = 2;


    TextView genderText, ageText, businessText;

    /**
     * Stays -1 until a gender is picked; onWheelSave maps wheel position 0 to 2 and position 1 to
     * 1.
     */
    int gender = -1;
    int age;// 年龄
    String trade;// 行业


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sign_up);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The gray line may be absent from the layout, hence the null check.
        View ivActionBarGrayLine = findViewById(R.id.iv_actionbar_gray_line);
        if (ivActionBarGrayLine != null) ivActionBarGrayLine.setVisibility(View.VISIBLE);
        mPhoneEditText = (EditText) findViewById(R.id.userPhoneEditText);
        mPasswordEditText = (EditText) findViewById(R.id.userPasswordEditText);
        mPasswordAgainEditText = (EditText) findViewById(R.id.userPasswordEditText_again);
        mVerifyCodeEditText = (EditText) findViewById(R.id.verifyCodeEditText);
        mNickNameEditText = (EditText) findViewById(R.id.nickEditText);

        genderText = (TextView) findViewById(R.id.genderText);
        ageText = (TextView) findViewById(R.id.ageText);
        businessText = (TextView) findViewById(R.id.industryText);

        signUpInfoLi = (LinearLayout) findViewById(R.id.signUpInfoLi);
        mBtnResend = (TextView) findViewById(R.id.send_verify_code);
        mNextBtn = (Button) findViewById(R.id.btn_next);
        mCompleteBtn = (Button) findViewById(R.id.btn_complete);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // An absent extra reads as 0, so the default mode is sign-up.
        mIsSignUp = getIntent().getIntExtra("extra_type", 0) == 0;
        if (mIsSignUp) {
            setTitle(R.string.signup_account);
            mPasswordEditText.setHint(R.string.reset_pwd);
            mPasswordAgainEditText.setHint(R.string.again_input_password);


        } else {
            setTitle(R.string.find_pwd);
            mCheck = 1;
            signUpInfoLi.setVisibility(View.GONE);
            // Fresh wrap-content params replace the view's existing ones, so only the 200dp top
            // margin set here applies.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = PixelUtil.dp2px(200f);
            findViewById(R.id.resetPassText).setLayoutParams(params);
            mCompleteBtn.setText(getResources().getString(R.string.signup_done_set_password));


        }
        // Created once the mode is known; the activity serves as both context and callback, so
        // results arrive in the callback methods below.
        mUserController = new UserController(this, this);

        mVerifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordEditText.getText().toString();
                mPasswordAgainEditText.getText().toString();
            }
        };
        mPasswordEditText.addTextChangedListener(mTextWatcher);
        mPasswordAgainEditText.addTextChangedListener(mTextWatcher);
    }


    public void onComplete() {

        // The same shake animation marks whichever field failed.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
        String pwd = mPasswordEditText.getEditableText().toString();
        if (pwd.isEmpty()) {
            showCustomToast(getString(R.string.input_password));
            mPasswordEditText.startAnimation(anim);

            return;
        }
        String againPwd = mPasswordAgainEditText.getEditableText().toString();
        if (againPwd.isEmpty()) {
            showCustomToast(getString(R.string.again_input_password));
            mPasswordAgainEditText.startAnimation(anim);
            return;
        }
        // A false result from the base-class check ends the method here, without a toast of its
        // own.
        if (!isValidPassword(pwd, againPwd))
            return;

        // Submits with the mobile and code stored by onVerifyCodeChecked, not with the current
        // contents of the phone and code fields.
        if (!mIsSignUp) {

            mUserController.findPassword(mMobile, pwd, mCode);
        }

    }

    /**
     * Checks the phone and code locally, then asks the controller to verify them; the flow
     * continues in onVerifyCodeChecked.
     */
    private void onNextStep() {
        if (!isValidPhoneNumber(mPhoneEditText)) {
            return;
        }

        String verifyCode = mVerifyCodeEditText.getText().toString();
        if (verifyCode.isEmpty()) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            mVerifyCodeEditText.startAnimation(anim);
            showCustomToast(R.string.enter_verify_code);
            return;
        }

        String mobile = mPhoneEditText.getText().toString();
        mUserController.checkVerifyCode(mobile, verifyCode);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send_verify_code:
                if (!isValidPhoneNumber(mPhoneEditText)) {
                    return;
                }

                String phone = mPhoneEditText.getText().toString();
                // Passes 1 as the code type in sign-up mode and 2 in reset mode.
                if (mIsSignUp) {
                    mUserController.sendVerifyCode(phone, 1);
                } else {
                    mUserController.sendVerifyCode(phone, 2);
                }
                break;
            case R.id.btn_next:
                onNextStep();
                break;
            case R.id.btn_complete:
                onComplete();
                break;
            case R.id.gender_container:
                int genderPosition = 0;
                if (gender == 1){
                    genderPosition = 0;
                }else if (gender == 2){
                    genderPosition = 1;
                }
                break;
            case R.id.industry_container:
                break;
            case R.id.age_container:
                break;
            // Ids not handled here go to the base class.
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    public void onWheelSave(int tag, int position, String[] mWheelDatas) {
        // tag selects which wheel was saved, and position indexes mWheelDatas.
        switch (tag) {
            case WHEEL_TYPE_GENDER:
                genderText.setText(mWheelDatas[position]);
                // Position 0 stores 2 and position 1 stores 1; any other position is stored as is.
                if (position == 0) {
                    gender = 2;
                } else if (position == 1) {
                    gender = 1;
                } else {
                    gender = position;
                }
                break;
            case WHEEL_TYPE_AGE:
                ageText.setText(mWheelDatas[position]);
                String ageStr = mWheelDatas[position];
                // Every age label must contain 后, since otherwise indexOf returns -1 and
                // substring(0, -1) throws; for a label such as 90后 the kept prefix is 90.
                ageStr = ageStr.substring(0, ageStr.indexOf("后"));
                try {
                    age = Integer.parseInt(ageStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case WHEEL_TYPE_INDUSTRY:
                businessText.setText(mWheelDatas[position]);
                trade = mWheelDatas[position];
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetVerifyCode(String mobile, String verifyCode) {
        // Shows the received code, marks it correct and checks it straight away, so verification
        // goes on without the next button.
        mVerifyCodeEditText.setText(verifyCode);
        findViewById(R.id.ivVerifyCodeCorrect).setVisibility(View.VISIBLE);
        mUserController.checkVerifyCode(mobile, verifyCode);

    }

    @Override
    public void onVerifyCodeChecked(String code, String message,
                                    String mobile) {
        // An empty code means the check failed, and message carries the reason shown to the user.
        if (TextUtils.isEmpty(code)) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
            mVerifyCodeEditText.startAnimation(anim);
            showCustomToast(message);
            return;
        } else {
            mCode = code;
            mMobile = mobile;

            if (mIsSignUp) {
                Bundle data = new Bundle();
                data.putString("mobile", mMobile);
                data.putString("code", mCode);
                // Sign-up continues in SignUpNextActivity with mobile and code; its OK result
                // closes this screen through onActivityResult.
                startActivityForResult(SignUpNextActivity.class, data, REQUEST_CODE_SIGN_UP);
            } else {
                // Reset mode stays on this screen and swaps the first step's container for the
                // new-password step.
                findViewById(R.id.first_step_container).setVisibility(View.GONE);
                findViewById(R.id.second_step_container)
                        .setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return before the switch, so they never reach the base class either.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SIGN_UP:
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onSignUpComplete(boolean success, String userName, String nickName, String password, String response) {
        if (success) {
            showCustomToast(R.string.regist_success);
            // On the HZEXHIBITION flavor, a popup_red_package flag is set in preferences keyed by
            // the nick name.
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
                Preferences.getInstance(nickName).putBoolean("popup_red_package", true);
            }
            // Stores the nick name and password, then opens sign-in and reports OK to the caller.
            NetworkUtils.saveAccountInfo(nickName, password);
            startActivity(SignInActivity.class);
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure userName carries the message text. Text containing the existing-account
            // phrase is handled like success, but with an empty saved password; any other text is
            // only shown.
            if (userName != null && userName.contains("帐号已存在")) {
                showCustomToast("您已注册过该号码, 请直接登录");
                NetworkUtils.saveAccountInfo(nickName, "");
                setResult(RESULT_OK);
                startActivity(SignInActivity.class);
                finish();
            } else
                showCustomToast(userName);
        }
    }

    @Override
    public void onTransferAccount(boolean success, String nickName) {

    }

    @Override
    public void onSearchUser(boolean success, ArrayList<Profile> profiles, String message) {

    }

    @Override
    public void onPasswordFound(boolean success, String message, String userName, String password) {
        if (success) {
            showCustomToast(R.string.have_found_pwd);
            // Saves the returned credentials before the sign-in screen opens.
            NetworkUtils.saveAccountInfo(userName, password);
            setResult(RESULT_OK);
            startActivity(SignInActivity.class);
            finish();

        } else {
            showCustomToast(message);
        }

    }

}
