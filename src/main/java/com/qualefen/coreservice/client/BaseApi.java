package com.qualefen.coreservice.client;

import android.content.Context;

import java.util.Vector;

/**
 * Base for client APIs. It keeps the listener list and a connection flag, which subclasses update
 * through the notify methods.
 */
public abstract class BaseApi {
    protected Context ctx;

    public BaseApi() {
    }

    public BaseApi(Context ctx) {
        this.ctx = ctx;
    }

    public volatile boolean mIsServiceConnected   = false;

    /** Vector of all the current listeners */
    public Vector<ApiListener> listeners = new Vector<ApiListener>();

    /**
     * Add a {@link ApiListener}
     *
     * @param listener	an {@link ApiListener}
     */
    public void addApiEventListener(ApiListener listener){
        listeners.addElement(listener);
    }

    /**
     * Remove an {@link ApiListener}
     *
     * @param listener	the {@link ApiListener} to be removed
     */
    public boolean removeApiEventListener(ApiListener listener){
        return listeners.removeElement(listener);
    }

    /**
     * Remove all {@link ApiListener}
     */
    public void removeAllApiEventListeners(){
        listeners.removeAllElements();
    }
    /**
     * Call when Api Disabled
     */
    protected void notifyEventApiDisabled() {
        int i = 0;
        ApiListener mds = null;
        // The size is read again on every pass, so a listener added while notification is running
        // is called in the same round.
        while (i < listeners.size()) {
            mds = listeners.elementAt(i);
            mds.handleApiDisabled();
            i++;
        }
    }

    /**
     * Call when Api Connected
     */
    protected void notifyEventApiConnected() {
        // The flag is set before listeners run, so a listener calling isApiConnectedService() from
        // handleApiConnected already sees true.
        mIsServiceConnected = true;
        int i = 0;
        ApiListener mds = null;
        while (i < listeners.size()) {
            mds = listeners.elementAt(i);
            // tell registered service that the api is connected
            mds.handleApiConnected();
            i++;
        }
    }

    /**
     * Call when Api Disconnected
     */
    protected void notifyEventApiDisconnected() {
        // The flag is cleared before listeners run, so isApiConnectedService() already returns
        // false inside handleApiDisconnected.
        mIsServiceConnected = false;
        int i = 0;
        ApiListener mds = null;
        while (i < listeners.size()) {
            mds = listeners.elementAt(i);
            // tell registered service that the api is disconnected
            mds.handleApiDisconnected();
            i++;
        }
    }

    public boolean isApiConnectedService() {
        return mIsServiceConnected;
    }

    /** Public methods -------------------------------------------------------- */
    public void connectApi() {}

    public void disconnectApi() {}

    public void connectApi(Context context) {}

    public void disconnectApi(Context context) {}
}
