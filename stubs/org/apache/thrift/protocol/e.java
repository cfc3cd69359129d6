// Stand-in for the push SDK's thrift protocol (not served; named by the project's
// com/xiaomi/stats/f.java): writes the values of a record to a transport.
package org.apache.thrift.protocol;

import org.apache.thrift.f;

public abstract class e {

    public abstract void writeI32(int value) throws f;

    public abstract void writeString(String value) throws f;
}
