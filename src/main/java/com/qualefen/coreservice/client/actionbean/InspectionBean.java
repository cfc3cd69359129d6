/*
 * Collects status codes from four groups (a board with net and camera, a CAN group, a head group
 * and a navigation group) and reduces them to one result code. The group objects are created with
 * the bean and exposed only through getters, so callers fill them in place through their setters;
 * setResultChecked must then run before getResult or toJsonStr report anything but the default
 * result 0. checkResult tests the groups in a fixed order with three whitelist checks and one
 * blacklist check, and the first group with a bad code decides the result.
 */
package com.qualefen.coreservice.client.actionbean;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class InspectionBean {
    /**
     * No setter replaces any group object, so a reference obtained from a getter stays the one
     * that is checked and serialized.
     */
    private Data821 data821 = new Data821();
    private Can can = new Can();
    private Head head = new Head();
    private Navigation navigation = new Navigation();
    /**
     * Stays 0 until setResultChecked runs; 0 is not one of the codes checkResult returns, so it
     * marks an unchecked bean.
     */
    private int result;

    public Data821 getData821() {
        return data821;
    }

    public Can getCan() {
        return can;
    }

    public Head getHead() {
        return head;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    @Override
    public String toString() {
        // result is left out of this text, and checkResult logs it before the result is known.
        return "InspectionBean{" +
                "data821=" + data821 +
                ", can=" + can +
                ", head=" + head +
                ", navigation=" + navigation +
                '}';
    }

    public String toJsonStr() {
        // Gson writes the four groups as nested objects keyed by field name, plus result.
        return new Gson().toJson(this);
    }

    /**
     * result检查结果的枚举值
     * <p>
     * 1正常，-1大板状态有问题，-2can状态有问题，-3 head状态有问题，-4导航状态有问题
     */
    public void setResultChecked() {
        // Recomputes on every call; later changes to the groups do not update result until this
        // runs again.
        result = checkResult();
    }

    public int getResult() {
        return result;
    }

    /**
     * 根据各个状态码检查当前机器状态是否正常
     */
    private int checkResult() {
        Log.d("InspectionBean", toString());
        // Groups are tested in order board, CAN, head, navigation, and the first failure returns,
        // so with a bad camera and a bad wheel the result is -1. A bean with nothing set also
        // gives -1, because camera defaults to 0 and only 1 or -2 pass isStateError. Data821.net
        // and the CAN battery, charge, panel and emergency-stop fields are never tested.
        if (isStateError(data821.getCamera())) {
            return -1;
        } else if (isStateError(can.getLink()) ||
                isCanStateError(can.getMotorHorizontal()) ||
                isCanStateError(can.getMotorVertical()) ||
                isWheelError(can.getWheelLeft()) ||
                isWheelError(can.getWheelRight())) {
            // Reached with the CAN defaults (link 0, motors -1, wheels -1) whenever those fields
            // were never set, since each default fails its check.
            return -2;
        } else if (isStateError(head.getPing()) ||
                isSocketStateError(head.getSocket()) ||
                isStateError(head.getWideBack()) ||
                isStateError(head.getWideFont()) ||
                isStateError(head.getVisionBack()) ||
                isStateError(head.getVisionFont())) {
            // Both head and navigation sockets must be 2 or -2; every other head field must be 1
            // or -2.
            return -3;
        } else if (isStateError(navigation.getPing()) ||
                isSocketStateError(navigation.getSocket()) ||
                isStateError(navigation.getResetCamera()) ||
                isStateError(navigation.getRgbd()) ||
                isStateError(navigation.getLaser()) ||
                isStateError(navigation.getInfrared()) ||
                isStateError(navigation.getSpeedometer())) {
            return -4;
        } else {
            // Only reached when every tested field holds an accepted code.
            return 1;
        }
    }

    /**
     * 判断can的状态码是否异常
     */
    private boolean isCanStateError(int state) {
        // Accepts 0, 1, 2 and -2; any other value, including the default -1, counts as an error. A
        // new list is built on each call.
        ArrayList<Integer> normalStates = new ArrayList<Integer>() {
            {
                add(0);
                add(1);
                add(2);
                add(-2);
            }
        };
        return !normalStates.contains(state);
    }

    /**
     * 判断socket的状态码是否异常
     */
    private boolean isSocketStateError(int state) {
        // Accepts only 2 and -2, so a socket left at its default 0 is an error.
        ArrayList<Integer> normalStates = new ArrayList<Integer>() {
            {
                add(2);
                add(-2);
            }
        };
        return !normalStates.contains(state);
    }

    /**
     * 判断常规状态的状态码是否异常
     */
    private boolean isStateError(int state) {
        // Accepts only 1 and -2; -2 passes here and in every other check, so a -2 never fails a
        // group.
        ArrayList<Integer> normalStates = new ArrayList<Integer>() {
            {
                add(1);
                add(-2);
            }
        };
        return !normalStates.contains(state);
    }

    /**
     * 判断轮子的状态码是否异常
     */
    private boolean isWheelError(int state) {
        // A blacklist, unlike the other checks: only 3 and -1 fail, so 0, -2 and any unknown value
        // such as 7 pass.
        return (state == 3 || state == -1);
    }

    /**
     * Only camera feeds checkResult; net is carried into the text and JSON forms but never tested.
     */
    public class Data821 {
        private int net;
        private int camera;

        public int getNet() {
            return net;
        }

        public void setNet(int net) {
            this.net = net;
        }

        public int getCamera() {
            return camera;
        }

        public void setCamera(int camera) {
            this.camera = camera;
        }

        @Override
        public String toString() {
            return "Data821{" +
                    "net=" + net +
                    ", camera=" + camera +
                    '}';
        }
    }

    /**
     * Same fields and defaults as CanInfoBean, but as an inner class it is created only through an
     * enclosing InspectionBean.
     */
    public class Can {
        private int link; // can 通信链路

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
    }

    /**
     * Every field defaults to 0, and 0 fails each head check, so all six must be set before the
     * head group can pass.
     */
    public class Head {
        private int ping;
        private int socket;
        private int visionFont;
        private int visionBack;
        private int wideFont;
        private int wideBack;

        public int getPing() {
            return ping;
        }

        public void setPing(int ping) {
            this.ping = ping;
        }

        public int getSocket() {
            return socket;
        }

        public void setSocket(int socket) {
            this.socket = socket;
        }

        public int getVisionFont() {
            return visionFont;
        }

        public void setVisionFont(int visionFont) {
            this.visionFont = visionFont;
        }

        public int getVisionBack() {
            return visionBack;
        }

        public void setVisionBack(int visionBack) {
            this.visionBack = visionBack;
        }

        public int getWideFont() {
            return wideFont;
        }

        public void setWideFont(int wideFont) {
            this.wideFont = wideFont;
        }

        public int getWideBack() {
            return wideBack;
        }

        public void setWideBack(int wideBack) {
            this.wideBack = wideBack;
        }

        @Override
        public String toString() {
            return "Head{" +
                    "ping=" + ping +
                    ", socket=" + socket +
                    ", visionFont=" + visionFont +
                    ", visionBack=" + visionBack +
                    ", wideFont=" + wideFont +
                    ", wideBack=" + wideBack +
                    '}';
        }
    }

    /**
     * As with Head, all seven fields start at 0, which fails their checks, so an unset navigation
     * group yields -4 once the earlier groups pass.
     */
    public class Navigation {
        private int ping;
        private int socket;
        private int resetCamera;
        private int rgbd;
        private int laser;
        private int infrared;
        private int speedometer;

        public int getPing() {
            return ping;
        }

        public void setPing(int ping) {
            this.ping = ping;
        }

        public int getSocket() {
            return socket;
        }

        public void setSocket(int socket) {
            this.socket = socket;
        }

        public int getResetCamera() {
            return resetCamera;
        }

        public void setResetCamera(int resetCamera) {
            this.resetCamera = resetCamera;
        }

        public int getRgbd() {
            return rgbd;
        }

        public void setRgbd(int rgbd) {
            this.rgbd = rgbd;
        }

        public int getLaser() {
            return laser;
        }

        public void setLaser(int laser) {
            this.laser = laser;
        }

        public int getInfrared() {
            return infrared;
        }

        public void setInfrared(int infrared) {
            this.infrared = infrared;
        }

        public int getSpeedometer() {
            return speedometer;
        }

        public void setSpeedometer(int speedometer) {
            this.speedometer = speedometer;
        }

        @Override
        public String toString() {
            return "Navigation{" +
                    "ping=" + ping +
                    ", socket=" + socket +
                    ", resetCamera=" + resetCamera +
                    ", rgbd=" + rgbd +
                    ", laser=" + laser +
                    ", infrared=" + infrared +
                    ", speedometer=" + speedometer +
                    '}';
        }
    }
}
