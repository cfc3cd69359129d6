/*
 * Turns the JSON reply of a login request into a call on the owning WebExpoActivity. A zero code
 * stores a new User in the application with the submitted user name and the returned token, then
 * calls loginSuccess. Any other code, a JSON parse error or either failure callback ends in
 * loginFailure, with the isHiddenSignIn flag passed through unchanged.
 */
package cn.velravo.webexpo.activity;

import android.app.Activity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.util.HttpConfig;

import network.user.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends HttpRequest.HttpResponseHandler {

    final WebExpoActivity activity;
    /**
     * Passed to every loginFailure call; when true, a failed attempt shows no toast and does not
     * open the sign-in screen.
     */
    final boolean isHiddenSignIn;
    final String userName;

    LoginResponseHandler(WebExpoActivity activity, Activity context, boolean isShowLoading, boolean isHiddenSignIn, String userName) {
        super(context, isShowLoading);
        this.activity = activity;
        this.isHiddenSignIn = isHiddenSignIn;
        this.userName = userName;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            // A missing code or message key throws JSONException, so a malformed reply ends in the
            // catch block as a failure, never as a success.
            if (response.getInt(HttpConfig.RESPONSE_PARAM_CODE) != 0) {
                String message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                activity.loginFailure(message, isHiddenSignIn);
            } else {
                LogUtil.d("loginSuccess");
                User user = new User();
                // The id is fixed at zero, so only the name and the token describe the session.
                user.id = 0L;
                user.userName = userName;
                WebExpoApplication.getInstance().setUser(user);
                WebExpoApplication.getInstance().getUser_2().token = response.getString("token");
                activity.loginSuccess();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String msg = "JSON Parse Error: " + e.getMessage();
            activity.loginFailure(msg, isHiddenSignIn);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        super.onFailure(errorMessage);
        activity.loginFailure(errorMessage, isHiddenSignIn);
    }

    @Override
    public void onFailure(int code, JSONObject errorResponse) {
        super.onFailure(code, errorResponse);
        // HttpConfig.getMessage builds the text that is shown from the error body.
        activity.loginFailure(HttpConfig.getMessage(errorResponse), isHiddenSignIn);
    }
}
