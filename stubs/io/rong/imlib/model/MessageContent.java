// Stand-in for io.rong.imlib.model.MessageContent (the chat SDK is not served): the body of a chat
// message, with the sender's user info when the kit attaches it.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
