package com.qualefen.coreservice.client.actionbean;

/**
 * Parameters of a follow action: whom to follow, the kind of following, and how long the person
 * may be lost before the action gives up.
 */
public class FollowBean extends BaseBean {
    private String personName;
    private int type;
    private long lostTimer;

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLostTimer(long lostTimer) {
        this.lostTimer = lostTimer;
    }
}
