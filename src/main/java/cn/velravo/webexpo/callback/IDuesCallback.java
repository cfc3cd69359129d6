/*
 * Receives a Dues list with a success flag and error message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Dues;

import java.util.ArrayList;

public interface IDuesCallback {
    void onGetDuesList(boolean success, ArrayList<Dues> data, String errorMsg);
}
