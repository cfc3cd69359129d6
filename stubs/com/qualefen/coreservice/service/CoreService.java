/*
 * Stand-in for the robot's core service, which runs on the robot itself (package
 * com.qualefen.coreservice) and is not part of this app. It answers the binder contracts the
 * client SDK binds to (IModuleRegistry, IFirstConfigRegistry, ISpeechRegistry) in-process, with
 * no robot behind it: it keeps the actions it was asked to run, the status listeners and the
 * module callback, and reports through them. It moves nothing and senses nothing.
 */
package com.qualefen.coreservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.qualefen.coreservice.IFirstConfigRegistry;
import com.qualefen.coreservice.IModuleCallback;
import com.qualefen.coreservice.IModuleRegistry;
import com.qualefen.coreservice.ISpeechCallback;
import com.qualefen.coreservice.ISpeechRegistry;
import com.qualefen.coreservice.IStatusListener;
import com.qualefen.coreservice.client.Definition;
import com.qualefen.coreservice.listener.IActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoreService extends Service {

    /**
     * An action the service was asked to run and that has not been stopped.
     */
    private static class RunningAction {
        final int type;
        final IActionListener listener;

        RunningAction(int type, IActionListener listener) {
            this.type = type;
            this.listener = listener;
        }
    }

    private final Map<Integer, RunningAction> mActions = new HashMap<>();
    private final Map<String, String> mStatusTypes = new LinkedHashMap<>();
    private final Map<String, IStatusListener> mStatusListeners = new HashMap<>();
    private int mNextListenerId = 1;
    private IModuleCallback mModuleCallback;
    private ISpeechCallback mSpeechCallback;

    private synchronized int startAction(int reqId, int reqType, IActionListener listener) {
        RunningAction running = mActions.get(reqId);
        if (running != null && running.type == reqType) {
            return Definition.ACTION_RESPONSE_ALREADY_RUN;
        }
        mActions.put(reqId, new RunningAction(reqType, listener));
        return Definition.ACTION_RESPONSE_SUCCESS;
    }

    private int stopAction(int reqId, int reqType) throws RemoteException {
        RunningAction running;
        synchronized (this) {
            running = mActions.get(reqId);
            if (running == null || running.type != reqType) {
                return Definition.ACTION_RESPONSE_STOP_RES_ERROR;
            }
            mActions.remove(reqId);
        }
        if (running.listener != null) {
            running.listener.onResult(Definition.RESULT_STOP, null);
        }
        return Definition.ACTION_RESPONSE_STOP_SUCCESS;
    }

    private synchronized String registerStatusListener(String type, IStatusListener listener) {
        if (listener == null) {
            return null;
        }
        String id = String.valueOf(mNextListenerId++);
        mStatusTypes.put(id, type);
        mStatusListeners.put(id, listener);
        return id;
    }

    private synchronized boolean unregisterStatusListener(String id) {
        mStatusTypes.remove(id);
        return mStatusListeners.remove(id) != null;
    }

    private void sendStatusReport(String type, String data) throws RemoteException {
        List<IStatusListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, String> entry : mStatusTypes.entrySet()) {
                if (entry.getValue() != null && entry.getValue().equals(type)) {
                    targets.add(mStatusListeners.get(entry.getKey()));
                }
            }
        }
        for (IStatusListener listener : targets) {
            listener.onStatusUpdate(type, data);
        }
    }

    private final IModuleRegistry.Stub mModuleRegistry = new IModuleRegistry.Stub() {
        @Override
        public void setCallback(IModuleCallback callback) {
            mModuleCallback = callback;
        }

        @Override
        public boolean isActive() {
            return mModuleCallback != null;
        }

        @Override
        public void disableEmergency() {
        }

        @Override
        public void disableBattery() {
        }

        @Override
        public void resetSystemStatus() {
        }

        @Override
        public int startAction(int reqId, int reqType, String params, IActionListener listener) {
            return CoreService.this.startAction(reqId, reqType, listener);
        }

        @Override
        public int stopAction(int reqId, int reqType, boolean isResetHW) throws RemoteException {
            return CoreService.this.stopAction(reqId, reqType);
        }

        @Override
        public boolean finishModuleParser(int reqId, boolean result) {
            return mModuleCallback != null;
        }

        @Override
        public boolean finishModuleWithResponse(int reqId, boolean result, String response) {
            return mModuleCallback != null;
        }

        @Override
        public int setLambColor(int reqId, int target, int color) {
            return Definition.ACTION_RESPONSE_SUCCESS;
        }

        @Override
        public int setLambAnimation(int reqId, int r1, int g1, int b1, int tl, int tr, int r2, int g2, int b2) {
            return Definition.ACTION_RESPONSE_SUCCESS;
        }

        @Override
        public String registerStatusListener(String type, IStatusListener listener) {
            return CoreService.this.registerStatusListener(type, listener);
        }

        @Override
        public boolean unregisterStatusListener(String id) {
            return CoreService.this.unregisterStatusListener(id);
        }

        // The stand-in has no status socket to open or close.
        @Override
        public boolean startStatusSocket(String ip, int port) {
            return false;
        }

        @Override
        public boolean closeStatusSocket(String ip, int port) {
            return false;
        }

        @Override
        public void sendStatusReport(String type, String data) throws RemoteException {
            CoreService.this.sendStatusReport(type, data);
        }

        @Override
        public int getHWStatus(int reqId) {
            return 0;
        }
    };

    private final IFirstConfigRegistry.Stub mFirstConfigRegistry = new IFirstConfigRegistry.Stub() {
        @Override
        public int sendFirstConfigRequest(String apiName, String params) {
            return Definition.ACTION_RESPONSE_SUCCESS;
        }

        @Override
        public int sendFirstConfigCommand(String apiName, String params) {
            return Definition.ACTION_RESPONSE_SUCCESS;
        }

        @Override
        public String registerStatusListener(String type, IStatusListener listener) {
            return CoreService.this.registerStatusListener(type, listener);
        }

        @Override
        public boolean unregisterStatusListener(String id) {
            return CoreService.this.unregisterStatusListener(id);
        }

        @Override
        public int startAction(int reqId, int reqType, String params, IActionListener listener) {
            return CoreService.this.startAction(reqId, reqType, listener);
        }
    };

    /**
     * The stand-in has no speech pipeline: a speech request (wake-up, sleep, ...) changes nothing,
     * and the callback is kept only as the current one.
     */
    private final ISpeechRegistry.Stub mSpeechRegistry = new ISpeechRegistry.Stub() {
        @Override
        public void sendRequestWithType(String reqType, String reqParam, String reqExtra) {
        }

        @Override
        public void registerCallBack(ISpeechCallback callback) {
            mSpeechCallback = callback;
        }
    };

    /**
     * The clients tell the side they want by the intent's action: the registry's interface name,
     * or (RobotApi) the client's package name for the module side.
     */
    @Override
    public IBinder onBind(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (ISpeechRegistry.class.getName().equals(action)) {
            return mSpeechRegistry;
        }
        if (IFirstConfigRegistry.class.getName().equals(action)) {
            return mFirstConfigRegistry;
        }
        return mModuleRegistry;
    }
}
