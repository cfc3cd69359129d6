/*
 * Listener for company requests; each method gives a success flag, its result and an error
 * message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import java.util.ArrayList;

public interface ICompanyCallback {
    void onGetCompanyList(boolean success, ArrayList<UserCompany> data, String errorMsg);

    void onGetCompanyDetail(boolean success, Company data, String errorMsg);

    /**
     * Search also hands back a name string beside the matched Company list.
     */
    void onSearchCompany(boolean success, ArrayList<Company> data, String name, String errorMsg);

    void onCreateCompany(boolean success, Company data, String errorMsg);

    void onSetCompany(boolean success, Company data, String errorMsg);
}
