package com.qualefen.coreservice.client.actionbean;

/**
 * Base of the request beans RobotApi serialises with Gson: every request carries the id of the
 * request it belongs to.
 */
public class BaseBean {
    private int reqId;

    public void setReqId(int reqId) {
        this.reqId = reqId;
    }
}
