/*
 * Receives booth results: the catalog list on fetch, and a success flag with a message on
 * creation.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Catalog;

import java.util.ArrayList;

/**
 * 展位
 */
public interface IBoothCallback {

    void onGetBoothList(boolean isOK, ArrayList<Catalog> list, String message);

    void onCreateBooth(boolean isOK, String message);
}
