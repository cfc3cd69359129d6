// Stand-in for the push SDK's stats event types (not served; named by the project's
// com/xiaomi/stats/f.java).
package com.xiaomi.push.thrift;

public enum a {
    CHANNEL_STATS_COUNTER(8000);

    private final int mValue;

    a(int value) {
        mValue = value;
    }

    public int a() {
        return mValue;
    }
}
