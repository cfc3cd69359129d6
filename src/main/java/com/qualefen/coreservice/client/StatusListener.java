package com.qualefen.coreservice.client;

import com.qualefen.coreservice.IStatusListener;

/**
 * Receives the status reports of the type it was registered for. RobotApi.registerStatusListener
 * stores the id the service assigns here, and unregisterStatusListener sends it back.
 */
public class StatusListener extends IStatusListener.Stub {
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * No-op by default; subclasses override it.
     */
    @Override
    public void onStatusUpdate(String type, String data) {
    }
}
