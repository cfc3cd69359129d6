/*
 * A callback that carries the success flag, the token and a message.
 */
package network.user.callback;

/**
 * Result of RongIMController.getRongIMToken.
 */
public interface IRongIMCallback {

    void onGetRongIMToken(boolean success, String token, String message);
}
