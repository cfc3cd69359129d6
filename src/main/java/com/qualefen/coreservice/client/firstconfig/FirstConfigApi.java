/*
 * Client-side singleton that binds to the core service and forwards calls over its
 * IFirstConfigRegistry binder. connectApi starts the bind, and the connection callback stores the
 * proxy and raises the connected flag; every call after that uses the proxy. Most commands wrap a
 * command-type string and JSON params in a CommandBean, serialize it with the shared Gson, and
 * pass it to the private startAction with a numeric action type, adapting any CommandListener into
 * an ActionListener on the way. Failures over the binder are printed and turned into sentinel
 * return values instead of being thrown.
 */
package com.qualefen.coreservice.client.firstconfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IFirstConfigRegistry;
import com.qualefen.coreservice.IStatusListener;
import com.qualefen.coreservice.client.BaseApi;
import com.qualefen.coreservice.client.IntentUtil;
import com.qualefen.coreservice.client.actionbean.AutoChargeBean;
import com.qualefen.coreservice.client.actionbean.CommandBean;
import com.qualefen.coreservice.client.actionbean.InspectActionBean;
import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits its connect, disconnect and notify hooks from BaseApi.
 */
public class FirstConfigApi extends BaseApi {

    /**
     * One shared Gson instance, used for every bean and JSON serialization in this class.
     */
    private static Gson mGson = new Gson();

    /**
     * Volatile because the connection callbacks write it on the main thread, while
     * isServiceConnected may read it from any thread.
     */
    private volatile boolean mIsServiceConnected = false;

    private IFirstConfigRegistry firstConfigRegistry;

    private FirstConfigApi() {
    }

    /**
     * The holder class is loaded on first use, so the instance is created lazily and only once
     * under JVM class-initialization locking.
     */
    public static FirstConfigApi getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void connectApi(Context context) {
        Intent intent = IntentUtil.createExplicitIntent(
                "com.qualefen.coreservice.service.CoreService",
                IFirstConfigRegistry.class.getName());
        // Flags 0 omit BIND_AUTO_CREATE, so this bind does not create the service; the callbacks
        // fire only while the service runs.
        context.bindService(intent, apiConnection, 0);
    }

