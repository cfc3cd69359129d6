package com.jalvonex.common.http.async;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Response handler of the legacy server's calls, on android-async-http. A reply is handed on as
 * text: onSuccess(statusCode, body), which calls onSuccess(body); a failure of the request or a
 * status of 300 and above goes to onFailure(error).
 */
public class AsyncHttpResponseHandler extends TextHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onSuccess(statusCode, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(throwable);
    }

    public void onSuccess(int statusCode, String content) {
        onSuccess(content);
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error) {
    }
}
