/*
 * One page of NewsItem entries together with its Pagination.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

public class NewsBean {




public ArrayList<NewsItem> list;
public Pagination pagination;
}
