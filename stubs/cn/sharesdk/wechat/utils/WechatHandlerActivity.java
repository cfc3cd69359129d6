// Stand-in for cn.sharesdk.wechat.utils.WechatHandlerActivity (the share SDK is not served): the
// activity WeChat starts to hand the app a request. The in-process stand-in reads the request from
// the intent: extra "wx_request" "show" with "wx_ext_info" asks to show an app payload; anything
// else asks for a message. It finishes once the request is handed on.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    private static final String EXTRA_REQUEST = "wx_request";
    private static final String EXTRA_EXT_INFO = "wx_ext_info";
    private static final String REQUEST_SHOW = "show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleRequest(getIntent());
        finish();
    }

    private void handleRequest(Intent intent) {
        WXMediaMessage msg = new WXMediaMessage();
        if (intent != null && REQUEST_SHOW.equals(intent.getStringExtra(EXTRA_REQUEST))) {
            WXAppExtendObject payload = new WXAppExtendObject();
            payload.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = payload;
            onShowMessageFromWXReq(msg);
        } else {
            onGetMessageFromWXReq(msg);
        }
    }

    /**
     * WeChat asks the app for a message.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /**
     * WeChat asks the app to show msg.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
