package com.jalvonex.common.http.async;

/**
 * Request parameters of the legacy server's calls; android-async-http's RequestParams.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
