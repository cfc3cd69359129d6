/*
 * Client-side facade that binds to a core service and turns each robot request into a call on the
 * IModuleRegistry binder interface. connectServer starts the bind. apiConnection stores the
 * registry proxy when the bind completes and clears it on disconnect, and almost every other
 * method depends on that proxy being set. Requests take one of two shapes: a parameter bean
 * carrying the reqId, serialized with Gson and sent under a numeric action type, or a CommandBean
 * holding a command name and a JSON parameter string. CommandListener callbacks reach the service
 * through the parseCommand adapter, and continuous person-info results fan out from one shared
 * ActionListener to every registered PersonInfoListener.
 */
package com.qualefen.coreservice.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IModuleRegistry;
import com.qualefen.coreservice.client.actionbean.AutoChargeBean;
import com.qualefen.coreservice.client.actionbean.CommandBean;
import com.qualefen.coreservice.client.actionbean.CruiseParams;
import com.qualefen.coreservice.client.actionbean.FocusFollowBean;
import com.qualefen.coreservice.client.actionbean.FollowBean;
import com.qualefen.coreservice.client.actionbean.GongFuBean;
import com.qualefen.coreservice.client.actionbean.InspectActionBean;
import com.qualefen.coreservice.client.actionbean.LeadingParams;
import com.qualefen.coreservice.client.actionbean.NavigationBean;
import com.qualefen.coreservice.client.actionbean.PictureInfo;
import com.qualefen.coreservice.client.actionbean.Pose;
import com.qualefen.coreservice.client.actionbean.RegisterBean;
import com.qualefen.coreservice.client.actionbean.ResetEstimateParams;
import com.qualefen.coreservice.client.actionbean.SearchPersonBean;
import com.qualefen.coreservice.client.actionbean.UnRegisterBean;
import com.qualefen.coreservice.client.actionbean.WakeUpBean;
import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.listener.Person;
import com.qualefen.coreservice.client.listener.PersonInfoListener;
import com.qualefen.coreservice.client.module.ModuleCallbackApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance per process holds the binder proxy, the pending module callback and the
 * person-info listener list. Callers reach it through getInstance, since the constructor is
 * private.
 */
public class RobotApi extends BaseApi {

    /**
     * Fixed value sent as the mode field by switchDetectAlgorithm.
     */
    private static final String DETECT = "detect";
    /**
     * Fixed value sent as the algorithm field by switchDetectMode.
     */
    private static final String DETECT_BODY = "body";
    private static final String TAG = "RobotApi";
    /**
     * Proxy to the bound service. It is null before onServiceConnected and again after
     * onServiceDisconnected. Methods that dereference it directly, rather than checking it as
     * setCallback and isActive do, need the connection to be up first.
     */
    private IModuleRegistry mModuleRegistry = null;
    /**
     * Created eagerly when the class loads, so getInstance normally returns it without entering
     * its null branch.
     */
    private static RobotApi instance = new RobotApi();
    /**
     * One Gson instance is shared by all calls, both for serializing beans and for parsing person
     * lists. Gson instances can be used from several threads.
     */
    private static Gson mGson = new Gson();
    /**
     * Created lazily, once, in startGetAllPersonInfo and reused by every later call, so the
     * service sees the same listener object for action type 141 each time.
     */
    private ActionListener mPersonListener;


    /**
     * Returned when a direct registry call throws RemoteException, and on a JSON build failure in
     * startGetAllPersonInfo. The private startAction helper returns -1 in that case instead.
     */
    public static final int ERROR_REMOTE_VISITOR = -101;

    /**
     * Private so that construction goes through the static instance.
     */
    private RobotApi() {
    }

    @Override
    public boolean isApiConnectedService() {
        return super.isApiConnectedService();
    }

    /**
     * Returns the singleton and rebuilds it only if the static field has been set to null.
     */
    public static RobotApi getInstance() {
        if (instance == null) {
            instance = new RobotApi();
        }
        return instance;
    }

    /**
     * Kept so that disconnectApi can remove the same listener that connectServer registered.
     */
    private ApiListener apiListener = null;

