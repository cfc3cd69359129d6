/*
 * Wraps the account endpoints for phone-based sign-up: requesting and checking a verification
 * code, creating an account, resetting a password, checking whether a number is registered,
 * searching users and transferring an account. Each method adds its own fields to the system
 * params, sends one request and reports the reply to a single ISignUpCallback method. Every
 * handler follows the same pattern. The success flag comes from the server's result, and the
 * server message is passed on rejection. A JSON error leaves the failure values in place. Other
 * errors are reported and then rethrown, and transport errors are reported with the error body's
 * text.
 */
package network.user.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.user.callback.ISignUpCallback;
import network.user.model.Profile;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UserController {
	/**
	 * Values sent as the type field of a verification-code request.
	 */
	public static final int TYPE_SIGN_UP = 1;
	public static final int TYPE_FIND_PASSWORD = 2;

	private ISignUpCallback mCallback;
	private BaseActivity mActivity;

	public UserController(BaseActivity activity, ISignUpCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * Sends no type field, because -1 is the marker for leaving it out.
	 */
	public void sendVerifyCode(final String phoneNumber) {
		sendVerifyCode(phoneNumber, -1);
	}

	public void sendVerifyCode(final String phoneNumber, int type) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("username", phoneNumber);
		if (type != -1) {
			params.put("type", type);
		}
		// The country code is fixed to CN for every call here except transferAccount, which takes
		// it from its caller.
		params.put("countrycode", "CN");
		// Passes true as the loading flag, as every method in this class does.
		HttpRequest.get("/v1/auth/vcode", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						boolean result = false;
						String msg = "";
						try {
							if (NetworkConfig.isHttpResultSuccess(mActivity,
									response)) {
								result = true;
							} else {
								msg = response
										.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							// report the failure before passing unexpected errors on
							if (mCallback != null) {
								mCallback
										.onVerifyCodeSent(false, "", phoneNumber);
							}
							// Rethrown after the failure report so the error still propagates out
							// of onSuccess.
							throw e;
						}
						if (mCallback != null) {
							mCallback.onVerifyCodeSent(result, msg,
									phoneNumber);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject errorResponse) {
						super.onFailure(statusCode, errorResponse);
						if (mCallback != null) {
							mCallback.onVerifyCodeSent(false, NetworkConfig
									.getMessage(errorResponse), phoneNumber);
						}
					}
				});
	}

	/**
	 * A null code in the callback means the check failed. On success the code the caller sent is
	 * handed back unchanged, because no code is read from the reply.
	 */
	public void checkVerifyCode(final String phoneNumber,
			final String verifyCode) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("username", phoneNumber);
		params.put("vcode", verifyCode);
		params.put("countrycode", "CN");
		// Uses the same path as sendVerifyCode, but POST checks the code rather than requesting
		// one.
		HttpRequest.post("/v1/auth/vcode", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						String code = null;
						String msg = "";
						try {
							if (NetworkConfig.isHttpResultSuccess(mActivity,
									response)) {
								code = verifyCode;
								Log.d("signup", "code verified");
							} else {
								msg = response
										.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							// report the failure before passing unexpected errors on
							if (mCallback != null) {
								mCallback
										.onVerifyCodeChecked(code, "", phoneNumber);
							}
							throw e;
						}
						if (mCallback != null) {
							mCallback.onVerifyCodeChecked(code, msg,
									phoneNumber);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject errorResponse) {
						super.onFailure(statusCode, errorResponse);
						if (mCallback != null) {
							mCallback.onVerifyCodeChecked(null, NetworkConfig
									.getMessage(errorResponse), phoneNumber);
						}
					}
				});
	}

	/**
	 * The callback's second argument receives the server message, not a username. The token is
	 * read from the reply on success, is empty on rejection and is null on transport failure.
	 */
	public void signUp(final String phoneNumber, final String pwd,
			final String verifyCode) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("username", phoneNumber);
		params.put("password", pwd);
		params.put("vcode", verifyCode);
		params.put("countrycode", "CN");
		HttpRequest.post("/v1/auth/signup", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						boolean result = false;
						String token = "";
						String msg = "";
						try {
							if (NetworkConfig.isHttpResultSuccess(mActivity,
									response)) {
								// A success reply without a token field throws JSONException, so
								// the sign-up is reported as failed with an empty message.
								token = response.getString("token");
								result = true;
							} else {
								msg = response
										.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							// report the failure before passing unexpected errors on
							if (mCallback != null) {
								mCallback.onSignUpComplete(false, "",
										phoneNumber, pwd, "");
							}
							throw e;
						}
						if (mCallback != null) {
							mCallback.onSignUpComplete(result, msg,
									phoneNumber, pwd, token);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject errorResponse) {
						super.onFailure(statusCode, errorResponse);
						if (mCallback != null) {
							mCallback.onSignUpComplete(false, NetworkConfig
									.getMessage(errorResponse), phoneNumber,
									pwd, null);
						}
					}
				});
	}

	/**
	 * Resets the password of the given number with a verification code. The phone number and new
	 * password are passed back unchanged in onPasswordFound.
	 */
	public void findPassword(final String phoneNumber, final String pwd,
			final String verifyCode) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("username", phoneNumber);
		params.put("vcode", verifyCode);
		params.put("password", pwd);
		params.put("countrycode", "CN");
		HttpRequest.post("/v1/auth/resetpwd", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						boolean result = false;
						String msg = "";
						try {
							if (NetworkConfig.isHttpResultSuccess(mActivity,
									response)) {
								// Only the success flag is used here; unlike signUp, no token is
								// read from the reply.
								result = true;
							} else {
								msg = response
										.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							// report the failure before passing unexpected errors on
							if (mCallback != null) {
								mCallback.onPasswordFound(false, "", phoneNumber, pwd);
							}
							throw e;
						}
						if (mCallback != null) {
							mCallback.onPasswordFound(result, msg,
									phoneNumber, pwd);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject errorResponse) {
						super.onFailure(statusCode, errorResponse);
						if (mCallback != null) {
							mCallback.onPasswordFound(false, NetworkConfig
									.getMessage(errorResponse), phoneNumber,
									pwd);
						}
					}
				});
	}

	/**
	 * Reports the server's success flag as isExist, so a rejection and a transport failure both
	 * read as not existing. Messages here come from getToastMessage rather than getMessage.
	 */
	public void getUserExistion(final String phoneNumber) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("username", phoneNumber);
		params.put("countrycode", "CN");
		HttpRequest.get("/v1/auth/exist", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						boolean result = false;
						String msg = "";
						try {
							if (NetworkConfig.isHttpResultSuccess(mActivity,
									response)) {
								result = true;
							} else {
								msg = response
										.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Throwable e) {
							// report the failure before passing unexpected errors on
							if (mCallback != null) {
								mCallback
										.onGetUserExistResult(false, phoneNumber, "");
							}
							throw e;
						}
						if (mCallback != null) {
							mCallback.onGetUserExistResult(result,
									phoneNumber, msg);
						}
					}

					@Override
					public void onFailure(int statusCode, JSONObject errorResponse) {
						super.onFailure(statusCode, errorResponse);
						if (mCallback != null) {
							mCallback.onGetUserExistResult(false, phoneNumber,
									NetworkConfig.getToastMessage(errorResponse));
						}
					}
				});
	}

	public void searchUser(String keyword) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("word", keyword);
		HttpRequest.get("/v1/search/user", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<Profile> result = null;
				String msg = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						// Matches are read from the list array. A success reply without that array
						// throws JSONException, which gives success false and a null result.
						String searchResult = response.getJSONArray("list").toString();
						Gson gson = new Gson();
						// Gson builds an ArrayList for a List type, which lets the result be
						// assigned to an ArrayList.
						Type listType = new TypeToken<List<Profile>>() {}.getType();
						result = gson.fromJson(searchResult, listType);
						success = true;
					} else {
						msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					// report the failure before passing unexpected errors on
					if(mCallback != null) {
						mCallback.onSearchUser(false, null, "");
					}
					throw e;
				}
				if (mCallback != null) {
					mCallback.onSearchUser(success, result, msg);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					// A transport failure gives a null list, the same as a rejected search.
					mCallback.onSearchUser(false, null, NetworkConfig.getToastMessage(errorResponse));
				}
			}
		});
	}
	
	/**
	 * Takes the country code from the caller. The reply supplies nothing but the success flag and
	 * a message.
	 */
	public void transferAccount(String phoneNumber, String verifyCode, String countryCode, String password) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("username", phoneNumber);
		params.put("vcode", verifyCode);
		params.put("countrycode", countryCode);
		params.put("password", password);
		HttpRequest.post("/v1/auth/transfer", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean result = false;
				String msg = "";
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						result = true;
					} else {
						msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					// report the failure before passing unexpected errors on
					if(mCallback != null) {
						mCallback.onTransferAccount(false, "");
					}
					throw e;
				}
				if (mCallback != null) {
					mCallback.onTransferAccount(result, msg);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				if (mCallback != null) {
					mCallback.onTransferAccount(false, NetworkConfig.getToastMessage(errorResponse));
				}
			}
		});
	}
}
