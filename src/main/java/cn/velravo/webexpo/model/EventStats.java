/*
 * Serializable statistics for one event: per-ticket order and payment figures in ticket, and head
 * counts in num with a nested exhibitor and person split.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.List;

public class EventStats implements Serializable {
    public List<TicketBean> ticket;
    public NumBean num;

    /**
     * The nested classes implement Serializable too, because serializing EventStats writes them
     * and would otherwise throw NotSerializableException.
     */
    public static class TicketBean implements Serializable{
        public long ticketid;
        public long ordcount;
        public long paycount;
        public long paytotal;
    }

    public static class NumBean implements Serializable{
        public int register;
        public PontentialBean pontential;
        public int chkin;
        public int ec;
        public int order;
        public int guest;
        public int worker;
        public int badge;

        public static class PontentialBean implements Serializable{
            public int exhibitor;
            public int person;
        }
    }
}
