/*
 * Parses a cloud-control reply once, in the constructor, and keeps only its inner "response"
 * object; any JSON error becomes a PushException.
 */
package cn.dradaria.neopush.connection.protocol;

import cn.dradaria.neopush.connection.PushException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cloud-control reply, {"response":{...}}: the settings object under "response".
 */
public class ServerResponse {

    private final JSONObject response;

    public ServerResponse(String json) throws PushException {
        try {
            // Malformed JSON and a missing or non-object "response" key both throw JSONException
            // here, so a constructed instance always holds a non-null response.
            response = new JSONObject(json).getJSONObject("response");
        } catch (JSONException e) {
            throw new PushException("bad response: " + e.getMessage());
        }
    }

    public JSONObject getResponse() {
        return response;
    }
}
