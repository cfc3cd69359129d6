// Stand-in for the push SDK's stats job (not served; named by the project's
// com/xiaomi/stats/f.java): each run takes the next packet of queued stats, if the window is on and
// events wait, and hands it to the push service.
package com.xiaomi.stats;

class g implements Runnable {

    private final f mStats;

    g(f stats) {
        mStats = stats;
    }

    @Override
    public void run() {
        com.xiaomi.push.thrift.c packet = mStats.e();
        e helper = f.b();
        if (packet != null && helper != null) {
            helper.b_3.a(packet);
        }
    }
}
