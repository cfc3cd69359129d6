/*
 * Splash screen shown full screen for 1.5 seconds before the next screen is picked from the build
 * flavor constants. The WATCH_DOG and TAKE_TICKET flavors go to AssistantSignInActivity. The
 * BUTLER and ASSISTANT styles go to MainTabActivity only when a user was saved under "key_user",
 * and to SignInActivity otherwise. Every other build goes to MainTabActivity. Leaving the screen
 * before the delay ends cancels the pending jump.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.util.Preferences;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.watchdog.activity.AssistantSignInActivity;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import network.user.model.User;

public class WelcomeActivity extends AppCompatActivity {

    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            enterVertuAssistant();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        // The runnable fires after 1500 ms, unless onPause removes it first.
        mHandler.postDelayed(mRunnable, 1500);
    }

    private void enterVertuAssistant() {
        Intent intent = new Intent();
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.WATCH_DOG || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.TAKE_TICKET) {
            intent.setClass(this, AssistantSignInActivity.class);
        } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
            // Gson returns null for a null or empty stored string, which sends the user to the
            // sign-in screen.
            User user = new Gson().fromJson(Preferences.getInstance().getString("key_user"), User.class);
            if (user != null) {
                intent.setClass(this, MainTabActivity.class);
            } else {
                intent.setClass(this, SignInActivity.class);
            }
        } else {
            intent.setClass(this, MainTabActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so back from the next screen leaves
        // the app.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops the delayed jump from firing after the screen was left, and
        // finishing means a return to the app does not show the splash again.
        mHandler.removeCallbacks(mRunnable);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
