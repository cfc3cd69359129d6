/*
 * Listener for favourites: three getters deliver Product, EventItem or Company lists, while add
 * and remove only report success and an error message.
 */
package cn.velravo.webexpo.callback;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

public interface IFavoriteCallback {
    void onGetFavoriteProductList(boolean success, ArrayList<Product> data, String errorMsg);

    void onGetFavoriteEventList(boolean success, ArrayList<EventItem> data, String errorMsg);

    /**
     * Exhibitor favourites arrive as Company entries, not Exhibitor.
     */
    void onGetFavoriteExhibitorList(boolean success, ArrayList<Company> data, String errorMsg);

    void onAddFavorite(boolean success, String errorMsg);

    void onRemoveFavorite(boolean success, String errorMsg);
}
