/*
 * One page of EventItem results together with its Pagination.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

import network.user.model.Pagination;

public class EventBean {
    public ArrayList<EventItem> list;
    public Pagination pagination;
}
