/*
 * Request parameters for recognition, with defaults of 1 for count, 0 for secondDelay and
 * Policy.ALL; personName follows the marker-id-name format that Person.generateRegisterName
 * produces, and the time field carries no default.
 */
package com.qualefen.coreservice.client.actionbean;

public class RegisterBean extends BaseBean {
    /**
     * 识别策略
     * */
    public static enum Policy {
        LOCAL,
        REMOTE,
        ALL
    }

    //用户名，格式：R - 远程ID - 用户名
    //本地用户名 L - 用户ID - 用户名
    private String personName;
    private long time;
    private int count = 1;
    private long secondDelay = 0;
    /**
     * Starts as ALL, so policy is null only if setPolicy is explicitly given null.
     */
    private Policy policy = Policy.ALL;

    public long getSecondDelay() {
        return secondDelay;
    }

    public void setSecondDelay(long secondDelay) {
        this.secondDelay = secondDelay;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public String getPersonName() {
        return personName;
    }

    public long getTime() {
        return time;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
