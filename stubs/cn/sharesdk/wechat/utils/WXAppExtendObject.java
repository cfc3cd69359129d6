// Stand-in for cn.sharesdk.wechat.utils.WXAppExtendObject (the share SDK is not served): the app
// payload of a message from WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
