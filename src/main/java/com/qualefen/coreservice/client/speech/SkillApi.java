/*
 * Client for a speech service in another package. connectApi binds to the service, and
 * onServiceConnected stores the ISkill proxy and raises the connected event through BaseApi. After
 * that, each public method forwards exactly one call to the proxy. Callers must wait for the
 * connected event before calling anything else, because mSkill is null until then. Remote failures
 * never reach the caller: void methods only log, int methods return -1 and String methods return
 * null.
 */
package com.qualefen.coreservice.client.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.ISkill;
import com.qualefen.coreservice.client.ApiListener;
import com.qualefen.coreservice.client.BaseApi;
import com.qualefen.coreservice.client.IntentUtil;
import com.qualefen.coreservice.client.SoundResourcesDef;
import com.qualefen.coreservice.client.listener.TextListener;
import com.qualefen.coreservice.client.listener.ToneListener;
import com.qualefen.coreservice.client.speech.entity.TTSParams;

import java.util.HashMap;

public class SkillApi extends BaseApi {
    private static final String TAG = "SkillApi";
    /**
     * Set only in onServiceConnected and never cleared. Every forwarding method dereferences it
     * without a null check.
     */
    private ISkill mSkill;

    /**
     * The listener is added before binding, so it is already registered when onServiceConnected
     * fires notifyEventApiConnected.
     */
    public void connectApi(Context context, ApiListener listener) {
        ctx = context;
        addApiEventListener(listener);
        // BIND_AUTO_CREATE starts the target service if it is not running, so connecting does not
        // depend on the service being up already.
        context.bindService(IntentUtil.createExplicitIntent(
                "com.qualefen.speechasrservice",
                "com.qualefen.speechasrservice.SpeechService",
                context.getPackageName()), apiConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Same bind, but without adding a listener, so only listeners registered earlier hear about
     * the connection.
     */
    public void connectApi(Context context) {
        ctx = context;
        context.bindService(IntentUtil.createExplicitIntent(
                "com.qualefen.speechasrservice",
                "com.qualefen.speechasrservice.SpeechService",
                context.getPackageName()), apiConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnectApi() {
        try {
            // Listeners are cleared first, so a later connectApi starts with only the listener it
            // is given.
            removeAllApiEventListeners();
            // ctx stays null if neither connectApi overload was ever called, and then there is
            // nothing to unbind.
            if (ctx != null)
                ctx.unbindService(apiConnection);
        } catch (IllegalArgumentException e) {
            // unbindService throws if the service is not bound.
        }
    }

    protected ServiceConnection apiConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSkill = ISkill.Stub.asInterface(service);
            // The flag is set before notifying, so listeners that react to the event already see
            // the service as connected.
            mIsServiceConnected = true;
            notifyEventApiConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // mSkill is left as it was. Later calls reach a dead binder, throw RemoteException,
            // and are caught by each method.
            mIsServiceConnected = false;
            notifyEventApiDisconnected();
        }
    };

    /**
     * Failures are only printed, so the caller cannot tell whether registration took place.
     */
    public void registerCallBack(SkillCallback cb) {
        try {
            mSkill.registerCallBack(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the remote call throws. true means the call went through, not that
     * the callback was ever registered.
     */
    public boolean unregisterCallBack(SkillCallback cb) {
        try {
            mSkill.unregisterCallBack(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The listener is sent across the binder, and its start, complete, error and stop hooks report
     * on this text's playback.
     */
    public void playText(String text, TextListener listener) {
        try {
            mSkill.playText(text, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setTTSParams(@TTSParams String type, int value){
        try{
            mSkill.setTTSParams(type, value);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void playTone(@SoundResourcesDef String path, ToneListener listener) {
        try {
            mSkill.playTone(path, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stopTTS() {
        try {
            mSkill.stopTTS();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other void setters and commands, this returns normally even when the remote call
     * fails.
     */
    public void cancleAudioOperation(){
        try{
            mSkill.cancleAudioOperation();
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }

    public void setExceptionIsClosed(boolean isClosed) {
        try{
            mSkill.setExceptionIsClosed(isClosed);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void setRecognizeMode(boolean enable) {
        try {
            mSkill.setRecognizeMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setASREnabled(boolean enable){
        try {
            mSkill.setASREnabled(enable);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void setRecognizable(boolean enable){
        try {
            mSkill.setRecognizable(enable);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void queryByText(String text){
        try {
            mSkill.queryByText(text);
        } catch(RemoteException e){
            e.printStackTrace();
        }

    }

    public void getActiveAsk(String status, String sessionId){
        try {
            mSkill.getActiveAsk(status, sessionId);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    public void setAngleCenterRange(float startAngle, float endAngle) {
        try {
            mSkill.setAngleCenterRange(startAngle, endAngle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示型BI上报
     * @param url 埋点id
     * @param params 埋点参数
     */
    public void BIReport(String url,HashMap<String, String> params){
        // Empty or null url, or null params, is dropped before any remote call. For example,
        // BIReport("", map) and BIReport("id", null) both do nothing.
        if(TextUtils.isEmpty(url)||params==null)return;

        try {
            mSkill.BIReport(url,params);
        }catch (RemoteException e){
            // From here down, failures go to Log.e with the full stack trace instead of
            // printStackTrace.
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public void setMultipleModeEnable(boolean enable) {
        try {
            mSkill.setMultipleModeEnable(enable);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Passes the service's int result straight through. -1 is the local value used when the remote
     * call throws.
     */
    public int setCustomizeWakeUpWord(String wakeupWord, String mappingTableKey, String pinyin) {
        try {
            return mSkill.setCustomizeWakeUpWord(wakeupWord, mappingTableKey, pinyin);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // Reached only through the catch block, because a successful call returns inside the try.
        return -1;
    }

    public int closeCustomizeWakeUpWord() {
        try {
            return mSkill.closeCustomizeWakeUpWord();
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return -1;
    }

    public int getPinYinScore(String pinYin, String mappingKey) {
        try {
            return mSkill.getPinYinScore(pinYin, mappingKey);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * null means the remote call failed, or that the service itself returned null; the caller
     * cannot tell which.
     */
    public String queryPinYinFromChinese(String word) {
        try {
            return mSkill.queryPinYinFromChinese(word);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    public String queryPinYinMappingTable(String tableId) {
        try {
            return mSkill.queryPinYinMappingTable(tableId);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    public String queryUserSetWakeUpWord() {
        try {
            return mSkill.queryUserSetWakeUpWord();
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }
}