    @Override
    public void disconnectApi(Context context) {
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // that exception is swallowed to make repeated or early disconnects harmless.
            context.unbindService(apiConnection);
        } catch (IllegalArgumentException e) {
        }

    }

    protected ServiceConnection apiConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("FC_core", "FCApi onServiceConnected");
            // The proxy must be stored before the flag is raised and listeners are notified, so
            // that code reacting to the event can call through it.
            firstConfigRegistry = IFirstConfigRegistry.Stub.asInterface(service);

            mIsServiceConnected = true;

            notifyEventApiConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("FC_core", "FCApi onServiceDisconnected");
            // The flag is cleared and listeners are notified before the proxy is nulled.
            mIsServiceConnected = false;
            notifyEventApiDisconnected();

            firstConfigRegistry = null;
        }
    };

    /**
     * Each of these pass-through methods returns the service's answer, or a fallback (-1, null or
     * false) when the binder call throws RemoteException.
     */
    public int sendFirstConfigRequest(String apiName, String api) {
        try {
            Log.d("FC_core", "sendFirstConfigRequest type = " + apiName + ", param = " + api);
            return firstConfigRegistry.sendFirstConfigRequest(apiName, api);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int sendFirstConfigCommand(String apiName, String api) {
        try {
            return firstConfigRegistry.sendFirstConfigCommand(apiName, api);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String registerStatusListener(String apiName, IStatusListener listener) {
        try {
            return firstConfigRegistry.registerStatusListener(apiName, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean unregisterStatusListener(String key) {
        try {
            return firstConfigRegistry.unregisterStatusListener(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isServiceConnected() {
        return mIsServiceConnected;
    }

    private static class InstanceHolder {
        private static final FirstConfigApi instance = new FirstConfigApi();
    }


    /**
     * Uses a default timeout of 30000 ms.
     */
    public int startInspection(int reqId, ActionListener listener) {
        return startInspection(reqId, 30000L, listener);
    }//使用默认的时间

    public int startInspection(int reqId, long timeoutMills, ActionListener listener) {
        Log.d("FC_core", "========== startInspection timeout = " + timeoutMills + " ==================");
        InspectActionBean ispActionBean = new InspectActionBean();
        ispActionBean.setReqId(reqId);
        ispActionBean.setTimeOut(timeoutMills);
        String param = mGson.toJson(ispActionBean);
        try {
            // Calls the registry directly with action type 20 and returns -101 on RemoteException,
            // unlike startAction, which returns -1.
            return firstConfigRegistry.startAction(reqId, 20, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -101;
    }

    public int remoteRequestQrcode(int reqId, CommandListener listener) {
        CommandBean commandBean = new CommandBean("cmd_remote_qrcode", null, false);
        Log.d("FC_core", "FCApi remoteRequestQrcode reqId = " + reqId);
        return startAction(reqId, 177, mGson.toJson(commandBean), parseCommand(listener));

    }

    public int remoteBindStatus(int reqId, CommandListener listener) {
        JsonObject jsonObject = new JsonObject();
        // An empty JsonObject serializes as "{}", so this command sends an empty object as its
        // params, while the commands passing null send none.
        CommandBean commandBean = new CommandBean("cmd_remote_bind_status", jsonObject.toString(), false);
        Log.d("FC_core", "FCApi remoteBindStatus　reqId = " + reqId);
        return startAction(reqId, 183, mGson.toJson(commandBean), parseCommand(listener));
    }

    public int getPosition(int reqId, CommandListener listener) {
        CommandBean commandBean = new CommandBean("cmd_navi_get_position", null, false);
        return startAction(reqId, 171, mGson.toJson(commandBean), parseCommand(listener));
    }

    /**
     * Params become a JSON object with the keys direction, distance and linear_speed, sent with
     * action type 110; a JSONException while building it returns -3 without reaching the service.
     */
    public int motionLine(int reqId, String direction, float speed, float distance, CommandListener listener) {
        JSONObject jsonObj1 = null;
        try {
            jsonObj1 = new JSONObject();
            jsonObj1.put("direction", direction);
            jsonObj1.put("distance", distance);
            jsonObj1.put("linear_speed", speed);
            CommandBean commandBean = new CommandBean();
            commandBean.setContinue(false);
            commandBean.setParams(jsonObj1.toString());
            commandBean.setCmdType("cmd_navi_move_direction");
            return startAction(reqId, 110, mGson.toJson(commandBean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    public int switchChargeMode(int reqId, CommandListener listener) {
        CommandBean commandBean = new CommandBean("cmd_navi_switch_auto_charge_mode", null, false);
        return startAction(reqId, 175, mGson.toJson(commandBean), parseCommand(listener));
    }

    public int startAutoCharge(int reqId, CommandListener listener) {
        Log.d("FC_core", "startAutoCharge reqId = " + reqId);
        CommandBean commandBean = new CommandBean("cmd_can_auto_charge_start", null, false);
        return startAction(reqId, 172, mGson.toJson(commandBean), parseCommand(listener));
    }

    public int stopAutoCharge(int reqId) {
        CommandBean commandBean = new CommandBean("cmd_can_auto_charge_end", null, false);
        // Passes no listener, so no result is reported back to the caller.
        return startAction(reqId, 173, mGson.toJson(commandBean), null);
    }


    public int getChargeStatus(int reqId, CommandListener listener) {
        CommandBean commandBean = new CommandBean("cmd_can_get_charge_status", null, false);
        return startAction(reqId, 174, mGson.toJson(commandBean), parseCommand(listener));
    }

    public int setStartChargePoseAction(int reqId, long timeout, ActionListener listener) {
        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeout);
        return startAction(reqId, 22, mGson.toJson(bean), listener);
    }

    public int startNaviToAutoCharge(int reqId, long timeout, ActionListener listener) {
        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeout);
        return startAction(reqId, 21, mGson.toJson(bean), listener);
    }

    /**
     * The value object gets status and a fixed name; a non-empty msg that parses as a JSON object
     * goes under "position", and anything else goes under "msg" as text. An empty or null msg adds
     * neither key.
     */
    public int remoteChargePile(int reqId, String status, String msg, boolean result, CommandListener listener) {
        try {
            Log.d("FC_core", "remoteChargePile msg : " + msg);
            JsonObject value = new JsonObject();
            value.addProperty("status", status);

            value.addProperty("name", "回充点");
            if (!TextUtils.isEmpty(msg)){
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(msg);
                if (element != null && element.isJsonObject()) {
                    value.add("position", element);
                } else {
                    value.addProperty("msg", msg);
                }
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", "set_charging_pile");
            jsonObject.add("value", value);
            jsonObject.addProperty("result", result);
            // The outer {type, value, result} object is serialized to text and then embedded as a
            // string inside the serialized CommandBean.
            CommandBean commandBean = new CommandBean("cmd_remote_charge_pile", mGson.toJson(jsonObject), false);
            Log.d("FC_core", "FCApi remoteChargePile　reqId = " + reqId);
            return startAction(reqId, 202, mGson.toJson(commandBean), parseCommand(listener));
        } catch(Throwable e){
            Log.e("FC_core", "FCApi remoteChargePile e : " + e.getLocalizedMessage());
        }
        return 0;
    }

    public int remoteFirstCharge(int reqId, String status, boolean result, CommandListener listener) {
        try {
            JsonObject value = new JsonObject();
            value.addProperty("status", status);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", "first_recharging");
            jsonObject.add("value", value);
            jsonObject.addProperty("result", result);
            CommandBean commandBean = new CommandBean("cmd_remote_first_charging", mGson.toJson(jsonObject), false);
            Log.d("FC_core", "FCApi remoteFirstCharge　reqId = " + reqId);
            return startAction(reqId, 201, mGson.toJson(commandBean), parseCommand(listener));
        } catch(Throwable e){
            Log.e("FC_core", "remoteFirstCharge e : " + e.getLocalizedMessage());
        }
        return 0;
    }

    public int getPlace(int reqId, String posName , CommandListener listener){
        // posName is passed as the raw params string, not wrapped in JSON.
        CommandBean commandBean = new CommandBean("cmd_navi_get_place_name",posName, false);
        return startAction(reqId, 128, mGson.toJson(commandBean), parseCommand(listener));
    }

    public int isRobotEstimate(int reqId, CommandListener listener){
        CommandBean commandBean = new CommandBean("cmd_navi_is_estimate","", false);
        return startAction(reqId, 133, mGson.toJson(commandBean), parseCommand(listener));
    }


    /**
     * Common path for the command methods; it returns the service's result, or -1 when the binder
     * call throws RemoteException.
     */
    private int startAction(int reqId, int actionType, String param, ActionListener listener) {
        try {
            return firstConfigRegistry.startAction(reqId, actionType, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A null listener maps to null, so the action starts without a callback; otherwise each
     * onResult is forwarded unchanged to the CommandListener.
     */
    private ActionListener parseCommand(final CommandListener listener) {
        if (listener == null) {
            return null;
        }
        return new ActionListener() {
            @Override
            public void onResult(int status, String responseString) throws RemoteException {
                listener.onResult(status, responseString);
            }
        };
    }

    public int postSetPlaceToServer(int reqId,String json){
        CommandBean commandBean = new CommandBean("cmd_remote_post_set_place", json, false);
        // Sends the given JSON as params with no listener, so the only feedback is the returned
        // int.
        return startAction(reqId, 206, mGson.toJson(commandBean), null);
    }
}
