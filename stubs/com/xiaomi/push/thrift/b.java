// Stand-in for the push SDK's stats event record (not served; named by the project's
// com/xiaomi/stats/f.java). Unset text fields are left out when it is written.
package com.xiaomi.push.thrift;

import org.apache.thrift.f;
import org.apache.thrift.protocol.e;

public class b {

    /**
     * Channel id.
     */
    public int a_4;
    /**
     * Format version.
     */
    public int c = 1;

    private String mNetwork;
    private int mType;
    private int mValue;
    private String mAnnotation;
    private int mTime;
    private int mConnectionType = -1;

    /**
     * The network the device is on.
     */
    public void a(String network) {
        mNetwork = network;
    }

    /**
     * The event type, see a.
     */
    public void a(int type) {
        mType = type;
    }

    /**
     * A counter's value.
     */
    public void c(int value) {
        mValue = value;
    }

    /**
     * A counter's name.
     */
    public void c(String annotation) {
        mAnnotation = annotation;
    }

    /**
     * When, in seconds since 1970.
     */
    public void d(int time) {
        mTime = time;
    }

    /**
     * The type of network the push service is on.
     */
    public void e(int connectionType) {
        mConnectionType = connectionType;
    }

    public void b(e protocol) throws f {
        protocol.writeI32(a_4);
        protocol.writeI32(c);
        protocol.writeI32(mType);
        protocol.writeI32(mValue);
        protocol.writeI32(mTime);
        protocol.writeI32(mConnectionType);
        protocol.writeI32((mNetwork != null ? 1 : 0) | (mAnnotation != null ? 2 : 0));
        if (mNetwork != null) {
            protocol.writeString(mNetwork);
        }
        if (mAnnotation != null) {
            protocol.writeString(mAnnotation);
        }
    }
}
