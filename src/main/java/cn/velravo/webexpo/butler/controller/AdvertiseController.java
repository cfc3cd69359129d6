/*
 * Sends one POST that creates or updates an advertisement from a title, a link and a cover file,
 * and reports the result to the callback given at construction. The response handler maps a
 * successful reply onto an Advertise, or takes the server's message on failure, and passes either
 * outcome to onSetAdvertise.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IAdvertiseCallback;
import cn.velravo.webexpo.butler.model.Advertise;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseController {

	private BaseActivity mActivity;
	private IAdvertiseCallback mCallback;

	public AdvertiseController(BaseActivity activity, IAdvertiseCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * create/update advertise
	 * @param adId : 0 then create advertise, other value then update it
	 * @param title
	 * @param url
	 * @param filePath
	 */
	public void setAdvertise(long adId, String title, String url, File filePath) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("title", title);
		params.put("linkurl", url);
		try {
			// The loopj RequestParams.put for a File throws FileNotFoundException when the file
			// cannot be found, so the request is still sent, just without that part.
			params.put("filecover", filePath);
		} catch (Exception e) {
			// request goes on without a cover file
		}

		// Example: adId 0 posts to v1/ad, while adId 42 posts to v1/ad/42; any nonzero id,
		// negative ones included, takes the update path.
		String requestUrl = "v1/ad";
		if (adId != 0) {
			requestUrl += "/" + adId;
		}
		HttpRequest.post(requestUrl, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean resultSuccess;
				String message = "";
				Advertise advertise = null;
				try {
					resultSuccess = HttpConfig.isHttpResultSuccess(mActivity, response);
					if(!resultSuccess) {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					} else {
						Gson gson = new Gson();
						// The whole response object, not a nested key, is bound to Advertise.
						advertise = gson.fromJson(response.toString(), Advertise.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if(mCallback != null) {
						mCallback.onSetAdvertise(false, null, "");
					}
					return;
				} catch (Throwable e) {
					if(mCallback != null) {
						mCallback.onSetAdvertise(false, null, "");
					}
					throw e;
				}
				if(!resultSuccess) {
					if(mCallback != null) {
						mCallback.onSetAdvertise(false, null, message);
					}
					return;
				}
				if(mCallback != null) {
					mCallback.onSetAdvertise(true, advertise, "");
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject optJSONObject) {
				super.onFailure(statusCode, optJSONObject);
				if(mCallback != null) {
					// The message is taken from the error body, which may be absent, so it is left
					// to HttpConfig.getMessage to handle that case.
					mCallback.onSetAdvertise(false, null, HttpConfig.getMessage(optJSONObject));
				}
			}
		});
	}

}
