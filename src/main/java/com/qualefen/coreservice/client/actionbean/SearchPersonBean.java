package com.qualefen.coreservice.client.actionbean;

/**
 * Parameters of searching for a person: the camera to look with, the name, and the time limit.
 */
public class SearchPersonBean extends BaseBean {
    private int cameraType;
    private String personName;
    private long searchTimeout;

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setSearchTimeout(long searchTimeout) {
        this.searchTimeout = searchTimeout;
    }
}
