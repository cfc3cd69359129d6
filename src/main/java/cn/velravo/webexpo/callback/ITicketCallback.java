/*
 * Listener for promos and tickets; tickets use the Admission.Ticket nested type.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Promos;

import java.util.ArrayList;

import network.user.model.Admission;

public interface ITicketCallback {
    void onGetPromosList(boolean success, ArrayList<Promos> data, String errorMsg);

    void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> data, String errorMsg);

    void onGetTicketDetail(boolean success, Admission.Ticket data, String errorMsg);

    /**
     * Promo detail also passes back a promoCode string before the error.
     */
    void onGetPromosDetail(boolean success, Promos data, String promoCode, String errorMsg);
}
