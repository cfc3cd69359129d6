package com.jalvonex.common.net;

/**
 * An error of a legacy server call: the server's &lt;Error Code="..."&gt;message&lt;/Error&gt;,
 * or a local one (999 no network, -999 unknown error).
 */
public class ErrorModule {

    public int errCode;

    public String errMsg;

    @Override
    public String toString() {
        return "ErrorModule [errCode=" + errCode + ", errMsg=" + errMsg + "]";
    }
}
