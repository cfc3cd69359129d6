// Stand-in for the push SDK's stats packet record (not served; named by the project's
// com/xiaomi/stats/f.java): a header and a list of events.
package com.xiaomi.push.thrift;

import org.apache.thrift.f;
import org.apache.thrift.protocol.e;

import java.util.List;

public class c {

    private final String mId;
    private final List<b> mEvents;
    private String mOperator;

    public c(String id, List<b> events) {
        mId = id;
        mEvents = events;
    }

    /**
     * The mobile operator, sent when the device is not on Wi-Fi.
     */
    public void a(String operator) {
        mOperator = operator;
    }

    /**
     * Writes the header, then the events the list holds now.
     */
    public void b(e protocol) throws f {
        protocol.writeString(mId == null ? "" : mId);
        protocol.writeI32(mOperator != null ? 1 : 0);
        if (mOperator != null) {
            protocol.writeString(mOperator);
        }
        protocol.writeI32(mEvents.size());
        for (b event : mEvents) {
            event.b(protocol);
        }
    }
}
