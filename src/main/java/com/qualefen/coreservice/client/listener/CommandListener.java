/*
 * Overrides the result and status hooks without declaring RemoteException, and keeps the parent's
 * empty error hook.
 */
package com.qualefen.coreservice.client.listener;

public class CommandListener extends ActionListener {
    @Override
    public void onResult(int status, String message) {
    }

    @Override
    public void onStatusUpdate(int status, String data) {
    }
}
