/*
 * Lets a user finish registering with a phone number or email passed in by the caller, plus a
 * verification code, name, password, company and title, and optionally an avatar. Pressing the
 * sign-up button checks the form, copies the values into member fields and calls
 * UserController.signUp. On success, onSignUpComplete sends those members as a profile through
 * ProfileController. onSetProfile then saves the credentials, opens MainTabActivity and starts a
 * company search. getCompanyData and onGetUploadResult fill the inherited mUserCompany from the
 * form and the uploaded card file.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.CircleImageView;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;
import com.renredex.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileNotFoundException;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.controller.UserController;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * 名片注册账号页
 */
public class BusinessCardSignUpActivity extends BaseBusinessCardActivity implements IProfileCallback {

    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.et_verify_code) ExtendEditText etVerifyCode;
    @BindView(R.id.et_password) ExtendEditText etPassword;
    @BindView(R.id.btn_signup) Button btnSignup;

    private UserController mUserController = new UserController(this, this);
    private ProfileController mProfileController = new ProfileController(this, this);
    // 400: 手机号注册, 401: 邮箱注册
    private int mSignUpType = 400;
    /**
     * The account from the intent; it is the sign-up account, the saved account name, and the
     * cellphone or email written in getCompanyData.
     */
    private String mUserName;
    /**
     * These are filled from the form only when every check passes, so the profile sent after
     * sign-up uses the values seen when the button was pressed, not later edits.
     */
    private String mFullName;
    private String mPassword;
    private String mAvatarPath;
    private String mCompanyName;
    private String mTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_business_card_sign_up);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any type other than 400 or 401 leaves the label untouched and, in getCompanyData, fills
        // neither cellphone nor email.
        mSignUpType = getIntent().getIntExtra("type", 400);
        mUserName = getIntent().getStringExtra("user_name");
        switch (mSignUpType) {
            case 400:
                tvUserName.setText("您的手机号码：+86 " + mUserName);
                break;
            case 401:
                tvUserName.setText("您的邮箱：" + mUserName);
                break;
            default:
                break;
        }
        // 右侧文字设为黑色
        mTopView.getRightView().setTextColor(0xff000000);
        View ivActionbarGrayLine = findViewById(R.id.iv_actionbar_gray_line);
        if (ivActionbarGrayLine != null) {
            // 显示标题栏灰色分隔线
            ivActionbarGrayLine.setVisibility(View.VISIBLE);
        }
        setTitle("注册");
        mBtnResend = (TextView) findViewById(R.id.send_verify_code);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The right-hand text of the top bar is the card-photo action handled by onRightClicked.
        mTopView.setRightText("拍名片");
    }

    @Override
    public void onRightClicked(View v) {
        filePath = PhotoUtils.takePicture(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before the switch, so the base handler never sees a cancelled
        // result for any request code.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 107 is the request used when SignUpActivity is started from case 200; its result is
            // passed on to this screen's caller as RESULT_OK and the screen closes.
            case 107:
                setResult(RESULT_OK);
                finish();
                break;
            case 200:
                startActivityForResult(SignUpActivity.class, 107);
                break;
            // Every other request code, including those this class does not start itself, goes to
            // the base handler.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCroppedPhotoSaved(String savePath) {
        // An empty or null path leaves both the shown avatar and mAvatarPath as they were.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        mAvatarPath = savePath;
        avatar.setImageBitmap(BitmapFactory.decodeFile(mAvatarPath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        // The cropped bitmap is written to storage first, and its path then goes
                        // through onCroppedPhotoSaved, which sets mAvatarPath for the later
                        // profile upload.
                        Log.i(TAG, "=====onImageCropComplete (get bitmap=" + bmp.toString());
                        onCroppedPhotoSaved(PhotoUtils.savePhotoToSDCard(bmp));
                    }
                });
                break;
            case R.id.btn_signup:
                // Checks run in this order and stop at the first failure: code, name, password
                // present, password rule, company, title; only after all of them is the request
                // sent.
                String code = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showCustomToast("请输入验证码");
                    return;
                }
                mFullName = etName.getText().toString();
                if (TextUtils.isEmpty(mFullName)) {
                    showCustomToast("请输入名字");
                    return;
                }
                mPassword = etPassword.getText().toString();
                if (TextUtils.isEmpty(mPassword)) {
                    showCustomToast("请输入密码");
                    return;
                }
                // The same text is passed as both arguments, and a failure returns with no toast
                // here, so any message has to come from isValidPassword.
                if (!isValidPassword(mPassword, mPassword)) {
                    return;
                }
                mCompanyName = etCompany.getText().toString();
                if (TextUtils.isEmpty(mCompanyName)) {
                    showCustomToast("请输入公司名称");
                    return;
                }
                mTitleName = etTitle.getText().toString();
                if (TextUtils.isEmpty(mTitleName)) {
                    showCustomToast("请输入您的职务");
                    return;
                }
                // mUserName comes from the intent rather than the form, so the starting screen
                // must supply "user_name".
                mUserController.signUp(mUserName, mPassword, code);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onSignUpComplete(boolean success, String errorMessage, String account, String code, String userId) {
        // The base handling runs first on every result, success or failure.
        super.onSignUpComplete(success, errorMessage, account, code, userId);
        if (success) {
            // 注册成功后提交个人资料
            RequestParams params = HttpConfig.getSystemParams();
            params.put("fullname", mFullName);
            params.put("company", mCompanyName);
            params.put("title", mTitleName);
            // The avatar is attached only if one was picked; if the file cannot be opened, the
            // exception is dropped and the profile is sent without it.
            if (!TextUtils.isEmpty(mAvatarPath)) {
                try {
                    params.put("fileavatar", new File(mAvatarPath));
                } catch (FileNotFoundException e) {
                }
            }
            mProfileController.setProfile(params);
        } else {
            // Only a message containing the known duplicate-account text is replaced; any other
            // text, including null, is shown unchanged.
            if (errorMessage != null && errorMessage.contains("帐号已存在")) {
                errorMessage = "账号已存在, 请重新登录或者找回密码";
            }
            showCustomToast(errorMessage);
        }
    }

    @Override
    public void onGetProfile(boolean success, Profile profile, String errorMessage) {
    }

    @Override
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String errorMessage) {
        if (success) {
            // Credentials are stored only once the profile is set, so when the profile update
            // fails, this path saves nothing.
            NetworkUtils.saveAccountInfo(mUserName, mPassword);
            startActivity(MainTabActivity.class);
            showCustomToast("注册成功, 请稍候...");
            // The search uses the company field's current text rather than mCompanyName, so an
            // edit made after pressing the button changes the query.
            mCompanyController.searchCompany(etCompany.getText().toString());
        } else {
            showCustomToast(errorMessage);
        }
    }

    @Override
    public void onGetVerifyCode(String username, String code) {
        // 填入获取到的验证码并校验
        etVerifyCode.setText(code);

        // The received code is filled in and checked at once, so the user does not have to type
        // it.
        mUserController.checkVerifyCode(username, code);
    }

    @Override
    public UserCompany getCompanyData() {
        // The fields are read again on each call instead of using the checked members, so the
        // result reflects the form at call time.
        switch (mSignUpType) {
            case 400:
                mUserCompany.cellphone = mUserName;
                break;
            case 401:
                mUserCompany.email = mUserName;
                break;
            default:
                break;
        }
        mUserCompany.realname = etName.getText().toString();
        mUserCompany.telephone = etTelephone.getText().toString();
        mUserCompany.title = etTitle.getText().toString();
        mUserCompany.address = etAddress.getText().toString();
        mUserCompany.corpname = etCompany.getText().toString();
        mUserCompany.fax = etFax.getText().toString();
        return mUserCompany;
    }

    @Override
    protected void onGetUploadResult(String fileUrl) {
        super.onGetUploadResult(fileUrl);
        // The base handling runs first, then the returned URL is stored as filebizcard, so later
        // getCompanyData results carry it.
        mUserCompany.filebizcard = fileUrl;
    }
}
