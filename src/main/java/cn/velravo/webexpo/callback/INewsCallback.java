/*
 * Receives a NewsBean list with its loadType int or one NewsItem, plus error text.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;

public interface INewsCallback {
    void onGetNewsList(boolean success, NewsBean data, int loadType, String errorMsg);

    void onGetNewsDetail(boolean success, NewsItem data, String errorMsg);
}
