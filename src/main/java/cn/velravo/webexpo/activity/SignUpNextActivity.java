/*
 * Runs the second sign-up step: a required real name and password, an optional company and title,
 * and an optional cropped avatar, which together register the account and upload a profile. The
 * work is a chain of two calls. Tapping next calls UserController.signUp with the mobile number
 * and code from the launching intent. onSignUpComplete then builds profile parameters from the
 * still-filled form and calls ProfileController.setProfile. onSetProfile stores the credentials,
 * opens sign-in and finishes with RESULT_OK. The password and avatar path are kept in fields
 * because the later callbacks need them after the click.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.CircleImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;
import com.renredex.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileNotFoundException;

import network.user.activity.BaseSignUpActivity;
import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.controller.UserController;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class SignUpNextActivity extends BaseSignUpActivity implements IProfileCallback {
    
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    
    /**
     * Each controller is given this activity twice, and its results come back through the
     * overridden onSignUpComplete and onSetProfile callbacks.
     */
    private UserController mUserController = new UserController(this, this);
    private ProfileController mProfileController = new ProfileController(this, this);
    /**
     * Path of the cropped avatar written to storage; it stays null until a crop completes, and an
     * empty value means no avatar part is sent.
     */
    private String mAvatarPath;
    /**
     * Password remembered at submit time so onSetProfile can save it once the profile upload
     * succeeds.
     */
    private String mPassword;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sign_up_next);
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("补充资料");
    }
    
    @Override
    protected void initEvents() {
        super.initEvents();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // mAvatarPath changes only inside this listener, so the preview and the saved path
                // are set together and keep their previous values until a crop completes.
                AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        ivAvatar.setImageBitmap(bmp);
                        mAvatarPath = PhotoUtils.savePhotoToSDCard(bmp);
                    }
                });
                break;
            case R.id.tv_next:
                // Name and password are checked in that order, and the first empty one shows a
                // toast and stops submission; company and title are optional and are not read
                // until sign-up succeeds.
                String realName = etName.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    showCustomToast("请输入真实姓名");
                    return;
                }
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showCustomToast("请输入密码");
                    return;
                }
                mPassword = password;
                
                // Mobile number and verification code come from the "mobile" and "code" intent
                // extras, so a missing extra reaches signUp as null.
                mUserController.signUp(getIntent().getStringExtra("mobile"), password, getIntent().getStringExtra("code"));
                break;
            default:
                super.onClick(v);
                break;
        }
    }
    
    @Override
    public void onSignUpComplete(boolean success, String msg, String userId, String token, final String info) {
        // On success the form is read again here, so whatever the fields hold when the response
        // arrives is what gets uploaded.
        super.onSignUpComplete(success, msg, userId, token, info);
        if (success) {
            RequestParams params = HttpConfig.getSystemParams();
            params.put("fullname", etName.getText().toString());
            // Company and title are added only when non-empty, so blank optional fields are left
            // out of the request rather than sent as empty strings.
            String company = etCompany.getText().toString();
            if (!TextUtils.isEmpty(company)) {
                params.put("company", company);
            }
            String title = etTitle.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            if (!TextUtils.isEmpty(mAvatarPath)) {
                try {
                    // Adding a File throws FileNotFoundException when it does not exist; the catch
                    // drops only the avatar, and the rest of the profile is still sent.
                    params.put("fileavatar", new File(mAvatarPath));
                } catch (FileNotFoundException e) {
                    // a missing avatar file is skipped
                }
            }
            
            mProfileController.setProfile(params);
            
            // Right after sign-up only the user id is stored, with an empty password; onSetProfile
            // later saves the mobile number and password once the profile is set.
            NetworkUtils.saveAccountInfo(userId, "");
        } else {
            // A server message containing "帐号已存在" (account exists) is replaced with a hint to sign
            // in or recover the password; any other message, including null, is shown as is.
            if (msg != null && msg.contains("帐号已存在")) {
                msg = "账号已存在, 请重新登录或者找回密码";
            }
            showCustomToast(msg);
        }
    }
    
    @Override
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String msg) {
        if (success) {
            // Saves the mobile number and the password kept from the click, opens sign-in,
            // confirms with a toast, and finishes with RESULT_OK so the caller learns registration
            // completed.
            NetworkUtils.saveAccountInfo(getIntent().getStringExtra("mobile"), mPassword);
            
            startActivity(SignInActivity.class);
            
            showCustomToast("注册成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(msg);
        }
    }
    
    /**
     * Required by IProfileCallback; this screen only calls setProfile and never requests a
     * profile, so there is nothing to handle.
     */
    @Override
    public void onGetProfile(boolean success, Profile profile, String msg) {
    
    }
}
