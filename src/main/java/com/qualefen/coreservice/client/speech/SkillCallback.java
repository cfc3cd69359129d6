/*
 * Base for callbacks given to SkillApi.registerCallBack. Subclasses must implement the five speech
 * events: start, stop, partial result, volume and query end. onGetMultipleModeInfos has a default.
 */
package com.qualefen.coreservice.client.speech;

import android.os.RemoteException;

import com.qualefen.coreservice.ISkillCallback;

public abstract class SkillCallback extends ISkillCallback.Stub {
    @Override
    public abstract void onStart() throws RemoteException;

    @Override
    public abstract void onStop() throws RemoteException;

    @Override
    public abstract void onSpeechParResult(String srt) throws RemoteException;

    @Override
    public abstract void onVolumeChange(int i) throws RemoteException;

    @Override
    public abstract void onQueryEnded(int i) throws RemoteException;

    @Override
    public String onGetMultipleModeInfos(int json) throws RemoteException{
        // A subclass needs to override this only when it has multiple-mode info to supply;
        // otherwise the service receives null.
        return null;
    }
}
