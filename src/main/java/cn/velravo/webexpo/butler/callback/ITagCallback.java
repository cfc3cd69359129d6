/*
 * Receives a person's tags with Pagination on fetch, and a success flag plus message after setting
 * tags.
 */
package cn.velravo.webexpo.butler.callback;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Tag;

public interface ITagCallback {

    void onGetPersonTags(boolean isOK, ArrayList<Tag> tags, Pagination p, String message);

    void onSetPersonTags(boolean isOK, String message);
}
