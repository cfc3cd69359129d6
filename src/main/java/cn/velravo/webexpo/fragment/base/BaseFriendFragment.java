/*
 * Base for friend-related fragments. It leaves the three setup hooks empty, gives empty versions
 * of every IFriendCallback method for subclasses to override, and shows toasts through the
 * application-level toast.
 */
package cn.velravo.webexpo.fragment.base;

import android.pattern.BaseFragment;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IFriendCallback;

import java.util.ArrayList;

import network.user.model.Person;

public class BaseFriendFragment extends BaseFragment implements IFriendCallback {

    /**
     * Setup hooks are empty, so a subclass that needs views or listeners must override them.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onInviteFriend(boolean isSuccess, String friendId, String message) {

    }

    @Override
    public void onGetFriendInvitorList(boolean isSuccess, ArrayList<Person> friendList, String message) {

    }

    @Override
    public void onAcceptFriend(boolean isSuccess, String message) {

    }

    @Override
    public void onDeclineFriend(boolean isSuccess, String message) {

    }

    @Override
    public void onDeleteFriend(boolean isSuccess, long exhibitorId, String message) {

    }

    @Override
    public void onGetFriendList(boolean isSuccess, ArrayList<Person> friendList, String message) {

    }

    @Override
    public void onGetFriendship(boolean isSuccess, int friendship, String message) {

    }

    /**
     * Toasts go through the application, so they still show when the fragment's activity is not
     * available.
     */
    @Override
    public void showCustomToast(String tips) {
        WebExpoApplication.showCustomToast(tips);
    }
}
