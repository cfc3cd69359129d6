package com.qualefen.coreservice.client.actionbean;

/**
 * Parameters of re-locating the robot (pose estimate or vision): how many times to retry.
 */
public class ResetEstimateParams extends BaseBean {
    private int retryCount;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
