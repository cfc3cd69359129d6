/*
 * Binder callback for action outcomes, such as a move command. All three hooks have empty bodies,
 * so a subclass overrides only the events it needs.
 */
package com.qualefen.coreservice.client.listener;

import android.os.RemoteException;

import com.qualefen.coreservice.listener.IActionListener;

/**
 * 用于通知动作执行的结果, 比如一个移动命令执行的结果
 *
 */
public class ActionListener extends IActionListener.Stub {
    @Override
    public void onResult(int status, String message) throws RemoteException {

    }

    @Override
    public void onError(int errorCode, String errorString) throws RemoteException {

    }

    @Override
    public void onStatusUpdate(int state, String data) throws RemoteException {

    }
}
