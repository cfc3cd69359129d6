// Stand-in for the push SDK's push service (not served; named by the project's
// com/xiaomi/stats/f.java): there is no push server, so the packets it is handed are kept in
// memory.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.xiaomi.push.thrift.c;

import java.util.ArrayList;
import java.util.List;

public class XMPushService extends Service {

    private final List<c> mSentPackets = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The ConnectivityManager type of the network the service is on, or -1 without one.
     */
    public int f() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? -1 : info.getType();
        } catch (SecurityException e) {
            return -1;
        }
    }

    /**
     * Sends a stats packet: kept in memory.
     */
    public synchronized void a(c packet) {
        mSentPackets.add(packet);
    }
}
