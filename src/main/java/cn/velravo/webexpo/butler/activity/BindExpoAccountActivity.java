/*
 * Binds an exhibition account by sending the typed account name and password as a login request
 * through HttpResponse. On success it stores the returned user id, token and exhibition fields in
 * MDataAccess, along with the credentials, and returns the user name as the activity result.
 * initViews fills the form from the stored UserName and UserPwd, so after a successful bind the
 * screen reopens already filled. The top-right button opens DepthSearchActivity only once a UserId
 * has been stored, which the success path of login writes. In PDA mode a successful bind also
 * opens PdaScanActivity before this screen finishes.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.LoginModule;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.jalvonex.common.data.MDataAccess;
import com.jalvonex.common.http.async.RequestParams;
import com.jalvonex.common.log.APPLOG;
import com.jalvonex.common.net.ErrorModule;
import com.jalvonex.common.net.HttpResponse;
import com.jalvonex.common.net.RequestDataHandler;
import com.jalvonex.common.utils.MProgressDialogUtil;
import com.jalvonex.common.utils.MToastUtil;
import com.jalvonex.exhibition.login.utils.UserAPI;

public class BindExpoAccountActivity extends WebExpoActivity {
  public static final int REQUEST_CODE_BIND_VELRAVO_EXPO = 300;
  @BindView(R.id.et_account)
  EditText etAccount;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.btn_bind_account)
  Button btnBindViewAccount;

  @Override protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    addContentView(R.layout.activity_bind_expo_account);
  }

  @Override protected void initViews() {
    super.initViews();
    setTitle("绑定智会账号");
    // These keys are written by onSuccess in login, so the fields show the last successfully bound
    // account.
    etAccount.setText(MDataAccess.getStringValueByKey("UserName"));
    etPassword.setText(MDataAccess.getStringValueByKey("UserPwd"));
    // The right-hand top button is handled by onRightClicked below.
    mTopView.setRightBackground(R.drawable.depth_search);
  }

  @Override protected void initEvents() {
    super.initEvents();
  }

  @Override public void onRightClicked(View v) {
    // UserId is stored only by a successful login, so the search screen stays blocked until this
    // account is bound.
    if (TextUtils.isEmpty(MDataAccess.getStringValueByKey("UserId"))) {
      showCustomToast("请先绑定智会账号");
    } else {
      startActivity(DepthSearchActivity.class);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_bind_account:
        // The account is checked before the password, so at most one toast is shown per click.
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
          showCustomToast("请输入账号");
          return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
          showCustomToast("请输入密码");
          return;
        }
        login(etAccount.getText().toString(), etPassword.getText().toString());
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  void login(final String userName, final String passWord) {
    // The progress dialog opens before the request is sent. The onFail path cancels it.
    MProgressDialogUtil.show(this);
    RequestParams params = new RequestParams();
    params.put("AppID", "YOUR_APP_ID");
    params.put("UserName", userName);
    params.put("UserPwd", passWord);
    params.put("License", "YOUR_LICENSE");
    params.put("Method", "ExpoInterface;WebExpoTecInterface.ExpoInterface;Login");

    new HttpResponse(this).get(LoginModule.class, params, false, false, new RequestDataHandler() {

      @Override
      public void onSuccess(Object o) {
        LoginModule loginModule = (LoginModule) o;
        APPLOG.log("success " + loginModule);
        // The same userId is saved under both UserId and PersonID. It is also handed to UserAPI.
        UserAPI.saveAppUid(loginModule.userId);
        MDataAccess.saveValueByKey("UserId", loginModule.userId);
        MDataAccess.saveValueByKey("PersonID", loginModule.userId);
        MDataAccess.saveValueByKey("Token", loginModule.token);
        MDataAccess.saveValueByKey("ExpoId", loginModule.expoId);
        MDataAccess.saveValueByKey("ExpoNameCn", loginModule.ExpoNameCn);
        MDataAccess.saveValueByKey("ExpoNameEn", loginModule.ExpoNameEn);
        // The License value saved here is the same constant that was sent with the request.
        MDataAccess.saveValueByKey("License", "YOUR_LICENSE");
        MDataAccess.saveValueByKey("UserName", userName);
        // The password is saved as well, which is what lets initViews fill it in again next time.
        MDataAccess.saveValueByKey("UserPwd", passWord);
        showCustomToast("万博账号已绑定");
        Intent intent = new Intent();
        // The caller receives the bound user name in the "result" extra, together with RESULT_OK.
        intent.putExtra("result", userName);
        setResult(RESULT_OK, intent);
        // In PDA mode the scan screen is started before finish(), so it replaces this screen on
        // top of the back stack.
        if (Utils.isPdaMode()) {
          Intent pdaScan = new Intent();
          pdaScan.setClass(BindExpoAccountActivity.this, PdaScanActivity.class);
          startActivity(pdaScan);
        }
        finish();
      }

      @Override
      public void onFail(ErrorModule errorModule) {
        super.onFail(errorModule);
        MProgressDialogUtil.cancel();
        // Only a 404 error code produces the wrong-credentials toast. Other failures are only
        // logged, after super.onFail.
        if (errorModule.errCode == 404) {
          MToastUtil.show("帐号密码错");
        }
        APPLOG.loge("shit " + errorModule);
      }
    });

    // This sets the static HttpRequest.BASE_URL, which every user of HttpRequest shares, and the
    // call happens only after get(...) has been issued.
    HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
  }
}
