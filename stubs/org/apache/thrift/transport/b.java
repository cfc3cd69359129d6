// Stand-in for the push SDK's thrift memory buffer (not served; named by the project's
// com/xiaomi/stats/f.java): bytes written to memory, growing past the size it starts with.
package org.apache.thrift.transport;

import java.util.Arrays;

public class b {

    private byte[] mBuffer;
    private int mLength;

    public b(int size) {
        mBuffer = new byte[Math.max(16, size)];
    }

    public void write(byte[] bytes, int offset, int length) {
        if (mLength + length > mBuffer.length) {
            mBuffer = Arrays.copyOf(mBuffer, Math.max(mBuffer.length * 2, mLength + length));
        }
        System.arraycopy(bytes, offset, mBuffer, mLength, length);
        mLength += length;
    }

    /**
     * How many bytes have been written.
     */
    public int a_() {
        return mLength;
    }
}
