/*
 * Reports whether posting a memo succeeded, with the returned person and a message.
 */
package cn.velravo.webexpo.butler.callback;

import network.user.model.Person;

/**
 * 回调
 */
public interface IMemoCallback {

    void onPostMemo(boolean isOK, Person person, String message);
}
