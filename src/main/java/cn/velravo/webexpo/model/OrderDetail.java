/*
 * Order detail that adds catalog entries and a list of Event summaries. It extends the raw Order
 * type, so goods is untyped here.
 */
package cn.velravo.webexpo.model;

import cn.velravo.webexpo.butler.model.Catalog;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetail extends Order {

    public ArrayList<Catalog> catalog;
    public ArrayList<Event> events;

    public static class Event {
        public long id;
        public String fullname;
        public String abbrname;
        public String logourl;
    }
}
