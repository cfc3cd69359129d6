/*
 * Sign-in screen for the assistant role: it prefills the stored account, checks that both fields
 * are filled, and passes the credentials to the inherited requestLogin. The login flow reports
 * back through loginFailure or loginSuccess. On success it broadcasts a SignInEvent and saves what
 * was typed. Unless the starting intent says otherwise, it then opens the scanning screen for the
 * build flavor and closes itself.
 */
package cn.velravo.webexpo.watchdog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.event.SignInEvent;
import cn.velravo.webexpo.taketicket.TakeTicketActivity;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class AssistantSignInActivity extends WebExpoActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.card_view)
    CardView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_assistant_signin);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("智会自助注册系统");
        // Top-bar back navigation is disabled, so this class itself only leaves the screen through
        // the success path.
        mTopView.setLeftEnabled(false);

        // Index 0 is the user name and index 1 the password, the same order loginSuccess saves
        // them in; the list needs at least two entries or get throws.
        ArrayList<String> accountInfo = NetworkUtils.getAccountInfo();
        etUserName.setText(accountInfo.get(0));
        etPassword.setText(accountInfo.get(1));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login(etUserName.getText().toString(), etPassword.getText().toString());
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Checks the fields in order and shakes only the first empty one; with both empty, only the
     * user name field shakes.
     */
    private void login(String user, String pass) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

        if (user.isEmpty()) {
            findViewById(R.id.et_user_name).startAnimation(shake);
            return;
        }

        if (pass.isEmpty()) {
            findViewById(R.id.et_password).startAnimation(shake);
            return;
        }

        // The outcome arrives later through loginFailure or loginSuccess, not as a return value.
        requestLogin(user, pass, true);
    }

   public void loginFailure(String message, boolean isHiddenSignIn) {
        dismissAlertDialog();
       // An empty or null message shows no toast, but the password field still shakes.
       if (!TextUtils.isEmpty(message)){
           showCustomToast(message);
       }
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        findViewById(R.id.et_password).startAnimation(shake);
    }

    @Override
    public void loginSuccess() {
        dismissAlertDialog();
        // Subscribers are notified before the credentials are saved or the next screen opens.
        EventBus.getDefault().post(new SignInEvent());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Whatever the fields hold now becomes the prefilled values the next initViews
                // reads back.
                NetworkUtils.saveAccountInfo(etUserName.getText().toString(), etPassword.getText().toString());

                // The default is true, so a caller must pass false to keep this screen open; then
                // nothing is started and the activity stays alive.
                boolean showMain = getIntent().getBooleanExtra("key_show_main", true);
                if (showMain){
                    Intent checkQR;
                    // The WATCH_DOG flavor goes to WatchDogActivity, and every other flavor goes
                    // to TakeTicketActivity.
                    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.WATCH_DOG) {
                        checkQR = new Intent();
                        checkQR.setClass(AssistantSignInActivity.this, WatchDogActivity.class);
                    }else{
                        checkQR = new Intent();
                        checkQR.setClass(AssistantSignInActivity.this, TakeTicketActivity.class);
                    }
                    startActivity(checkQR);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };
        new Thread(runnable).start();

    }


}
