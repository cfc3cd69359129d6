/*
 * Subclasses must implement success handling, while failure handling is optional.
 */
package com.jalvonex.common.net;

/**
 * 网络请求回调
 * 
 */
public abstract class RequestDataHandler {
	public abstract void onSuccess(Object result);
	/**
	 * Empty by default, so errors are ignored unless a subclass overrides this.
	 */
	public void onFail(ErrorModule error){};
}
