/*
 * Generic paged list response: code, message, Pagination and a list of T.
 */
package cn.velravo.webexpo.model;

import java.util.List;

import network.user.model.Pagination;

public class ListResult<T> {
    public int code;
    public String msg;
    public Pagination pagination;
    public List<T> list;
}
