/*
 * Delivers article search results as NewsItem entries, or an error message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.NewsItem;

import java.util.ArrayList;

public interface IArticalCallback {
    void onSearchArticle(boolean success, ArrayList<NewsItem> data, String errorMsg);
}
