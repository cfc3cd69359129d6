package com.qualefen.coreservice.client.actionbean;

/**
 * Parameters of a self-inspection action: its time limit and whether it repeats an earlier
 * inspection.
 */
public class InspectActionBean extends BaseBean {
    private long timeOut;
    private boolean isReInspection;

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setIsReInspection(boolean isReInspection) {
        this.isReInspection = isReInspection;
    }
}
