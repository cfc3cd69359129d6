/*
 * Receives booth type results: the type list on fetch, and the affected type after a set call,
 * each with a success flag and message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.BoothType;

import java.util.ArrayList;

public interface IBoothTypeCallback {

    void onGetBoothTypeList(boolean isOK, ArrayList<BoothType> types, String message);

    void onSetBoothType(boolean isOK, BoothType type, String message);
}
