/*
 * Applies shared WebView settings: JavaScript on, UTF-8 as the default text encoding, and
 * single-column layout.
 */
package com.jalvonex.common.utils;

import android.webkit.WebSettings;

public class MWebviewUtil {

    /**
     * Webview 通用的配置设置
     */
    public static void setWebViewCommonSetting(WebSettings webSetting) {
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }
}
