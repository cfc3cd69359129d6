/*
 * Receives printer results: whether adding to the printer pool succeeded, and the printer list on
 * fetch.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.Printer;

import java.util.ArrayList;

public interface IPrinterCallback {

    void onAddToPrinterPool(boolean isOK, String message);

    void onGetPrinterList(boolean isOK, ArrayList<Printer> printers, String message);
}
