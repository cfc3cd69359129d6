/*
 * Names the sound-effect types as string constants declared inside an annotation type; members of
 * an annotation are implicitly public static final, so callers read them as
 * SoundResourcesDef.TYPE_WAKEUP and the like.
 */
package com.qualefen.coreservice.client;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SoundResourcesDef {
    /**
     * Each value is a type string, not a file path; the trailing comments name the situation it is
     * played in.
     */
    String TYPE_THINKING_TIMEOUT = "thinkingTimeout";//思考超时
    String TYPE_THINKING_OK = "ok";//答复你
    String TYPE_THINKING_BARRIER = "barrier";//避障
    String TYPE_THINKING_CAMERA = "camera";//摄像头
    String TYPE_THINKING_TOUCH = "touch";//触摸
    String TYPE_CHARGE_OK = "charge_ok";//充电快要成功
    String TYPE_WAKEUP = "wakeup";//唤醒
    String TYPE_THINKING_ERROR = "error";//思考失败
    String TYPE_NETWORK_ERROR = "network_error";//网络错误
    String TYPE_HARDWARE_ERROR = "hardware_error";//硬件错误
    String TYPE_THINKING_MESSAGE = "message";//思考有消息
    String TYPE_THINKING_CONFLICT = "conflict";//思考冲突
    String TYPE_THINKEND = "thinkend";//近距离思考结束
    String TYPE_THINKING  = "thinking";  //思考时的音效
    String TYPE_THINKING_WELCOME  = "welcome";//欢迎
}
