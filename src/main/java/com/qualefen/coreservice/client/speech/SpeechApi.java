/*
 * Client for the speech registry service. connectApi binds ctx, onServiceConnected stores the
 * ISpeechRegistry proxy, and the request methods forward typed requests through
 * sendRequestWithType. Unlike SkillApi, it does not catch RemoteException, so remote failures
 * reach the caller. The proxy is cleared on disconnect, so forwarding calls made before connecting
 * or after a disconnect throw NullPointerException.
 */
package com.qualefen.coreservice.client.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.qualefen.coreservice.ISpeechCallback;
import com.qualefen.coreservice.ISpeechRegistry;
import com.qualefen.coreservice.client.BaseApi;
import com.qualefen.coreservice.client.IntentUtil;

public class SpeechApi extends BaseApi {
    private static final String TAG = "SpeechApi";

    private ISpeechRegistry mSpeechRegistry;

    public SpeechApi(Context context) {
        super(context);
    }

    @Override
    public void connectApi() {
        Intent intent =
                IntentUtil.createExplicitIntent("com.qualefen.coreservice.service.CoreService",
                        ISpeechRegistry.class.getName());
        ctx.bindService(intent, apiConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnectApi() {
        try {
            // ctx is used without a null check, and listeners are not removed here, unlike in
            // SkillApi.
            ctx.unbindService(apiConnection);
        } catch (IllegalArgumentException e) {
            // unbindService throws if the service is not bound.
        }
    }

    protected ServiceConnection apiConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSpeechRegistry = ISpeechRegistry.Stub.asInterface(service);
            mIsServiceConnected = true;
            notifyEventApiConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIsServiceConnected = false;
            notifyEventApiDisconnected();
            // Cleared after the listeners are notified, so they run while the old proxy is still
            // set.
            mSpeechRegistry = null;
        }
    };

    public void onWakeUp(int mode) throws RemoteException {
        // The mode travels as the extra string. For example, mode 2 sends ("req_speech_wakeup",
        // null, "2").
        String data = String.valueOf(mode);
        mSpeechRegistry.sendRequestWithType("req_speech_wakeup", null, data);
    }

    public void sendRequest(String reqType, String reqParam, String reqExtra) throws RemoteException{
        mSpeechRegistry.sendRequestWithType(reqType, reqParam, reqExtra);
    }

    public void onSleep() throws RemoteException {
        // Sleep carries no parameter and no extra; only the request type goes to the service.
        mSpeechRegistry.sendRequestWithType("req_speech_sleep", null, null);
    }

    /**
     * Only logs and sends nothing to the service. The log labels data as intent and api as params.
     */
    public void onRobotAction(String domain, String data, String api) throws RemoteException {
        Log.i(TAG, "onRobotAction domain: "+domain+", intent: "+data+", params: "+api);
    }

    /**
     * The callback is registered with the service itself. Errors propagate as RemoteException, or
     * as NullPointerException when not connected.
     */
    public void registerSpeechCallback(ISpeechCallback callback) throws RemoteException {
        mSpeechRegistry.registerCallBack(callback);
    }
}
