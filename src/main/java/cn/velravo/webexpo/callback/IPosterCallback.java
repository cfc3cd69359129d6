/*
 * Listener for posters: a list of an event's posters, a single Poster, or PosterShare data, each
 * with a success flag and error.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;

import java.util.ArrayList;

public interface IPosterCallback {
    void onGetEventPosters(boolean success, ArrayList<Poster> data, String errorMsg);

    void onGetEventPoster(boolean success, Poster data, String errorMsg);

    void onGetPosterShare(boolean success, PosterShare data, String errorMsg);
}
