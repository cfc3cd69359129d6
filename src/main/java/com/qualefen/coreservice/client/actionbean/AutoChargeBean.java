package com.qualefen.coreservice.client.actionbean;

/**
 * Parameters of the auto-charge actions: how long to try, and how far and how long to wait
 * around an obstacle on the way to the charging pile.
 */
public class AutoChargeBean extends BaseBean {
    private long timeout;
    private double avoidDistance;
    private long avoidTimeout;

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAvoidDistance(double avoidDistance) {
        this.avoidDistance = avoidDistance;
    }

    public void setAvoidTimeout(long avoidTimeout) {
        this.avoidTimeout = avoidTimeout;
    }
}
