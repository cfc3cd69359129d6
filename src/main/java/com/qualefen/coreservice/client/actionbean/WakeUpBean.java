/*
 * Plain holder for an angle, a vertical head angle and a body speed, with no logic beyond access.
 */
package com.qualefen.coreservice.client.actionbean;

public class WakeUpBean extends BaseBean {

    private float angle;
    private int vHeadAngle;
    private int bodySpeed;

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * The getter is spelled getvHeadAngle with a lowercase v, while the setter is setVHeadAngle;
     * callers must use these exact names.
     */
    public int getvHeadAngle() {
        return vHeadAngle;
    }

    public void setVHeadAngle(int vHeadAngle) {
        this.vHeadAngle = vHeadAngle;
    }

    public int getBodySpeed() {
        return bodySpeed;
    }

    public void setBodySpeed(int bodySpeed) {
        this.bodySpeed = bodySpeed;
    }
}
