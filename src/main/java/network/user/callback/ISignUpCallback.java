package network.user.callback;

import java.util.ArrayList;

import network.user.model.Profile;

/**
 * Results of UserController (verify code, sign-up, password reset, user search, account
 * transfer) and of the sign-up form's wheel pickers.
 */
public interface ISignUpCallback {

    void onWheelSave(int tag, int location, String[] area);

    void onVerifyCodeSent(boolean success, String message, String phoneNumber);

    /**
     * verifyCode is the checked code when the server accepted it, null otherwise.
     */
    void onVerifyCodeChecked(String verifyCode, String message, String phoneNumber);

    void onSignUpComplete(boolean success, String message, String phoneNumber, String password, String token);

    void onPasswordFound(boolean success, String message, String phoneNumber, String password);

    void onGetUserExistResult(boolean isExist, String phoneNumber, String message);

    void onSearchUser(boolean success, ArrayList<Profile> result, String message);

    void onTransferAccount(boolean success, String message);
}
