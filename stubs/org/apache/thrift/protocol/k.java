// Stand-in for the push SDK's compact thrift protocol (not served; named by the project's
// com/xiaomi/stats/f.java): ints as zigzag varints, strings as a varint length and UTF-8 bytes.
package org.apache.thrift.protocol;

import org.apache.thrift.f;
import org.apache.thrift.transport.b;

import java.nio.charset.Charset;

public class k extends e {

    /**
     * Makes the protocol for a transport.
     */
    public static class a {
        public e a(b transport) {
            return new k(transport);
        }
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final b mTransport;
    private final byte[] mVarint = new byte[5];

    k(b transport) {
        mTransport = transport;
    }

    private void writeVarint(int value) {
        int n = 0;
        while ((value & ~0x7F) != 0) {
            mVarint[n++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        mVarint[n++] = (byte) value;
        mTransport.write(mVarint, 0, n);
    }

    @Override
    public void writeI32(int value) throws f {
        writeVarint((value << 1) ^ (value >> 31));
    }

    @Override
    public void writeString(String value) throws f {
        if (value == null) {
            throw new f("null string");
        }
        byte[] bytes = value.getBytes(UTF_8);
        writeVarint(bytes.length);
        mTransport.write(bytes, 0, bytes.length);
    }
}
