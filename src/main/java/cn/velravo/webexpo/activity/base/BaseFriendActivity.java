/*
 * Gives activities that already route scanned QR results a no-op handler for every friend
 * callback, so a subclass overrides only the responses it handles and the rest are dropped here.
 */
package cn.velravo.webexpo.activity.base;

import cn.velravo.webexpo.callback.IFriendCallback;

import java.util.ArrayList;

import network.user.model.Person;

public class BaseFriendActivity extends BaseQRDecodeActivity implements IFriendCallback {

    /**
     * Each callback below ignores its arguments, so an override gains nothing by calling super.
     */
    @Override
    public void onInviteFriend(boolean success, String errorCode, String data) {

    }

    @Override
    public void onGetFriendship(boolean success, int friendship, String data) {

    }

    @Override
    public void onGetFriendList(boolean success, ArrayList<Person> contactList, String data) {

    }

    @Override
    public void onGetFriendInvitorList(boolean success, ArrayList<Person> contactList, String data) {

    }

    @Override
    public void onAcceptFriend(boolean success, String data) {

    }

    @Override
    public void onDeclineFriend(boolean success, String data) {

    }

    @Override
    public void onDeleteFriend(boolean success, long uid, String error) {

    }
}
