/*
 * Callback for JSON replies; onSuccess must be implemented, while onFail does nothing unless it is
 * overridden.
 */
package com.jalvonex.common.net;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public abstract class JsonRequestDataHandler {
	public abstract void onSuccess(JSONObject result);

	public void onFail(ErrorModule error) {
	}
}
