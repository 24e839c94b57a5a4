/*
 * Parses a JSON reply into a code, an optional message and an optional response object, whose
 * fields getResponseValue reads by key. parse gives code -1 for empty text and -2 for malformed
 * JSON.
 */
package cn.dradaria.accountsdk.task.result;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dradaria.accountsdk.util.Logger;

public class JsonResult extends ApiResult {
    private JSONObject response;

    public JsonResult(int code) {
        super(code);
    }

    public JsonResult(int code, String msg) {
        super(code, msg);
    }

    /**
     * Each key is read only if present; a type error stops the reading but keeps the fields
     * already set.
     */
    private JsonResult(JSONObject json) {
        try {
            if (json.has("code"))
                setErrorCode(json.getInt("code"));

            if (json.has("message"))
                setErrorMessage(json.getString("message"));

            if (json.has("response"))
                response = json.getJSONObject("response");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no response object or the key is missing.
     */
    public Object getResponseValue(String key) {
        Object result = null;
        if (response != null) {
            try {
                if (response.has(key))
                    result = response.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static JsonResult parse(String json) {
        if (Logger.DEBUG)
            Logger.debug("http[json]:" + json);
        JsonResult result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonResult = new JSONObject(json);
                // Valid JSON without a code key leaves result null, so the caller gets null rather
                // than a JsonResult.
                if (jsonResult.has("code"))
                    result = new JsonResult(jsonResult);
            } catch (JSONException e) {
                e.printStackTrace();
                result = new JsonResult(-2);
            }
        } else {
            result = new JsonResult(-1);
        }
        return result;
    }
}
