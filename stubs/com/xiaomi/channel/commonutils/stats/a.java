// Stand-in for the push SDK's stats queue (not served; named by the project's
// com/xiaomi/stats/f.java): the items waiting to be sent, oldest first.
package com.xiaomi.channel.commonutils.stats;

import java.util.LinkedList;

public class a {

    /**
     * One queued item: a counter (a its value, b its name) or, with a 0, a stored event c.
     */
    public static class a_2 {
        public int a;
        public String b;
        public Object c;
    }

    private static final a sInstance = new a();

    private final LinkedList<a_2> mItems = new LinkedList<>();

    public static a a() {
        return sInstance;
    }

    /**
     * Queues a stored event.
     */
    public synchronized void a(Object event) {
        a_2 item = new a_2();
        item.c = event;
        mItems.add(item);
    }

    /**
     * How many items wait.
     */
    public synchronized int b() {
        return mItems.size();
    }

    /**
     * The queue itself; taking an item off it removes it.
     */
    public synchronized LinkedList<a_2> c() {
        return mItems;
    }
}
