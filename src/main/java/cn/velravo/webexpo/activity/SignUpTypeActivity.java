/*
 * Runs the first sign-up step: the user enters a mobile number or an email, it is validated, and a
 * verification code is requested; success opens BusinessCardSignUpActivity for a result. One input
 * field serves both modes. Its hint text, compared with R.string.cellphone, is the only record of
 * which mode is active. The switch link changes that hint, and the next-step button reads it to
 * choose the validation. onVerifyCodeSent then derives the type again from the entered text by
 * looking for "@".
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.activity.BaseSignUpActivity;
import network.user.controller.UserController;

public class SignUpTypeActivity extends BaseSignUpActivity {
    /**
     * Sign-up type codes, sent to the next screen in the "type" extra and also used as its request
     * code.
     */
    public static final int SIGN_UP_TYPE_MOBILE = 400;
    public static final int SIGN_UP_TYPE_EMAIL = 401;

    @BindView(R.id.et_user_name)
    ExtendEditText etUserName;
    @BindView(R.id.tv_switch_sign_up_type)
    TextView tvSwitchSignUpType;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_domain_container)
    LinearLayout llDomainContainer;

    private UserController mUserController = new UserController(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sign_up_type);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("注册");

        // For these two flavors the switch link is hidden, so the screen keeps whatever mode the
        // layout's initial hint sets.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
            tvSwitchSignUpType.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step:
                // The hint decides the checks. A cellphone hint needs non-empty text that passes
                // Utility.matchPhone, and any other hint is treated as email and checked with
                // Utility.matchEmail. Each failure shows a toast and returns before a code is
                // requested.
                String signUpType = etUserName.getHint().toString();
                String userName = etUserName.getText().toString();
                if (TextUtils.equals(getString(R.string.cellphone), signUpType)) {
                    if (TextUtils.isEmpty(userName)) {
                        showCustomToast("请输入手机号");
                        return;
                    }
                    boolean cellphoneOk = Utility.matchPhone(userName);
                    if (!cellphoneOk) {
                        showCustomToast("请输入合法手机号");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(userName)) {
                        showCustomToast("请输入邮箱");
                        return;
                    }
                    boolean emailOk = Utility.matchEmail(userName);
                    if (!emailOk) {
                        showCustomToast("请输入合法邮箱");
                        return;
                    }
                }

                // 获取验证码
                mUserController.sendVerifyCode(userName, 1);
                break;
            case R.id.tv_switch_sign_up_type:
                // Switching to email hides the domain container and offers phone sign-up, and
                // switching back shows it and offers email sign-up; any hint other than the
                // cellphone string counts as email.
                String hint = etUserName.getHint().toString();
                if (TextUtils.equals(getString(R.string.cellphone), hint)) {
                    etUserName.setHint(getString(R.string.email));
                    llDomainContainer.setVisibility(View.GONE);
                    tvSwitchSignUpType.setText("手机号注册？");
                } else {
                    etUserName.setHint(getString(R.string.cellphone));
                    llDomainContainer.setVisibility(View.VISIBLE);
                    tvSwitchSignUpType.setText("邮箱注册？");
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onVerifyCodeSent(boolean success, String msg, final String code) {
        // The user name goes into the bundle before the empty check, and if the field is empty
        // when the callback runs, it returns with no toast and no navigation.
        Bundle bundle = new Bundle();
        String userName = etUserName.getText().toString();
        bundle.putString("user_name", userName);

        if (TextUtils.isEmpty(userName)) {
            return;
        }

        if (success) {
            int type;
            if (userName.contains("@")) {
                type = SIGN_UP_TYPE_EMAIL;
            } else {
                type = SIGN_UP_TYPE_MOBILE;
            }

            bundle.putInt("type", type);
            // Because type is both the "type" extra and the request code, the returned result can
            // be matched to the mode that was started.
            startActivityForResult(BusinessCardSignUpActivity.class, bundle, type);
        } else {
            showCustomToast(msg);
        }
    }

}
