/*
 * Default speech callback that answers queries with fixed values: hardware status 0, and false for
 * switching app control to any domain.
 */
package com.qualefen.coreservice.client.speech;

import android.os.RemoteException;

import com.qualefen.coreservice.ISpeechCallback;

public class SpeechCallbackApi extends ISpeechCallback.Stub {
    @Override
    public int getHWStatus() throws RemoteException {
        return 0;
    }

    @Override
    public boolean switchAppControl(String domain) throws RemoteException {
        return false;
    }
}
