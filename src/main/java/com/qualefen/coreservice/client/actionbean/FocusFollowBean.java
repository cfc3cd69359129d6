/*
 * Plain holder of follow-a-person settings: who to follow, by name or by id, how long to wait
 * after losing them, the farthest distance, the local-detection time threshold and whether the
 * remote detection service is used. Nothing here applies the rule that personId wins over
 * personName; both are kept exactly as set, and personId reads 0 until set.
 */
package com.qualefen.coreservice.client.actionbean;

public class FocusFollowBean extends BaseBean {
    /**
     * 需要跟随的特征人的名字<br>
     * personName和personId二选一，都有时personId优先
     */
    private String personName;
    /*
    * 重新找到人的等待时间
    * */
    private long lostTimer;
    /*
    * 能跟随的最大距离
    * */
    private float maxDistance;
    /*
     * 远端人体检测模块中该特征人的id<br>
     * personName和personId二选一，都有时personId优先
     */
    private int personId;
    /*
     * 后台使用本地检测到人体信息的时间阀值<br>
     * 单位毫秒
     */
    private long localDetectTime;
    /*
     * 后台是否使用人体检测远端服务
     */
    private boolean remoteEnable;

    public String getPersonName() {
        return personName;
    }

    public long getLostTimer() {
        return lostTimer;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setLostTimer(long lostTimer) {
        this.lostTimer = lostTimer;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public long getLocalDetectTime() {
        return localDetectTime;
    }

    public void setLocalDetectTime(long localDetectTime) {
        this.localDetectTime = localDetectTime;
    }

    public boolean isRemoteEnable() {
        return remoteEnable;
    }

    public void setRemoteEnable(boolean remoteEnable) {
        this.remoteEnable = remoteEnable;
    }

    public int getPersonId() {
        return personId;
    }

    /**
     * The argument is named memberId but is stored as personId.
     */
    public void setPersonId(int memberId) {
        this.personId = memberId;
    }
}
