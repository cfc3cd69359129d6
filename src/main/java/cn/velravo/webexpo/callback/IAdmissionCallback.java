/*
 * Listener for admission requests; each method reports one operation with a success flag, its
 * result and an error message.
 */
package cn.velravo.webexpo.callback;

import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;

public interface IAdmissionCallback {
    /**
     * Only the list call also gets Pagination for paging further results.
     */
    void onGetAdmissionList(boolean success, List<Admission> data, Pagination pagination, String errorMsg);

    void onCreateAdmission(boolean success, Admission data, String errorMsg);

    void onRegisterAdmission(boolean success, Admission data, String errorMsg);

    void onRegisterAdmissionWithTicket(boolean success, Admission data, String errorMsg);//使用指定的票来注册

    void onUpdatePersonAdmission(boolean success, Admission data, String errorMsg);
}
