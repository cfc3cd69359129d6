/*
 * Publishes notes with optional images and pages through note listings, reporting every outcome to
 * one INoteCallback. postNote attaches image files as multipart parameters before posting. The two
 * getNoteList overloads share one request path: the short form fills in the page size from
 * HttpConfig and turns off target filtering by passing objid -1. Each handler first resolves the
 * response into a success flag, parsed data and a message, and only then calls the callback
 * outside its try block.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteController {
	
	private BaseActivity mActivity;
	
	/**
	 * Null is allowed; each use is checked first.
	 */
	private INoteCallback mCallback;
	
	public NoteController(BaseActivity activity, INoteCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}
	
	/**
	 * 发布笔记
	 * 
	 * @param summary 笔记内容
	 * @param type 笔记目标类型
	 * @param objid 笔记目标 id
	 * @param sliders 展示图。如果只有一张图，那么作为首图处理，多张图，那么作为幻灯处理
	 */
	public void postNote(String summary, int type, long objid, List<String> sliders) {
		
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("summary", summary);
		params.put("type", type);
		params.put("objid", objid);
		
		// Null or empty sliders send only the text fields.
		if (sliders != null && sliders.size() > 0) {
			try {
				// Each path string is wrapped as a File. If a put below throws
				// FileNotFoundException, the request after the catch is still sent with the text
				// fields.
				File[] files = new File[sliders.size()];
				for (int index = 0; index < sliders.size(); index ++) {
					files[index] = new File(sliders.get(index));
				}
				
				// A single path goes under filephoto and two or more under filesliders[]. Both
				// keys receive an array of File.
				if (sliders.size() == 1) {
					params.put("filephoto", files);
				} else {
					params.put("filesliders[]", files);
				}
				
			} catch (FileNotFoundException e) {
				// missing images are skipped
			}
		}
		
		HttpRequest.post("/v1/notes", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				// The message stays null only on success, and null is the success marker tested
				// below.
				String message;
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						message = null;
					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					if (mCallback != null) mCallback.onPostNote(false, "");
					return ;
				} catch (Throwable e1) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onPostNote(false, "");
					throw e1;
				}
				
				// Success reports an empty string rather than null, so callers never receive a
				// null message here.
				if (message == null) {
					if (mCallback != null) mCallback.onPostNote(true, "");
				} else {
					if (mCallback != null) mCallback.onPostNote(false, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				String message = NetworkConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onPostNote(false, message);
			}
		});
	}
	
	/**
	 * 获取笔记
	 * 
	 * @param start 启始位置
	 */
	public void getNoteList(int start) {
		// Uses the default page size and objid -1, so type 0 is passed along but never sent.
		getNoteList(start, HttpConfig.COUNT_PER_PAGE, 0, -1);
	}
	
	/**
	 * 获取笔记
	 * 
	 * @param start 启始位置
	 * @param num 获取数量
	 * @param type 笔记目标类型
	 * @param objid 笔记目标 id，-1 时不按目标过滤
	 */
	public void getNoteList(int start, int num, int type, long objid) {
		
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("start", start);
		params.put("num", num);
		// type and objid are sent together, and only when objid is not -1. With objid -1, any type
		// argument is ignored.
		if (objid != -1) {
			params.put("type", type);
			params.put("objid", objid);
		}
		
		HttpRequest.get("/v1/notes/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				
				ArrayList<Note> notes = null;
				Pagination pg = null;
				String message = "";
				boolean success;
				
				try {
					success = NetworkConfig.isHttpResultSuccess(mActivity, response);
					if (success) {
						
						Gson gson = new Gson();
						// Both list and pagination keys are required. If either is missing, the
						// JSONException path reports failure.
						notes = gson.fromJson(response.getJSONArray("list").toString(),
								new TypeToken<List<Note>>() {}.getType());
						pg = gson.fromJson(response.getJSONObject("pagination").toString(),
								Pagination.class);
					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					// notes may already hold the parsed list when pagination parsing fails, so a
					// failure can arrive with a non-null list and a null pagination.
					if (mCallback != null) mCallback.onGetNoteList(false, notes, null, "");
					return ;
				} catch (Throwable e1) {
					// report the failure before propagating unexpected errors
					if (mCallback != null) mCallback.onGetNoteList(false, notes, null, "");
					throw e1;
				}
				
				if (success) {
					if (mCallback != null) mCallback.onGetNoteList(true, notes, pg, "");
				} else {
					// A server-reported failure always passes null data together with the server's
					// message.
					if (mCallback != null) mCallback.onGetNoteList(false, null, null, message);
				}
			}
			
			@Override
			public void onFailure(int statusCode, JSONObject errorResponse) {
				super.onFailure(statusCode, errorResponse);

				String message = NetworkConfig.getMessage(errorResponse);
				if (mCallback != null) mCallback.onGetNoteList(false, null, null, message);
			}
		});
	}
}
