package com.qualefen.coreservice.client.actionbean;

/**
 * Setters return this so calls can chain, e.g. new
 * LeadingParams().setPersonId(3).setLostTimer(5000). Defaults are avoidTimeout 20*1000 = 20000 ms,
 * avoidDistance 0.1 m, waitTimeout 2*60*1000 = 120000 ms and maxDistance 0.
 */
public class LeadingParams extends BaseBean {

    /**
     * 客户名
     */
    private String mCustomerName;
    /**
     * 目标名
     */
    private String mDestinationName;
    /**
     * 远端人体检测模块返回的人体id<br>
     * personName和personId二选一，都有时personId优先
     */
    private int mPersonId;
    /**
     * 重新找到人的最长等待时间<br>
     * 单位毫秒
     */
    private Long lostTimer;
    /**
     * 后台使用本地检测到人体信息的时间阀值<br>
     * 单位毫秒
     */
    private long detectDelay;
    /*
     * 避障的超时时间，默认20s<br>
     */
    private long avoidTimeout = 20 * 1000;
    /*
     * 避障距离，默认0.1m<br>
     */
    private double avoidDistance = 0.1;
    /*
    * 引领最大距离，单位米 纯引导时生效
    * */
    private double maxDistance;

    /**
     * 返回指定距离的等待超时时间，单位毫秒，默认2分钟
     */
    private long waitTimeout = 2*60 * 1000;

    /**
     * 设置需要跟随的特征人的id<br>
     * personId和personName二选一，都有时personId优先
     *
     * @param personId 特征人的id
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setPersonId(int personId) {
        // mPersonId is an int, so 0 is both the default and a settable id.
        this.mPersonId = personId;
        return this;
    }

    /**
     * 获取设置的特征人的id<br>
     *
     * @return 返回特征人的id
     */
    public int getPersonId() {
        return this.mPersonId;
    }

    /**
     * 设置需要跟随的特征人的名字<br>
     *
     * @param name 特征人的名字
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setCustomerName(String name) {
        this.mCustomerName = name;
        return this;
    }

    /**
     * 获取设置的特征人的名字<br>
     *
     * @return 返回特征人的名字
     */
    public String getCustomerName() {
        return this.mCustomerName;
    }

    /**
     * 设置目标位置的名字<br>
     *
     * @param name 目标位置的名字
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setDestinationName(String name) {
        this.mDestinationName = name;
        return this;
    }

    /**
     * 获取设置的目标位置的名字<br>
     *
     * @return 返回目标位置的名字
     */
    public String getDestinationName() {
        return this.mDestinationName;
    }

    /**
     * 获取设置的重新找到人的最长等待时间<br>
     *
     * @return 返回重新找到人的最长等待时间
     */
    public long getLostTimer() {
        // lostTimer is a boxed Long that starts null and is unboxed here. setLostTimer must be
        // called first, or this throws NullPointerException.
        return lostTimer;
    }

    /**
     * 设置重新找到人的最长等待时间<br>
     *
     * @param lostTimer 重新找到人的最长等待时间
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setLostTimer(long lostTimer) {
        this.lostTimer = lostTimer;
        return this;
    }

    /**
     * 获取后台使用本地检测到人体信息的时间阀值<br>
     *
     * @return 返回后台使用本地检测到人体信息的时间阀值
     */
    public long getDetectDelay() {
        return detectDelay;
    }

    /**
     * 设置后台使用本地检测到人体信息的时间阀值<br>
     *
     * @param localDetectTime 后台使用本地检测到人体信息的时间阀值
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setDetectDelay(long localDetectTime) {
        // The parameter name differs, but the value is stored as detectDelay.
        this.detectDelay = localDetectTime;
        return this;
    }

    /**
     * 获取避障的超时时间
     *
     * @return 返回避障的超时时间
     */
    public long getAvoidTimeout() {
        return avoidTimeout;
    }

    /**
     * 设置避障超时时间
     *
     * @param avoidTimeout 设置避障超时时间
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setAvoidTimeout(long avoidTimeout) {
        this.avoidTimeout = avoidTimeout;
        return this;
    }

    /**
     * 获取设置的避障距离
     *
     * @return 返回避障距离
     */
    public double getAvoidDistance() {
        return avoidDistance;
    }

    /**
     * 设置避障距离
     *
     * @param avoidDistance 避障距离
     * @return 返回当前引领参数的对象
     */
    public LeadingParams setAvoidDistance(double avoidDistance) {
        this.avoidDistance = avoidDistance;
        return this;
    }

    /**
     * 获取引领模式下设置的引领最长距离
     * @return 引领最长距离
     * */
    public double getMaxDistance() {
        return this.maxDistance;
    }

    /**
     * 设置引领最长距离，在引领模式下生效
     * */
    public LeadingParams setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    /**
     * 获取返回指定距离的超时时间
     * @return 实际距离超过指定距离的时间
     * */
    public long getWaitTimeout(){
        return this.waitTimeout;
    }

    /**
     * 设置实际距离大于等于最大距离的时间
     * @param waitTimeout 超过时间
     * @return 返回当前引领参数的对象
     * */
    public LeadingParams setWaitTimeout(long waitTimeout){
        this.waitTimeout=waitTimeout;
        return this;
    }
}
