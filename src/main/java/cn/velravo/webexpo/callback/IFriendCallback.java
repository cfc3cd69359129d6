/*
 * Listener for friend requests, each with a success flag and error message.
 */
package cn.velravo.webexpo.callback;

import java.util.ArrayList;

import network.user.model.Person;

public interface IFriendCallback {
    void onGetFriendList(boolean success, ArrayList<Person> data, String errorMsg);

    void onGetFriendInvitorList(boolean success, ArrayList<Person> data, String errorMsg);

    void onAcceptFriend(boolean success, String errorMsg);

    void onDeclineFriend(boolean success, String errorMsg);

    /**
     * Friendship status comes as a bare int.
     */
    void onGetFriendship(boolean success, int data, String errorMsg);

    void onInviteFriend(boolean success, String email, String errorMsg);

    /**
     * Delete passes back a long value, and invite the email string.
     */
    void onDeleteFriend(boolean success, long data, String errorMsg);
}
