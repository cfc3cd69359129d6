/*
 * Mutable holder for a set of integer status codes, read and written only through plain getters
 * and setters, with a labelled text form for logs and a Gson JSON form. No method checks or
 * converts a code; the meaning of each value is left to whoever reads it.
 */
package com.qualefen.coreservice.client.actionbean;

import com.google.gson.Gson;

public class CanInfoBean {
    /*1为状态正常，0为状态异常*/
    private int link; // can 通信链路

    /**
     * Starts at -1 rather than 0, as do the other motor, panel and wheel fields, so a value never
     * set stays apart from a reported 0; link, battery, charge and scramStatus start at 0.
     */
    private int motorHorizontal = -1; // 水平电机
    private int motorVertical = -1; // 垂直电机
    private int battery;//电池状态 0 正常 1 电量低
    private int charge;//电池充电状态 0 不在充电 1充电中
    private int powerPanel = -1; // 动力面板（下控板），马达、电机
    private int chargingPanel = -1; // 充电面板（下控板），超声波、红外传感器

    private int scramStatus;//急停物理按钮状态，1 已按下，0 抬起的正常状态
    private int wheelLeft = -1;//左轮状态，-1 未初始化，0 正常 3 电机过载 -2 异常
    private int wheelRight = -1;//右轮状态

    public int getLink() {
        return link;
    }

    public void setLink(int link) {
        this.link = link;
    }

    public int getMotorHorizontal() {
        return motorHorizontal;
    }

    public void setMotorHorizontal(int motorHorizontal) {
        this.motorHorizontal = motorHorizontal;
    }

    public int getMotorVertical() {
        return motorVertical;
    }

    public void setMotorVertical(int motorVertical) {
        this.motorVertical = motorVertical;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getPowerPanel() {
        return powerPanel;
    }

    public void setPowerPanel(int powerPanel) {
        this.powerPanel = powerPanel;
    }

    public int getChargingPanel() {
        return chargingPanel;
    }

    public void setChargingPanel(int chargingPanel) {
        this.chargingPanel = chargingPanel;
    }

    public int getScramStatus() {
        return scramStatus;
    }

    public void setScramStatus(int scramStatus) {
        this.scramStatus = scramStatus;
    }

    public int getWheelLeft() {
        return wheelLeft;
    }

    public void setWheelLeft(int wheelLeft) {
        this.wheelLeft = wheelLeft;
    }

    public int getWheelRight() {
        return wheelRight;
    }

    public void setWheelRight(int wheelRight) {
        this.wheelRight = wheelRight;
    }

    @Override
    public String toString() {
        // The label reads "Can", not the class name, so log lines from this class look like those
        // of InspectionBean.Can, which has the same ten fields.
        return "Can{" +
                "link=" + link +
                ", motorHorizontal=" + motorHorizontal +
                ", motorVertical=" + motorVertical +
                ", battery=" + battery +
                ", charge=" + charge +
                ", powerPanel=" + powerPanel +
                ", chargingPanel=" + chargingPanel +
                ", scramStatus=" + scramStatus +
                ", wheelLeft=" + wheelLeft +
                ", wheelRight=" + wheelRight +
                '}';
    }

    public String toJsonStr() {
        // Gson reads the fields by reflection, so the JSON keys are exactly the field names (link,
        // motorHorizontal and so on) and renaming a field changes the output; a new Gson is built
        // on each call.
        return new Gson().toJson(this);
    }
}
