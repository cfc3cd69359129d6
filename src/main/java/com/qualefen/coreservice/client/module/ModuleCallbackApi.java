/*
 * Default module callback that ignores every event. Hardware reports, recovery and suspend all do
 * nothing, and every request is answered false.
 */
package com.qualefen.coreservice.client.module;

import android.os.RemoteException;

import com.qualefen.coreservice.IModuleCallback;

public class ModuleCallbackApi extends IModuleCallback.Stub{

    @Override
    public boolean onSendRequest(int reqType, String reqID, String reqParam, String extra) throws RemoteException {

        // Without an override, every request of any type receives false.
        return false;
    }

    @Override
    public void onHWReport(int reportType, String reportID, String reportData) throws RemoteException {

    }

    @Override
    public void onRecovery() throws RemoteException {

    }

    @Override
    public void onSuspend() throws RemoteException {

    }
}
