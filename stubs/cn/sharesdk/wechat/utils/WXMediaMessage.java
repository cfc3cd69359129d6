// Stand-in for cn.sharesdk.wechat.utils.WXMediaMessage (the share SDK is not served): a message
// that WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /**
     * The payload, such as a WXAppExtendObject.
     */
    public Object mediaObject;
}
