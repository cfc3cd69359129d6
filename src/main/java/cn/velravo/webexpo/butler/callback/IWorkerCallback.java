/*
 * Receives paged worker and staff lists, each with Pagination, and a success flag plus message
 * after adding a worker.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;

import java.util.ArrayList;

import network.user.model.Pagination;

public interface IWorkerCallback {

    void onGetWorkerList(boolean isOK, ArrayList<Worker> workers, Pagination p, String message);

    void onGetStaffList(boolean isOK, ArrayList<Staff> staffs, Pagination p, String message);

    void onAddWorker(boolean isOK, String message);
}
