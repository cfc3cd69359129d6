// Stand-in for the push SDK's thrift exception (not served; named by the project's
// com/xiaomi/stats/f.java): a record could not be written, such as a text that is null.
package org.apache.thrift;

public class f extends Exception {

    private static final long serialVersionUID = 1L;

    public f(String message) {
        super(message);
    }
}
