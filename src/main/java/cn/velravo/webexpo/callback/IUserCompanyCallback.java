/*
 * Receives a UserCompany list or a single UserCompany, each with a success flag and error message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

public interface IUserCompanyCallback {
    void onGetUserCompanyList(boolean success, ArrayList<UserCompany> data, String errorMsg);

    void onSetUserCompany(boolean success, UserCompany data, String errorMsg);
}
