package com.jalvonex.common.http.async;

/**
 * HTTP client of the legacy server's calls; android-async-http's AsyncHttpClient does the work.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
