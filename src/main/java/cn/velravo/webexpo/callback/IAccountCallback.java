/*
 * Receives the success flag, Account and error message of an account lookup.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Account;

public interface IAccountCallback {
    void onGetUserAccount(boolean success, Account data, String errorMsg);
}
