package android.pattern.callback;

/**
 * Receives a verification code read from an incoming SMS.
 */
public interface IVerifyCodeCallback {

    void onGetVerifyCode(String phoneNumber, String verifyCode);
}
