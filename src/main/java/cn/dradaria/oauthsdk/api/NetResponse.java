/*
 * Wraps a server reply of the form {code, message, response}. parse turns the raw body text into a
 * NetResponse, and get reads single fields from the nested response object. An empty body maps to
 * code -1 and an unparseable body to code -2, so callers can tell network failures from format
 * failures by the code alone.
 */
package cn.dradaria.oauthsdk.api;

import android.text.TextUtils;

import cn.dradaria.oauthsdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求响应
 *
 */
public class NetResponse {
	private static final String TAG = "NetResponse";
	private int mCode;
	private String mMessage;
	private JSONObject mResponse;
	
	public NetResponse(int code) {
		mCode = code;
	}
	
	/**
	 * Copies only the keys that are present, and a missing code leaves mCode at 0. The fields are
	 * read in order, so a JSONException on message (for example a null value) also skips response.
	 */
	public NetResponse(JSONObject jo) {
		try {
			if (jo.has("code")) {
				this.setCode(jo.getInt("code"));
			}
			if (jo.has("message")) {
				this.setMessage(jo.getString("message"));
			}
			if (jo.has("response")) {
				this.setResponse(jo.getJSONObject("response"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public NetResponse(int code , String message) {
		mCode = code;
		mMessage = message;
	}
	
	public static NetResponse parse(String response){
		LogUtil.info(TAG, response);
		NetResponse resp = null;
		if (!TextUtils.isEmpty(response)) {
			JSONObject result = null;
			try {
				result = new JSONObject(response);
				// Valid JSON without a code key leaves resp null, so callers must handle a null
				// return as well as the -1 and -2 codes.
				if (result.has("code")) {
					resp = new NetResponse(result);
				} 
			} catch (Exception e) {
				e.printStackTrace();
				resp = new NetResponse(-2, "ERROR_DATA_FORMAT_INCORRECT");
			}
		} else {
			resp = new NetResponse(-1 , "ERROR_NETWORK_UNAVAILABLE");
		}
		return resp;
	}
	
	/**
	 * Returns null when there is no response object, when the key is absent, or when reading the
	 * key fails.
	 */
	public Object get(String key){
		Object object = null ;
		if (mResponse == null) {
			return null;
		}
		try {
			if (mResponse.has(key)) {
				object = mResponse.get(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public JSONObject getResponse() {
		return mResponse;
	}

	public void setCode(int code) {
		this.mCode = code;
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public void setResponse(JSONObject response) {
		this.mResponse = response;
	}
	
}