    /**
     * 连接服务端
     *
     * @param context
     * @param listener
     */
    public void connectServer(Context context, ApiListener listener) {
        // The listener and context are stored before bindService, so the connection callbacks and
        // later unbinding can use them as soon as the bind completes.
        apiListener = listener;
        this.ctx = context;
        this.addApiEventListener(listener);
        // The target is named by the service class string together with the caller's own package
        // name, both handed to IntentUtil.
        Intent intent = IntentUtil.createExplicitIntent("com.qualefen.coreservice.service.CoreService",
                context.getPackageName());
        // Tells the service which client package is binding.
        intent.putExtra("client_package_name", context.getPackageName());
        // BIND_AUTO_CREATE makes Android create the service if it is not already running. The bind
        // result arrives later on apiConnection, not from this call.
        context.bindService(intent, apiConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnectApi() {
        // Undoes connectServer in reverse order: the event listener is dropped first, then the
        // service is unbound.
        try {
            // The removal runs inside the log call's argument, so it happens whether or not debug
            // logging is shown.
            Log.d(TAG, "disconnectApi removeApiEventListener : " + removeApiEventListener(apiListener));

            // ctx is set only by connectServer, so without an earlier connect there is nothing to
            // unbind.
            if (ctx != null) {
                Log.d(TAG, "unbindService apiConnection ");
                ctx.unbindService(apiConnection);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接服务端的回调接口client实现
     */
    protected ServiceConnection apiConnection = new ServiceConnection() {
        // Android calls this on the main thread once the bind completes.
        public void onServiceConnected(ComponentName comp, IBinder service) {
            // asInterface wraps the raw binder in the typed proxy that every request uses. The
            // field is set before the flag and the event, so listeners told about the connection
            // can already make calls.
            mModuleRegistry = IModuleRegistry.Stub.asInterface(service);
            mIsServiceConnected = true;
            notifyEventApiConnected();
            // Replays a callback that setCallback stored while disconnected. mModuleRegistry is
            // already set at this point, so setCallback takes its remote branch instead of storing
            // the callback again.
            if (mCallback != null) {
                setCallback(mCallback);
            }
        }

        // Marks the service as gone and notifies listeners, then clears the proxy. mCallback is
        // not cleared, so the stored callback is sent again on the next onServiceConnected.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIsServiceConnected = false;
            notifyEventApiDisconnected();
            mModuleRegistry = null;
        }
    };

    /**
     * 激活模块
     */
    private ModuleCallbackApi mCallback;

    /**
     * 模块设置接口
     *
     * @param callback
     */
    public void setCallback(ModuleCallbackApi callback) {
        // Without a proxy, the callback is only remembered in mCallback and sent later from
        // onServiceConnected. With a proxy, it goes straight to the service and mCallback keeps
        // its earlier value, so a later reconnect replays whatever mCallback already held.
        if (mModuleRegistry == null) {
            mCallback = callback;
            return;
        }
        try {
            // A RemoteException here is logged and the callback is not retried.
            mModuleRegistry.setCallback(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断模块是否激活
     *
     * @return
     */
    public boolean isActive() {
        // Returns false both when not connected and when the binder call fails, so callers cannot
        // tell those cases apart from an inactive module.
        if (mModuleRegistry != null) {
            try {
                return mModuleRegistry.isActive();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void unregisterModule(String packageName) {
    }

    /**
     * Calls the registry without a null check, so the service must be connected first. A
     * RemoteException is only logged.
     */
    public void disableEmergency() {
        try {
            mModuleRegistry.disableEmergency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same precondition and error handling as disableEmergency.
     */
    public void disableBattery() {
        try {
            mModuleRegistry.disableBattery();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same precondition and error handling as disableEmergency.
     */
    public void resetSystemStatus() {
        try {
            mModuleRegistry.resetSystemStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放动画
     */
    public int startPlayAction(int reqId, GongFuBean bean, ActionListener listener) {
        // A null bean is rejected with -1 before any remote call. That code differs from the
        // ERROR_REMOTE_VISITOR returned when the binder call fails.
        if (bean == null) {
            return -1;
        }

        // Writes reqId into the caller's bean so the serialized JSON carries the same id as the
        // binder call. The caller's object is changed by this.
        bean.setReqId(reqId);
        String param = mGson.toJson(bean);
        try {
            // stopPlayAction uses the same action type 27 together with the reqId.
            return mModuleRegistry.startAction(reqId, 27, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 停止播放动画
     */
    public int stopPlayAction(int reqId) {
        // Stops action type 27 with the third argument fixed to true. Returns ERROR_REMOTE_VISITOR
        // on RemoteException.
        try {
            return mModuleRegistry.stopAction(reqId, 27, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 导航录制开始
     *
     * @param reqId
     * @param leadParams
     * @param listener
     */
    public int startLead(int reqId, LeadingParams leadParams, ActionListener listener) {
        // Same shape as startPlayAction: null params give -1. Otherwise reqId is written into the
        // caller's object, which is then sent as type 12.
        if (leadParams == null) {
            return -1;
        }

        leadParams.setReqId(reqId);
        String param = mGson.toJson(leadParams);
        try {
            return mModuleRegistry.startAction(reqId, 12, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 导航录制停止
     *
     * @param reqId
     * @param byForce
     */
    public int stopLead(int reqId, boolean byForce) {
        // The caller's byForce flag is passed unchanged as the stopAction flag for type 12.
        try {
            return mModuleRegistry.stopAction(reqId, 12, byForce);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 导航跟随开始
     *
     * @param reqId      请求Id
     * @param personName 跟随人名
     * @param type       跟随类型
     * @param lostTimer  丢失时间控制
     * @param listener   ActionListener
     * @return
     */
    public int startFollow(int reqId, String personName, int type, long lostTimer, ActionListener listener) {
        // Builds a fresh FollowBean from the arguments, so nothing the caller owns is modified,
        // unlike startPlayAction. lostTimer is passed as given.
        FollowBean followParams = new FollowBean();
        followParams.setReqId(reqId);
        followParams.setPersonName(personName);
        followParams.setType(type);
        followParams.setLostTimer(lostTimer);

        String param = mGson.toJson(followParams);
        try {
            // Type 13 is the same value that stopFollow passes to stopAction.
            return mModuleRegistry.startAction(reqId, 13, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * Stops type 13 with the flag fixed to true.
     */
    public int stopFollow(int reqId) {
        try {
            return mModuleRegistry.stopAction(reqId, 13, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 聚焦跟随开始
     *
     * @param reqId     请求Id
     * @param personId  跟随人Id
     * @param lostTimer 丢失时间控制
     * @param listener  ActionListener
     * @return
     */
    public int startFocusFollow(int reqId, int personId, long lostTimer, float maxDistance, ActionListener listener) {
        // Fills a FocusFollowBean, including the maxDistance limit, and sends it as type 17.
        FocusFollowBean followParams = new FocusFollowBean();
        followParams.setReqId(reqId);
        followParams.setPersonId(personId);
        followParams.setLostTimer(lostTimer);
        followParams.setMaxDistance(maxDistance);

        String param = mGson.toJson(followParams);
        try {
            return mModuleRegistry.startAction(reqId, 17, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * This overload passes false as the stopAction flag, unlike most stop methods here. The
     * overload below lets the caller choose the flag.
     */
    public int stopFocusFollow(int reqId) {
        try {
            return mModuleRegistry.stopAction(reqId, 17, false);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 聚焦跟随停止服务
     *
     * @param reqId
     * @param jni
     * @return
     */
    public int stopFocusFollow(int reqId, boolean jni) {
        // Passes the caller's jni flag straight through as the stopAction flag for type 17.
        try {
            return mModuleRegistry.stopAction(reqId, 17, jni);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 导航开始
     *
     * @param reqId               请求Id
     * @param destination         导航目的地
     * @param coordinateDeviation 导航到点时容许偏差
     * @param timeout             超时停止间隔
     * @param listener
     * @return
     */
    public int startNavigation(int reqId, String destination, double coordinateDeviation, long timeout, ActionListener listener) {
        // timeout goes into the bean's time field, and the whole bean is sent as type 14.
        NavigationBean bean = new NavigationBean();
        bean.setReqId(reqId);
        bean.setDestination(destination);
        bean.setTime(timeout);
        bean.setCoordinateDeviation(coordinateDeviation);

        String param = mGson.toJson(bean);
        try {
            return mModuleRegistry.startAction(reqId, 14, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 导航停止
     *
     * @param reqId
     * @return ErrorCode 用于标识命令是否发送成功
     */
    public int stopNavigation(int reqId) {
        // Stops type 14 with the flag true.
        try {
            return mModuleRegistry.stopAction(reqId, 14, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * @param reqId                  请求Id
     * @param route
     * @param startNo
     * @param needDockingPointNumber
     * @param listener
     * @return
     */
    public int startCruise(int reqId, List<Pose> route, int startNo, List<Integer> needDockingPointNumber, ActionListener listener) {
        // The route, start index and docking point list go into CruiseParams unchanged and are
        // serialized together as type 23. With Gson's default settings, a null list field is left
        // out of the JSON.
        CruiseParams cruiseParams = new CruiseParams();
        cruiseParams.setReqId(reqId);
        cruiseParams.setDockingPoints(needDockingPointNumber);
        cruiseParams.setRoute(route);
        cruiseParams.setStartPoint(startNo);

        String param = mGson.toJson(cruiseParams);
        try {
            return mModuleRegistry.startAction(reqId, 23, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * This stopCruise takes only reqId and stops action type 23. The overload that takes a
     * CommandListener instead sends a separate command under type 121.
     */
    public int stopCruise(int reqId) {
        try {
            return mModuleRegistry.stopAction(reqId, 23, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }


    /**
     * 人脸注册
     */
    public int startRegister(int reqId, String personName, long registerTimer, int imageCount, long imageIntervalMs, ActionListener listener) {
        // registerTimer maps to the time field, imageCount to count and imageIntervalMs to
        // secondDelay. The bean is then sent as type 15.
        RegisterBean bean = new RegisterBean();
        bean.setReqId(reqId);
        bean.setPersonName(personName);
        bean.setTime(registerTimer);
        bean.setCount(imageCount);
        bean.setSecondDelay(imageIntervalMs);

        String param = mGson.toJson(bean);
        try {
            return mModuleRegistry.startAction(reqId, 15, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }


    /**
     * 人脸注册 取消
     */
    public int stopRegister(int reqId) {
        // Cancels type 15 with the flag true.
        try {
            return mModuleRegistry.stopAction(reqId, 15, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * 删除已注册的人脸
     *
     * @param reqId    请求Id
     * @param userName 注册时的用户名
     * @param listener
     * @return
     */
    public int startUnRegister(int reqId, String userName, ActionListener listener) {
        // Only reqId and the name used at registration are sent, under type 16.
        UnRegisterBean bean = new UnRegisterBean();
        bean.setReqId(reqId);
        bean.setName(userName);

        String param = mGson.toJson(bean);
        try {
            return mModuleRegistry.startAction(reqId, 16, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * angle is forwarded in a WakeUpBean as type 18. stopWakeUp ends the same type.
     */
    public int wakeUp(int reqId, float angle, ActionListener listener) {
        WakeUpBean bean = new WakeUpBean();
        bean.setReqId(reqId);
        bean.setAngle(angle);

        String param = mGson.toJson(bean);
        try {
            return mModuleRegistry.startAction(reqId, 18, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    public int stopWakeUp(int reqId) {
        try {
            return mModuleRegistry.stopAction(reqId, 18, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * cameraType, the person name and searchTimeout travel together as type 19, which
     * stopSearchPerson ends.
     */
    public int startSearchPerson(int reqId, int cameraType, String personName, long timeout, ActionListener listener) {
        SearchPersonBean bean = new SearchPersonBean();
        bean.setReqId(reqId);
        bean.setCameraType(cameraType);
        bean.setPersonName(personName);
        bean.setSearchTimeout(timeout);

        String param = mGson.toJson(bean);
        try {
            return mModuleRegistry.startAction(reqId, 19, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    public int stopSearchPerson(int reqId) {
        try {
            return mModuleRegistry.stopAction(reqId, 19, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**
     * Holds every PersonInfoListener that wants the continuous person stream. Changes to it and
     * the fan-out loops all lock on the list itself.
     */
    private final ArrayList<PersonInfoListener> mAllPersonInfoListener = new ArrayList<>();

    /**
     * Defaults isNeedInvalidPerson to false.
     */
    public int startGetAllPersonInfo(int reqId, PersonInfoListener listener) {
        return startGetAllPersonInfo(reqId, listener, false);
    }

    public int startGetAllPersonInfo(int reqId, PersonInfoListener listener, boolean isNeedInvalidPerson) {
        // The listener is registered before the request is built or sent. The contains check keeps
        // a listener from being added twice and so receiving every update twice. The listener
        // stays registered even if the request below fails.
        synchronized (mAllPersonInfoListener) {
            if (!mAllPersonInfoListener.contains(listener)) {
                mAllPersonInfoListener.add(listener);
            }
        }
        String param = "";
        try {
            // The params JSON asks for continuous delivery and encodes the boolean as 1 or 0. For
            // example, true gives "looper":"continuous" with "isNeedInvalidPerson":1.
            JSONObject json = new JSONObject();
            json.put("looper", "continuous");
            json.put("isNeedInvalidPerson", isNeedInvalidPerson ? 1 : 0);
            param = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build failure returns ERROR_REMOTE_VISITOR without contacting the service.
            return ERROR_REMOTE_VISITOR;
        }
        CommandBean bean = new CommandBean();
        bean.setCmdType("cmd_head_get_all_person_infos");
        bean.setReqId(reqId);
        bean.setParams(param);
        // Marked as continuing, unlike the one-shot commands elsewhere in the class, which pass
        // false.
        bean.setContinue(true);
        final String jsonParam = mGson.toJson(bean);
        try {
            // A TypeToken is needed because List<Person> loses its element type at runtime. The
            // type is captured by the listener created below.
            final Type type = new TypeToken<List<Person>>() {
            }.getType();
            // Once the shared listener exists, each later call re-sends type 141 with this call's
            // reqId and params, using the same listener object.
            if (mPersonListener != null) {
                return mModuleRegistry.startAction(reqId, 141, jsonParam, mPersonListener);
            } else {
                // Created only on the first call. The anonymous class captures that call's reqId
                // and jsonParam, so a restart from onError always repeats the first call's
                // request, even after later calls with other ids or flags.
                mPersonListener = new ActionListener() {

                    @Override
                    public void onResult(int resultCode, String result) throws RemoteException {
                        // A result code of -1 is dropped entirely: neither the PersonInfoListeners
                        // nor the base handler see it.
                        if (resultCode == -1) {
                            return;
                        }
                        // Forwards the raw result to every registered listener while holding the
                        // list lock. Listeners must not add or remove themselves from inside these
                        // callbacks, because that would change the list while it is being
                        // iterated.
                        synchronized (mAllPersonInfoListener) {
                            for (PersonInfoListener infoListener : mAllPersonInfoListener) {
                                infoListener.onResult(resultCode, result);
                            }
                        }
                        // The base ActionListener handling runs after the fan-out.
                        super.onResult(resultCode, result);
                    }

                    // Only error -119 is acted on. Every other error code is ignored here and is
                    // not passed to any PersonInfoListener.
                    @Override
                    public void onError(int errorCode, String errorString) throws RemoteException {
                        // restart the request while listeners are still registered
                        if (errorCode == -119) {
                            // The restart happens only while some listener is still registered, so
                            // removing the last listener lets the stream end.
                            if (mAllPersonInfoListener.size() > 0) {
                                Log.d(TAG, "Get all person restart");
                                // Re-sends the captured first request with the same shared
                                // listener. Its return value is discarded.
                                mModuleRegistry.startAction(reqId, 141, jsonParam, mPersonListener);
                            }
                        }
                    }

                    // Each status update carries a JSON person list. It is parsed once, and the
                    // same List object is handed to every listener.
                    @Override
                    public void onStatusUpdate(int status, String data) throws RemoteException {
                        List<Person> persons;
                        try {
                            // Any parse failure, such as malformed JSON, becomes an empty list, so
                            // listeners still receive the status.
                            persons = mGson.fromJson(data, type);
                        } catch (Exception e) {
                            persons = new ArrayList<>();
                        }
                        synchronized (mAllPersonInfoListener) {
                            for (PersonInfoListener infoListener : mAllPersonInfoListener) {
                                infoListener.onData(status, persons);
                            }
                        }
                        super.onStatusUpdate(status, data);
                    }
                };
                // First-call path: sends type 141 with the newly created listener.
                return mModuleRegistry.startAction(reqId, 141, jsonParam, mPersonListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only when a binder call throws RemoteException.
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * Unregisters one listener and stops the shared stream only when no listener is left.
     */
    public int stopGetAllPersonInfo(int reqId, PersonInfoListener listener) {
        Log.d(TAG, "Stop all person info : " + mAllPersonInfoListener.size());
        synchronized (mAllPersonInfoListener) {
            if (mAllPersonInfoListener.contains(listener)) {
                mAllPersonInfoListener.remove(listener);
            }
            // While other listeners remain, this returns the remaining count without any remote
            // call. Example: with listeners A and B, stopping A returns 1 and the stream keeps
            // running; stopping B then sends stopAction for type 141.
            if (mAllPersonInfoListener.size() > 0) {
                return mAllPersonInfoListener.size();
            }
        }

        // Reached only with an empty list, including when the given listener was never registered
        // and no others exist. The reqId passed here is the one sent to stopAction.
        try {
            Log.d(TAG, "Stop all person info ###");
            return mModuleRegistry.stopAction(reqId, 141, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
    }


    /**
     * 用于告诉Core有技能结束
     *
     * @return
     */
    public boolean finishModuleParser(int reqId, boolean isSuccess) {
        // Returns false on RemoteException as well as when the service itself reports false.
        try {
            return mModuleRegistry.finishModuleParser(reqId, isSuccess);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same as the two-argument form, but it also hands a result string to the service through
     * finishModuleWithResponse.
     */
    public boolean finishModuleParser(int reqId, boolean isSuccess, String result) {
        try {
            return mModuleRegistry.finishModuleWithResponse(reqId, isSuccess, result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isNavigationReady() {
        return true;
    }


    /**
     * Without a distance, Float.MAX_VALUE is sent as the distance value. goForward, turnLeft and
     * turnRight use the same default.
     */
    public int goBackward(int reqId, float speed, CommandListener listener) {
        return goBackward(reqId, speed, Float.MAX_VALUE, listener);
    }

    /**
     * Speed and distance reach motionLine as given, with no unit conversion, unlike the turning
     * methods.
     */
    public int goBackward(int reqId, float speed, float distance, CommandListener listener) {
        return motionLine(reqId, "backward", speed, distance, listener);
    }

    public int goForward(int reqId, float speed, CommandListener listener) {
        return goForward(reqId, speed, Float.MAX_VALUE, listener);
    }

    public int goForward(int reqId, float speed, float distance, CommandListener listener) {
        return motionLine(reqId, "forward", speed, distance, listener);
    }

    public int turnLeft(int reqId, float speed, CommandListener listener) {
        return turnLeft(reqId, speed, Float.MAX_VALUE, listener);
    }

    /**
     * turnLeft and turnRight take degrees, and motionAngle converts them to radians before
     * sending.
     */
    public int turnLeft(int reqId, float speed, float angle, CommandListener listener) {
        return motionAngle(reqId, "turn_left", speed, angle, listener);
    }

    public int turnRight(int reqId, float speed, CommandListener listener) {
        return turnRight(reqId, speed, Float.MAX_VALUE, listener);
    }

    public int turnRight(int reqId, float speed, float angle, CommandListener listener) {
        return motionAngle(reqId, "turn_right", speed, angle, listener);
    }

    /**
     * A fixed 180 degrees, which motionAngle turns into π ≈ 3.1416 radians.
     */
    public int turnBack(int reqId, float speed, CommandListener listener) {
        return motionAngle(reqId, "turn_back", speed, 180f, listener);
    }

    /**
     * Sends Float.MAX_VALUE as the angle, which motionAngle passes through without converting.
     */
    public int rotate(int reqId, float speed, CommandListener listener) {
        return motionAngle(reqId, "rotate", speed, Float.MAX_VALUE, listener);
    }

    /**
     * Linear and angular navigation speeds go in one JSON params string, sent under type 11 as a
     * one-shot command.
     */
    public int setNavigationSpeed(int reqId, float linearSpeed, float angularSpeed, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            // org.json rejects NaN and infinite numbers with JSONException, so such input leads to
            // the -3 return.
            json.put("navigation_linear_speed", linearSpeed);
            json.put("navigation_angular_speed", angularSpeed);
            CommandBean bean = new CommandBean();
            bean.setCmdType("cmd_navi_set_navigation_speed");
            bean.setParams(json.toString());
            bean.setContinue(false);
            // Goes through the private startAction, so a RemoteException yields -1 while a JSON
            // failure yields -3.
            return startAction(reqId, 11, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Like setNavigationSpeed, but it also sends the two acceleration values. It uses the same
     * action type 11 with a different command name.
     */
    public int changeNavigationSpeed(int reqId, float accLinearSpeed, float linearSpeed, float accAngularSpeed, float angularSpeed, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("navigation_acclinear_speed", accLinearSpeed);
            json.put("navigation_linear_speed", linearSpeed);
            json.put("navigation_accangular_speed", accAngularSpeed);
            json.put("navigation_angular_speed", angularSpeed);
            CommandBean bean = new CommandBean();
            bean.setContinue(false);
            bean.setCmdType("cmd_navi_change_navigation_speed");
            bean.setParams(json.toString());
            return startAction(reqId, 11, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Starting and stopping velocity reports share type 11 and differ only in the command name.
     * Neither sends params.
     */
    public int startVelocityReport(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean();
        bean.setCmdType("cmd_navi_start_velocity_report");
        bean.setContinue(false);
        return startAction(reqId, 11, mGson.toJson(bean), parseCommand(listener));
    }

    public int stopVelocityReport(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean();
        bean.setCmdType("cmd_navi_stop_velocity_report");
        bean.setContinue(false);
        return startAction(reqId, 11, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Sends three per-axis acceleration limits as type 114.
     */
    public int setMaxAcceleration(int reqId, float xAccelerate, float yAccelerate, float zAccelerate, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("x_accelerate", xAccelerate);
            json.put("y_accelerate", yAccelerate);
            json.put("z_accelerate", zAccelerate);
            CommandBean bean = new CommandBean();
            bean.setCmdType("cmd_navi_set_max_acceleration");
            bean.setParams(json.toString());
            bean.setContinue(false);
            return startAction(reqId, 114, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * 单位：角度
     */
    protected int motionAngle(int reqId, String direction, float speed, float angle, CommandListener listener) {
        // Converts both speed and angle from degrees to radians; for example, speed 90 becomes
        // about 1.5708. Float.MAX_VALUE is checked for and passed unchanged, since converting it
        // would give a different large number rather than the value the straight-line methods
        // send.
        return motionLine(reqId, direction, (float) Math.toRadians(speed),
                angle == Float.MAX_VALUE ? Float.MAX_VALUE : (float) Math.toRadians(angle), listener);
    }

    /**
     * 单位：弧度
     */
    public int motionLine(int reqId, String direction, float speed, float distance, CommandListener listener) {
        // Builds one cmd_navi_move_direction command from direction, distance and speed, sent as
        // type 110. The forward, backward, turn, turnBack and rotate helpers above all end up
        // here.
        try {
            JSONObject json = new JSONObject();
            json.put("direction", direction);
            // Speed is written under linear_speed even for turns, where motionAngle has already
            // converted it to radians.
            json.put("distance", distance);
            json.put("linear_speed", speed);
            CommandBean bean = new CommandBean();
            bean.setContinue(false);
            bean.setParams(json.toString());
            bean.setCmdType("cmd_navi_move_direction");
            return startAction(reqId, 110, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // -3 marks a JSON build failure, distinct from the -1 that startAction returns on
        // RemoteException.
        return -3;
    }

    /**
     * Moves with a linear speed and an angular speed together, sent as type 111 with
     * cmd_navi_move_direction_angle.
     */
    public int motionArc(int reqId, float linearSpeed, float angularSpeed, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("linear_speed", linearSpeed);
            json.put("angular_speed", angularSpeed);
            CommandBean bean = new CommandBean();
            bean.setContinue(false);
            bean.setCmdType("cmd_navi_move_direction_angle");
            bean.setParams(json.toString());
            return startAction(reqId, 111, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * A distance-and-angle move at a given linear speed, sent as type 112.
     */
    public int motionArc(int reqId, float distance, float angle, float linearSpeed, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("distance", distance);
            json.put("angle", angle);
            json.put("linear_speed", linearSpeed);
            CommandBean bean = new CommandBean();
            bean.setContinue(false);
            bean.setCmdType("cmd_navi_move_distance_angle");
            bean.setParams(json.toString());
            return startAction(reqId, 112, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Same command and type 112 as the overload above, but it sends angular_speed and latency in
     * place of linear_speed.
     */
    public int motionArc(int reqId, float distance, float angle, float angularSpeed, float latency, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("distance", distance);
            json.put("angle", angle);
            json.put("angular_speed", angularSpeed);
            json.put("latency", latency);
            CommandBean bean = new CommandBean();
            bean.setContinue(false);
            bean.setCmdType("cmd_navi_move_distance_angle");
            bean.setParams(json.toString());
            return startAction(reqId, 112, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Stops motion through a command on type 113 rather than through stopAction.
     */
    public int stopMove(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_stop_move", "", false);
        return startAction(reqId, 113, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * This and the similar command methods that follow wrap the caller's params string unchanged,
     * together with a command name and a fixed action type, in a non-continuing CommandBean. The
     * params are not checked on this side.
     */
    public int setLocation(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_location", params, false);
        return startAction(reqId, 107, mGson.toJson(bean), parseCommand(listener));
    }

    public int setPoseLocation(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_pose_location", params, false);
        return startAction(reqId, 123, mGson.toJson(bean), parseCommand(listener));
    }

    public int setCurrentMap(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_switch_current_map", params, false);
        return startAction(reqId, 26, mGson.toJson(bean), parseCommand(listener));
    }

    public int getFullCheckStatus(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_full_check_status", "", false);
        return startAction(reqId, 28, mGson.toJson(bean), parseCommand(listener));
    }

    public int setPoseEstimate(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_pose_estimate", params, false);
        return startAction(reqId, 124, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Passes the caller's CommandListener straight through instead of wrapping it with
     * parseCommand. Every ActionListener callback, not just onResult and onStatusUpdate, therefore
     * reaches it directly. This compiles only because CommandListener is an ActionListener.
     */
    public int setFixedEstimate(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_fixed_estimate", params, false);
        return startAction(reqId, 226, mGson.toJson(bean), listener);
    }

    /**
     * The package name is sent as the params string of the config command.
     */
    public int setNavigationConfig(int reqId, String pkgName, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_config", pkgName, false);
        return startAction(reqId, 207, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationConfig(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_config", "", false);
        return startAction(reqId, 208, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Starting and stopping map creation use separate types, 125 and 126. Only the stop call
     * carries the caller's params.
     */
    public int startCreatingMap(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_start_creating_map", "", false);
        return startAction(reqId, 125, mGson.toJson(bean), parseCommand(listener));
    }

    public int stopCreatingMap(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_stop_creating_map", params, false);
        return startAction(reqId, 126, mGson.toJson(bean), parseCommand(listener));
    }

    public int switchMap(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_switch_map", params, false);
        return startAction(reqId, 127, mGson.toJson(bean), parseCommand(listener));
    }

    public int removeMap(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_remove_map", params, false);
        return startAction(reqId, 165, mGson.toJson(bean), parseCommand(listener));
    }

    public int refreshMd5(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_refresh_md5", params, false);
        return startAction(reqId, 219, mGson.toJson(bean), parseCommand(listener));
    }

    public int removeLocation(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_remove_location", params, false);
        return startAction(reqId, 166, mGson.toJson(bean), parseCommand(listener));
    }

    public int getPlaceList(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_place_list", "", false);
        return startAction(reqId, 129, mGson.toJson(bean), parseCommand(listener));
    }

    public int getPlaceListWithName(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_place_list_with_name", "", false);
        return startAction(reqId, 211, mGson.toJson(bean), parseCommand(listener));
    }

    public int getPlaceListWithNameList(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_placelist_with_namelist", params, false);
        return startAction(reqId, 212, mGson.toJson(bean), parseCommand(listener));
    }

    public int getPlace(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_place_name", params, false);
        return startAction(reqId, 128, mGson.toJson(bean), parseCommand(listener));
    }

    public int goPosition(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_go_position", params, false);
        return startAction(reqId, 131, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Stops type 131, the type that goPosition starts. Returns -1 on RemoteException.
     */
    public int stopGoPosition(int reqId) {
        try {
            return mModuleRegistry.stopAction(reqId, 131, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public int getLocation(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_location", params, false);
        return startAction(reqId, 108, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationLineSpeed(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_navigation_line_speed", "", false);
        return startAction(reqId, 116, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationAngleSpeed(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_navigation_angle_speed", "", false);
        return startAction(reqId, 115, mGson.toJson(bean), parseCommand(listener));
    }

    public int isRobotInlocations(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_is_in_location", params, false);
        return startAction(reqId, 109, mGson.toJson(bean), parseCommand(listener));
    }

    public int isRobotEstimate(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_is_estimate", "", false);
        return startAction(reqId, 133, mGson.toJson(bean), parseCommand(listener));
    }

    public int saveRobotEstimate(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_save_estimate", "", false);
        return startAction(reqId, 134, mGson.toJson(bean), parseCommand(listener));
    }

    public int goDefaultTheta(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_go_default_theta", "", false);
        return startAction(reqId, 135, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Sends the command with null params under type 106.
     */
    public int isInNavigation(int reqId, CommandListener listener) {
        CommandBean cmdBean = new CommandBean("cmd_navi_is_in_navigation", null, false);
        return startAction(reqId, 106, mGson.toJson(cmdBean), parseCommand(listener));
    }

    /**
     * Sent with no listener, so the caller learns only the immediate return code of type 175.
     */
    public int switchChargeMode(int reqId) {
        CommandBean cmdBean = new CommandBean("cmd_navi_switch_auto_charge_mode", null, false);
        return startAction(reqId, 175, mGson.toJson(cmdBean), null);
    }

    /**
     * Moves the head to absolute horizontal 0 and vertical 70.
     */
    public int resetHead(int reqId, CommandListener listener) {
        return moveHead(reqId, "absolute", "absolute", 0, 70, listener);
    }

    public int resetHeadAngle(int reqId, String groupName, String params, CommandListener listener) {
        // vAngle starts at 0 so it has a value if parsing fails before it is assigned. hAngle is
        // set in both the normal and the catch path.
        int vAngle = 0;
        int hAngle;
        try {
            // A params string that is not valid JSON, or is null, lands in the catch, and both
            // angles end up 0.
            JSONObject json = new JSONObject(params);
            // optInt gives 0 for a missing or non-numeric key. For example, params {"vertical":30}
            // move the head to horizontal 0, vertical 30.
            vAngle = json.optInt("vertical");
            hAngle = json.optInt("horizontal");
        } catch (Exception e) {
            e.printStackTrace();
            hAngle = 0;
        }

        return moveHead(reqId, "absolute", "absolute", hAngle, vAngle, listener);
    }

    /**
     * Turns in place by a signed angle, in degrees, read from the params JSON.
     */
    public int navMoveRotation(int reqId, String groupName, String params, CommandListener listener) {
        try {
            JSONObject json = new JSONObject(params);
            // Reading the value through toString accepts both numbers and numeric strings. A
            // missing key throws JSONException, which gives -3. Non-numeric text throws
            // NumberFormatException, which this method does not catch.
            float angleFloat = Float.valueOf(json.get("angle").toString());
            String diretion = "turn_right";
            // Positive angles turn right, while zero and negative angles turn left. For example,
            // -45 gives turn_left with a distance of 0.7854 radians.
            if (angleFloat > 0) {
                diretion = "turn_right";
            } else {
                diretion = "turn_left";
            }

            JSONObject motionObject = new JSONObject();
            motionObject.put("direction", diretion);
            // Only the magnitude is sent, converted to radians, because direction already carries
            // the sign.
            motionObject.put("distance", (float) Math.toRadians(Math.abs(angleFloat)));
            // Every rotation from this method sends a fixed speed of 0.8 and the
            // no_need_acceleration flag. It uses the same command and type 110 as motionLine.
            motionObject.put("linear_speed", 0.8f);
            motionObject.put("no_need_acceleration", true);

            CommandBean bean = new CommandBean();
            bean.setContinue(false);
            bean.setParams(motionObject.toString());
            bean.setCmdType("cmd_navi_move_direction");
            return startAction(reqId, 110, mGson.toJson(bean), parseCommand(listener));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return -3;
    }

    /**
     * The camera location is wrapped in a one-key JSON object and sent as type 139. Returns -1 on
     * a JSON failure.
     */
    public int switchCamera(int reqId, String cameraLocation, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("location", cameraLocation);
            CommandBean bean = new CommandBean("cmd_head_switch_camera", json.toString(), false);
            return startAction(reqId, 139, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Starting and stopping face recording both use reqId 0 and type 222 with no listener. Only
     * the command name tells them apart.
     */
    public int startRecordFaceData() {
        CommandBean bean = new CommandBean("cmd_head_record_face_start", "", false);
        return startAction(0, 222, mGson.toJson(bean), null);
    }

    public int stopRecordFaceData() {
        CommandBean bean = new CommandBean("cmd_head_record_face_stop", "", false);
        return startAction(0, 222, mGson.toJson(bean), null);
    }

    /**
     * Head move without speeds; resetHead and resetHeadAngle go through this overload. The integer
     * angles are placed under horizontal and vertical, together with their modes.
     */
    public int moveHead(int reqId, String hMode, String vMode, int hAngle, int vAngle, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("hmode", hMode);
            json.put("vmode", vMode);
            json.put("horizontal", hAngle);
            json.put("vertical", vAngle);
            CommandBean bean = new CommandBean("cmd_head_move_head", json.toString(), false);
            return startAction(reqId, 138, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Adds hspeed and vspeed to the same cmd_head_move_head command on type 138.
     */
    public int moveHead(int reqId, String hMode, String vMode, int hAngle, int vAngle, int hSpeed, int vSpeed, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("hspeed", hSpeed);
            json.put("vspeed", vSpeed);
            json.put("hmode", hMode);
            json.put("vmode", vMode);
            json.put("horizontal", hAngle);
            json.put("vertical", vAngle);
            CommandBean bean = new CommandBean("cmd_head_move_head", json.toString(), false);
            return startAction(reqId, 138, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int getHeadStatus(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_head_get_status", null, false);
        return startAction(reqId, 162, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * The TrackMode is sent as its getValue() number, with control set to start, as type 140.
     */
    public int setTrackTarget(int reqId, String name, int id, Definition.TrackMode mode, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("id", id);
            json.put("mode", mode.getValue());
            json.put("control", "start");
            CommandBean bean = new CommandBean("cmd_head_set_track_target", json.toString(), false);
            return startAction(reqId, 140, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Stopping uses its own command on type 169 and sends control stop with fixed name, id and
     * mode values.
     */
    public int stopTrack(int reqId, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("control", "stop");
            json.put("name", "");
            json.put("id", -1);
            json.put("mode", 3);
            CommandBean bean = new CommandBean("cmd_head_stop_track_target", json.toString(), false);
            return startAction(reqId, 169, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The person lookup by name is flagged as continuing, as are the search-by-name commands
     * below. looper is passed through as given.
     */
    public int getPersonInfoByName(int reqId, String name, String looper, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("looper", looper);
            CommandBean bean = new CommandBean("cmd_head_get_person_info_by_name", json.toString(), true);
            return startAction(reqId, 142, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * The three search-by-name variants share one command and type 144 and differ only in which
     * keys they include. This one sends angles and timeout, the next sends angles only, and the
     * last sends timeout only.
     */
    public int searchPersonInfoByName(int reqId, String control, String name, int leftAngle, int rightAngle, int time, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("control", control);
            json.put("name", name);
            json.put("leftangle", leftAngle);
            json.put("rightangle", rightAngle);
            json.put("timeout", time);
            CommandBean bean = new CommandBean("cmd_head_search_person_by_name", json.toString(), true);
            return startAction(reqId, 144, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int searchPersonByName(int reqId, String control, String name, int leftAngle, int rightAngle, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("control", control);
            json.put("name", name);
            json.put("leftangle", leftAngle);
            json.put("rightangle", rightAngle);
            CommandBean bean = new CommandBean("cmd_head_search_person_by_name", json.toString(), true);
            return startAction(reqId, 144, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int searchPersonByName(int reqId, String control, String name, int time, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("control", control);
            json.put("name", name);
            json.put("timeout", time);
            CommandBean bean = new CommandBean("cmd_head_search_person_by_name", json.toString(), true);
            return startAction(reqId, 144, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Looks up the last position by name and id, type 147.
     */
    public int getLastPosition(int reqId, String name, int id, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("id", id);
            CommandBean bean = new CommandBean("cmd_head_get_last_position", json.toString(), false);
            return startAction(reqId, 147, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int isHeaderConnected(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_head_is_header_connected", null, false);
        return startAction(reqId, 148, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Fetches pictures by id with a count, type 145.
     */
    public int getPictureById(int reqId, int id, int count, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("count", count);
            CommandBean bean = new CommandBean("cmd_head_get_picture_by_id", json.toString(), false);
            return startAction(reqId, 145, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Starts the gesture stream on type 157, the type that stopGestureInfos stops.
     */
    public int getGestureInfos(int reqId, String looper, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("looper", looper);
            CommandBean bean = new CommandBean("cmd_head_get_gesture_infos", json.toString(), false);
            return startAction(reqId, 157, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Stops type 157 with the flag true. Returns -1 on RemoteException.
     */
    public int stopGestureInfos(int reqId, CommandListener listener) {
        try {
            return mModuleRegistry.stopAction(reqId, 157, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The state string is sent as type, time as timer and block as range.
     */
    public int getMovement(int reqId, String state, long time, int block, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", state);
            json.put("timer", time);
            json.put("range", block);
            CommandBean bean = new CommandBean("cmd_head_get_movement", json.toString(), false);
            return startAction(reqId, 159, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Starts the face-position stream on type 160, paired with stopAllFacePos.
     */
    public int getAllFacePos(int reqId, String looper, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("looper", looper);
            CommandBean bean = new CommandBean("cmd_head_get_all_face_pos", json.toString(), false);
            return startAction(reqId, 160, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Stops type 160 with the flag true. Returns -1 on RemoteException.
     */
    public int stopAllFacePos(int reqId, CommandListener listener) {
        try {
            return mModuleRegistry.stopAction(reqId, 160, true);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Shared helper for most command methods: forwards to the registry and maps RemoteException to
     * -1. It does not check for a connection, so callers need the service bound.
     */
    private int startAction(int reqId, int reqType, String params, ActionListener listener) {
        try {
            return mModuleRegistry.startAction(reqId, reqType, params, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Switches the algorithm with mode fixed to DETECT. switchDetectMode below sends the same
     * command on type 149 with the roles reversed: the caller sets the mode and the algorithm is
     * fixed to DETECT_BODY.
     */
    public int switchDetectAlgorithm(int reqId, String algorithm, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("mode", DETECT);
            json.put("algorithm", algorithm);
            CommandBean bean = new CommandBean("cmd_switch_detect_algorithm", json.toString(), false);
            return startAction(reqId, 149, mGson.toJson(bean), parseCommand(listener));

        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int switchDetectMode(int reqId, String mode, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("mode", mode);
            json.put("algorithm", DETECT_BODY);
            CommandBean bean = new CommandBean("cmd_switch_detect_algorithm", json.toString(), false);
            return startAction(reqId, 149, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * hour is turned into a string for the name field; for example, 8 becomes "8". Starting and
     * ending a recording differ only in control and share type 151.
     */
    public int startVideoRecord(int reqId, int hour, CommandListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", "record");
            json.put("control", "start");
            json.put("name", hour + "");
            CommandBean bean = new CommandBean("cmd_head_video_record", json.toString(), false);
            return startAction(reqId, 151, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int endVideoRecord(int reqId, int hour, CommandListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", "record");
            json.put("control", "stop");
            json.put("name", hour + "");
            CommandBean bean = new CommandBean("cmd_head_video_record", json.toString(), false);
            return startAction(reqId, 151, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Starting and stopping a playback test follow the same pattern as video recording, with mode
     * playback on type 152.
     */
    public int startTest(int reqId, int hour, CommandListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", "playback");
            json.put("control", "start");
            json.put("name", hour + "");
            CommandBean bean = new CommandBean("cmd_head_testcase", json.toString(), false);
            return startAction(reqId, 152, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int stopTest(int reqId, int hour, CommandListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("mode", "playback");
            json.put("control", "stop");
            json.put("name", hour + "");
            CommandBean bean = new CommandBean("cmd_head_testcase", json.toString(), false);
            return startAction(reqId, 152, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Starting and stopping the cruise layout are separate types, 118 and 119, and send no params.
     */
    public int startCruiseLayout(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_cruiselayout_start", null, false);
        return startAction(reqId, 118, mGson.toJson(bean), parseCommand(listener));
    }

    public int stopCruiseLayout(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_cruiselayout_stop", null, false);
        return startAction(reqId, 119, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Overload that takes a String route. The caller's text is embedded as the string value of
     * content, so its JSON is escaped inside the params rather than merged into them.
     */
    public int startCruise(int reqId, String params, CommandListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("content", params);
            CommandBean bean = new CommandBean("cmd_navi_cruise_start", json.toString(), false);
            return startAction(reqId, 120, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns 1 on a JSON failure, where most other methods here return -1 or -3.
            return 1;
        }
    }

    /**
     * Command-based stop on type 121, distinct from stopCruise(int), which stops action type 23.
     */
    public int stopCruise(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_cruise_stop", null, false);
        return startAction(reqId, 121, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Relocation command on type 122 with no params.
     */
    public int naviRelocation(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_relocation", null, false);
        return startAction(reqId, 122, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Registers a face from a file path, type 153.
     */
    public int registerByPic(int reqId, String name, String path, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("person_name", name);
            json.put("file_path", path);
            CommandBean bean = new CommandBean("cmd_head_register_by_pic", json.toString(), false);
            return startAction(reqId, 153, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /*
    远程人脸接口
     */
    public int remoteRegister(int reqId, String name, List<String> picture, CommandListener listener) {
        // PictureInfo is serialized to JSON first, and that text becomes the CommandBean params.
        // The outer JSON therefore carries it as an escaped string.
        PictureInfo info = new PictureInfo();
        info.setName(name);
        info.setPictures(picture);
        CommandBean bean = new CommandBean("cmd_remote_register", mGson.toJson(info), false);
        return startAction(reqId, 167, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Same structure as remoteRegister, but the group id goes into the id field and no name is
     * set. Sent as type 168.
     */
    public int remoteDetect(int reqId, String groupId, List<String> picture, CommandListener listener) {
        PictureInfo info = new PictureInfo();
        info.setId(groupId);
        info.setPictures(picture);
        CommandBean bean = new CommandBean("cmd_remote_detect", mGson.toJson(info), false);
        return startAction(reqId, 168, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Same payload shape as remoteDetect, under a different command and type 224.
     */
    public int getPersonInfoFromNet(int reqId, String groupId, List<String> picture, CommandListener listener) {
        PictureInfo info = new PictureInfo();
        info.setId(groupId);
        info.setPictures(picture);
        CommandBean bean = new CommandBean("cmd_remote_get_person_info", mGson.toJson(info), false);
        return startAction(reqId, 224, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * The map name itself is the params string.
     */
    public int uploadMapToServer(int reqId, String mapName, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_remote_upload_map_to_server", mapName, false);
        return startAction(reqId, 218, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Adapts a CommandListener to the ActionListener type that the registry calls take.
     */
    private ActionListener parseCommand(final CommandListener listener) {
        // A null listener is passed on as null rather than wrapped.
        if (listener == null) {
            return null;
        }
        // Only onResult and onStatusUpdate are forwarded. Any other callback that ActionListener
        // defines is not relayed to the CommandListener.
        return new ActionListener() {

            @Override
            public void onResult(int status, String responseString) throws RemoteException {
                listener.onResult(status, responseString);
            }

            @Override
            public void onStatusUpdate(int status, String data) throws RemoteException {
                listener.onStatusUpdate(status, data);
            }

        };
    }

    /**
     * Starting and stopping charging send no listener, so only the return code of type 172 or 173
     * reaches the caller.
     */
    public int startCharge(int reqId) {
        CommandBean bean = new CommandBean("cmd_can_auto_charge_start", null, false);
        return startAction(reqId, 172, mGson.toJson(bean), null);
    }

    public int stopCharge(int reqId) {
        CommandBean bean = new CommandBean("cmd_can_auto_charge_end", null, false);
        return startAction(reqId, 173, mGson.toJson(bean), null);
    }

    /**
     * Charge status query on type 174, answered through the wrapped listener.
     */
    public int getChargeStatus(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_charge_status", null, false);
        return startAction(reqId, 174, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Charge-pile pose action on type 22 with a timeout. stopSetChargePileAction stops the same
     * type.
     */
    public int setStartChargePoseAction(int reqId, long timeout, ActionListener listener) {
        AutoChargeBean autoChargeParams = new AutoChargeBean();
        autoChargeParams.setReqId(reqId);
        autoChargeParams.setTimeout(timeout);

        String param = mGson.toJson(autoChargeParams);
        return startAction(reqId, 22, param, listener);
    }

    /**
     * Navigate-to-charge action on type 21. The longer overload adds avoidDistance and
     * avoidTimeout to the same bean.
     */
    public int startNaviToAutoChargeAction(int reqId, long timeout, ActionListener listener) {
        AutoChargeBean autoChargeParams = new AutoChargeBean();
        autoChargeParams.setReqId(reqId);
        autoChargeParams.setTimeout(timeout);

        String param = mGson.toJson(autoChargeParams);
        return startAction(reqId, 21, param, listener);
    }

    public int startNaviToAutoChargeAction(int reqId, long timeout, double avoidDistance, long avoidTimeout, ActionListener listener) {
        AutoChargeBean autoChargeParams = new AutoChargeBean();
        autoChargeParams.setReqId(reqId);
        autoChargeParams.setTimeout(timeout);
        autoChargeParams.setAvoidDistance(avoidDistance);
        autoChargeParams.setAvoidTimeout(avoidTimeout);

        String param = mGson.toJson(autoChargeParams);
        return startAction(reqId, 21, param, listener);
    }

    /**
     * Stops type 21 with the caller's flag. Returns ERROR_REMOTE_VISITOR on RemoteException.
     */
    public int stopAutoChargeAction(int reqId, boolean jni) {
        try {
            return mModuleRegistry.stopAction(reqId, 21, jni);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * Stops type 22 with the caller's flag. A RemoteException turns into ERROR_REMOTE_VISITOR.
     */
    public int stopSetChargePileAction(int reqId, boolean jni) {
        try {
            return mModuleRegistry.stopAction(reqId, 22,
                    jni);
        } catch (RemoteException e) {
        }
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * Emergency status query on type 184.
     */
    public int getEmergencyStatus(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_emergency_status", null, false);
        return startAction(reqId, 184, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * A direct registry call rather than a command. Returns -1 on RemoteException.
     */
    public int setLambColor(int reqId, int day, int hour) {
        try {
            return mModuleRegistry.setLambColor(reqId, day, hour);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The nine integers are forwarded in the same order to setLambAnimation. Returns -1 on
     * RemoteException.
     */
    public int setLambAnimation(int reqId, int r1, int g1, int b1, int tl, int tr, int r2, int g2, int b2) {
        JSONObject json = new JSONObject();
        try {
            return mModuleRegistry.setLambAnimation(reqId, r1, g1, b1, tl, tr, r2, g2, b2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * A null listener returns null without any remote call.
     */
    public String registerStatusListener(String netId, StatusListener listener) {
        if (listener == null) {
            return null;
        }
        try {
            // The id the service assigns is stored on the listener so that
            // unregisterStatusListener can send it back later. On RemoteException, null is
            // returned and the listener's id is left unchanged.
            String id = mModuleRegistry.registerStatusListener(netId, listener);
            listener.setId(id);
            return id;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the id saved at registration. Returns false for a null listener or a failed binder
     * call.
     */
    public boolean unregisterStatusListener(StatusListener listener) {
        if (listener == null) {
            return false;
        }
        try {
            return mModuleRegistry.unregisterStatusListener(listener.getId());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opening and closing the socket both report false when the binder call fails.
     */
    public boolean startStatusSocket(String ip, int port) {
        try {
            return mModuleRegistry.startStatusSocket(ip, port);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean closeStatusSocket(String ip, int port) {
        try {
            return mModuleRegistry.closeStatusSocket(ip, port);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fire-and-forget report. A RemoteException is only logged.
     */
    public void sendStatusReport(String state, String report) {
        try {
            mModuleRegistry.sendStatusReport(state, report);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始巡检
     * @param reqId 命令编号
     * @param timeout 巡检执行时间
     * @param isReInspection isReInspection
     * @param listener ActionListener
     * @return 开始巡检
     */
    public int startInspection(int reqId, long timeout, boolean isReInspection, ActionListener listener) {
        // Inspection bean with a timeout and the re-inspection flag, sent as type 20.
        InspectActionBean bean = new InspectActionBean();
        bean.setReqId(reqId);
        bean.setTimeOut(timeout);
        bean.setIsReInspection(isReInspection);

        String param = mGson.toJson(bean);
        try {
            return mModuleRegistry.startAction(reqId, 20, param, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * 停止巡检
     * @param reqId 命令编号
     * @param jni jni
     * @return 停止巡检
     */
    public int stopInspection(int reqId, boolean jni) {
        // Stops type 20 with the caller's flag.
        try {
            return mModuleRegistry.stopAction(reqId, 20, jni);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * Unlike the rest of the class, this lets RemoteException reach the caller.
     */
    public int getHWStatus(int reqId) throws RemoteException {
        return mModuleRegistry.getHWStatus(reqId);
    }

    /**
     * getHeadVersion and the version, update-parameter and serial-number getters that follow are
     * one-shot commands with null params. Each has its own type and answers through the wrapped
     * listener.
     */
    public int getHeadVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_head_get_version", null, false);
        return startAction(reqId, 155, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_version", null, false);
        return startAction(reqId, 103, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationUpdateParams(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_update_params", null, false);
        return startAction(reqId, 195, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationSerialNumber(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_serial_number", null, false);
        return startAction(reqId, 205, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Setting and getting the patrol list both pass the caller's params unchanged, on types 209
     * and 210.
     */
    public int setNavigationPatrolList(int reqId, String param, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_patrol_list", param, false);
        return startAction(reqId, 209, mGson.toJson(bean), parseCommand(listener));
    }

    public int getNavigationPatrolList(int reqId, String param, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_patrol_list", param, false);
        return startAction(reqId, 210, mGson.toJson(bean), parseCommand(listener));
    }

    public int getHeadUpdateParams(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_head_get_update_params", null, false);
        return startAction(reqId, 156, mGson.toJson(bean), parseCommand(listener));
    }

    public int getHeadSerialNumber(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_head_get_serial_number", null, false);
        return startAction(reqId, 204, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Motor, board, charge and battery version queries follow the same pattern under can-prefixed
     * commands.
     */
    public int getCanMotorHorizontalVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_motor_h_version", null, false);
        return startAction(reqId, 196, mGson.toJson(bean), parseCommand(listener));
    }

    public int getCanMotorVerticalVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_motor_v_version", null, false);
        return startAction(reqId, 197, mGson.toJson(bean), parseCommand(listener));
    }

    public int getCanPsbVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_psb_version", null, false);
        return startAction(reqId, 198, mGson.toJson(bean), parseCommand(listener));
    }

    public int getCanAutoChargeVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_auto_charge_version", null, false);
        return startAction(reqId, 214, mGson.toJson(bean), parseCommand(listener));
    }

    public int getCanBatteryVersion(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_get_battery_version", null, false);
        return startAction(reqId, 215, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * The caller's param string is sent unchanged on type 216.
     */
    public int resumeSpecialPlaceTheta(int reqId, String param, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_resume_special_place_theta", param, false);
        return startAction(reqId, 216, mGson.toJson(bean), parseCommand(listener));
    }

    public int getHeadCameraStatus(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_head_get_camera_status", null, false);
        return startAction(reqId, 164, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Map name and position queries use types 170 and 171 with null params.
     */
    public int getMapName(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_map_name", null, false);
        return startAction(reqId, 170, mGson.toJson(bean), parseCommand(listener));
    }

    public int getPosition(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_get_position", null, false);
        return startAction(reqId, 171, mGson.toJson(bean), parseCommand(listener));
    }

    public int setMapInfo(int reqId, String param, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_navi_set_map_info", param, false);
        return startAction(reqId, 176, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * The remote qrcode, verify and skill requests are one-shot commands on types 177 to 179.
     */
    public int remoteRequestQrcode(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_remote_qrcode", null, false);
        return startAction(reqId, 177, mGson.toJson(bean), parseCommand(listener));
    }

    public int remoteCheckVerify(int reqId, String params, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_remote_verify", params, false);
        return startAction(reqId, 178, mGson.toJson(bean), parseCommand(listener));
    }

    public int remoteRequestSkill(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_remote_skill", null, false);
        return startAction(reqId, 179, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Builds params with Gson's JsonObject, adding taskId and status as string properties.
     */
    public int remotePostMsg(int reqId, String taskId, String status, CommandListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("taskId", taskId);
        json.addProperty("status", status);
        CommandBean bean = new CommandBean("cmd_remote_postmsg", json.toString(), false);
        return startAction(reqId, 180, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Posts an emergency status with no listener, type 187.
     */
    public int remotePostEmergencyMsg(int reqId, String status) {
        JsonObject json = new JsonObject();
        json.addProperty("emergency", status);
        CommandBean bean = new CommandBean("cmd_remote_post_emergency_msg", json.toString(), false);
        return startAction(reqId, 187, mGson.toJson(bean), null);
    }

    /**
     * The guest info query sends the visitor id, type and the btime and etime strings as given.
     */
    public int remoteRequestGuestInfo(int reqId, String visitor_id, String type, String btime, String etime, CommandListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("visitor_id", visitor_id);
        json.addProperty("type", type);
        json.addProperty("btime", btime);
        json.addProperty("etime", etime);
        CommandBean bean = new CommandBean("cmd_remote_guestinfo", json.toString(), false);
        return startAction(reqId, 181, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Temp-id registration. A NumberFormatException from setId is logged, and the request still
     * goes out with the name and pictures.
     */
    public int remoteRegister(int reqId, String name, String tempId, List<String> picture, CommandListener listener) {
        PictureInfo info = new PictureInfo();
        try {
            info.setId(tempId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        info.setName(name);
        info.setPictures(picture);
        // Shares its command name and type 182 with receptionRegister, which sends a different
        // payload shape.
        CommandBean bean = new CommandBean("cmd_remote_register_tempid", mGson.toJson(info), false);
        return startAction(reqId, 182, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Sends an empty JSON object as params.
     */
    public int remoteBindStatus(int reqId, CommandListener listener) {
        JsonObject json = new JsonObject();
        CommandBean bean = new CommandBean("cmd_remote_bind_status", json.toString(), false);
        return startAction(reqId, 183, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Sends the same empty-object params, under type 221.
     */
    public int remoteGetMapId(int reqId, CommandListener listener) {
        JsonObject json = new JsonObject();
        CommandBean bean = new CommandBean("cmd_remote_get_map_id", json.toString(), false);
        Log.d("FC_", "RobotApi remoteGetMapId ");
        return startAction(reqId, 221, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Sends wakeup set to 1.
     */
    public int remoteWakeUpTimes(int reqId, CommandListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("wakeup", 1);
        CommandBean bean = new CommandBean("cmd_remote_wakeup_times", json.toString(), false);
        return startAction(reqId, 188, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Battery and charge remaining-time queries use types 189 and 190.
     */
    public int getBatteryTimeRemaining(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_battery_time_remain", null, false);
        return startAction(reqId, 189, mGson.toJson(bean), parseCommand(listener));
    }

    public int getChargeTimeRemaining(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_charge_time_remain", null, false);
        return startAction(reqId, 190, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * timeStr must be a decimal long: "3600" becomes {"battery":3600}. Null or non-numeric text
     * throws NumberFormatException out of this method before anything is sent.
     */
    public int sendBatteryTimeRemaining(int reqId, String timeStr) {
        JsonObject json = new JsonObject();
        json.addProperty("battery", Long.valueOf(timeStr).longValue());
        CommandBean bean = new CommandBean("cmd_remote_post_battery_time_remain", json.toString(), false);
        return startAction(reqId, 191, mGson.toJson(bean), null);
    }

    /**
     * Same conversion as sendBatteryTimeRemaining, under the charging key and type 192.
     */
    public int sendChargingTimeRemaining(int reqId, String timeStr) {
        JsonObject json = new JsonObject();
        json.addProperty("charging", Long.valueOf(timeStr).longValue());
        CommandBean bean = new CommandBean("cmd_remote_post_charge_time_remain", json.toString(), false);
        return startAction(reqId, 192, mGson.toJson(bean), null);
    }

    /**
     * The hour argument is sent as id and time as count, on type 193. Returns -3 on a JSON
     * failure.
     */
    public int getDepthCameraStatus(int reqId, int hour, int time, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", hour);
            json.put("count", time);
            CommandBean bean = new CommandBean();
            bean.setCmdType("cmd_head_get_depth_status");
            bean.setParams(json.toString());
            bean.setContinue(false);
            return startAction(reqId, 193, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * The status string is sent as the params, with no listener.
     */
    public int postCruiseStatus(int reqId, String status) {
        CommandBean bean = new CommandBean("cmd_remote_post_cruise_status", status, false);
        return startAction(reqId, 220, mGson.toJson(bean), null);
    }

    /**
     * Same field mapping as getDepthCameraStatus, on type 194.
     */
    public int getFovCameraStatus(int reqId, int hour, int time, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", hour);
            json.put("count", time);
            CommandBean bean = new CommandBean();
            bean.setCmdType("cmd_head_get_fov_status");
            bean.setParams(json.toString());
            bean.setContinue(false);
            return startAction(reqId, 194, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Uses ResetEstimateParams instead of a CommandBean and stores timeOut as the retry count.
     * Sent as type 25, while resetEstimate uses type 24.
     */
    public int locateVision(int reqId, int timeOut, CommandListener listener) {
        ResetEstimateParams bean = new ResetEstimateParams();
        bean.setReqId(reqId);
        bean.setRetryCount(timeOut);
        return startAction(reqId, 25, mGson.toJson(bean), parseCommand(listener));
    }

    public int resetEstimate(int reqId, int timeOut, CommandListener listener) {
        ResetEstimateParams bean = new ResetEstimateParams();
        bean.setReqId(reqId);
        bean.setRetryCount(timeOut);
        return startAction(reqId, 24, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Sent without a listener, type 203.
     */
    public int remotePostPrepared(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_remote_post_prepared", null, false);
        return startAction(reqId, 203, mGson.toJson(bean), null);
    }

    /**
     * The point string is the params, sent with no listener on type 206.
     */
    public int postSetPlaceToServer(int reqId, String point) {
        CommandBean bean = new CommandBean("cmd_remote_post_set_place", point, false);
        return startAction(reqId, 206, mGson.toJson(bean), null);
    }

    /**
     * Sends switch_type 1 here and 0 in disableTX1, with the same command and type 213.
     */
    public int enableTX1(int reqId, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("switch_type", 1);
            CommandBean bean = new CommandBean("cmd_head_master_switch", json.toString(), false);
            return startAction(reqId, 213, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    public int disableTX1(int reqId, CommandListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("switch_type", 0);
            CommandBean bean = new CommandBean("cmd_head_master_switch", json.toString(), false);
            return startAction(reqId, 213, mGson.toJson(bean), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * Builds a nested report. value holds the status, a fixed name and either a position or a
     * message, and content wraps value with a type tag and the result flag.
     */
    public int remoteChargePile(int id, String status, String desc, boolean result, CommandListener listener) {
        Log.d("FC_core", "remote setChargePile status : " + status + ", msg : " + desc + " , result : " + result);
        try {
            JsonObject value = new JsonObject();
            value.addProperty("status", status);
            value.addProperty("name", "回充点");
            // A null or empty desc adds neither position nor msg.
            if (!TextUtils.isEmpty(desc)) {
                JsonParser jp = new JsonParser();
                // desc is parsed as JSON. An object is attached as position; anything else that
                // parses, such as the text 42, is added as msg with the original string.
                JsonElement je = jp.parse(desc);
                if (je != null && je.isJsonObject()) {
                    value.add("position", je);
                } else {
                    value.addProperty("msg", desc);
                }
            }

            JsonObject content = new JsonObject();
            content.addProperty("type", "set_charging_pile");
            content.add("value", value);
            content.addProperty("result", result);
            // content is serialized to text and carried as the params, on type 202.
            CommandBean bean = new CommandBean("cmd_remote_charge_pile", mGson.toJson(content), false);
            Log.d("FC_core", "FCApi remoteChargePile　reqId = " + id);
            return startAction(id, 202, mGson.toJson(bean), parseCommand(listener));
        } catch (Throwable e) {
            Log.e("FC_core", "FCApi remoteChargePile e : " + e.getLocalizedMessage());
        }

        return 0;
    }

    /**
     * Same layout as remoteChargePile without the name, position or msg, on type 201. Errors
     * likewise give 0.
     */
    public int remoteFirstCharge(int id, String status, boolean result, CommandListener listener) {
        Log.d("FC_core", "remote first charge status : " + status + " , result : " + result);
        try {
            JsonObject value = new JsonObject();
            value.addProperty("status", status);

            JsonObject content = new JsonObject();
            content.addProperty("type", "first_recharging");
            content.add("value", value);
            content.addProperty("result", result);
            CommandBean bean = new CommandBean("cmd_remote_first_charging", mGson.toJson(content), false);
            Log.d("FC_core", "FCApi remoteFirstCharge　reqId = " + id);
            return startAction(id, 201, mGson.toJson(bean), parseCommand(listener));
        } catch (Throwable e) {
            Log.e("FC_core", "remoteFirstCharge e : " + e.getLocalizedMessage());
        }

        return 0;
    }

    /**
     * Shipping mode command, type 217.
     */
    public int setShippingMode(int reqId, CommandListener listener) {
        CommandBean bean = new CommandBean("cmd_can_shipping_mode", null, false);
        return startAction(reqId, 217, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * result_code is sent as detection, and the JsonObject is serialized with Gson into the params
     * string for type 182.
     */
    public int receptionRegister(int reqId, int result_code, String image, String name, String task_id, CommandListener listener) {
        JsonObject json = new JsonObject();
        json.addProperty("detection", result_code);
        json.addProperty("image", image);
        json.addProperty("name", name);
        json.addProperty("task_id", task_id);
        CommandBean bean = new CommandBean("cmd_remote_register_tempid", mGson.toJson(json), false);
        return startAction(reqId, 182, mGson.toJson(bean), parseCommand(listener));
    }

    /**
     * Rotate-support query, type 223.
     */
    public int getCanRotateSupport(int reqId, CommandListener listener) {
        CommandBean commandBean = new CommandBean("cmd_can_get_rotate_support", null, false);
        return startAction(reqId, 223, mGson.toJson(commandBean), parseCommand(listener));
    }
}
