package cn.dradaria.neopush.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dradaria.neopush.commons.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Feature settings sent down the pass-through channel (type 1): a JSON object whose entries are
 * kept in the "neopush_feature" preferences, each as text.
 */
public class PassthroughHandler {

    private static final PassthroughHandler INSTANCE = new PassthroughHandler();

    public static PassthroughHandler getInstance() {
        return INSTANCE;
    }

    /**
     * replace clears the settings stored before; otherwise the new entries are merged in.
     */
    public void handleContent(String content, Context context, boolean replace) {
        try {
            JSONObject json = new JSONObject(content);
            SharedPreferences.Editor editor = context.getSharedPreferences("neopush_feature", Context.MODE_PRIVATE).edit();
            if (replace) editor.clear();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, json.optString(key));
            }
            editor.apply();
        } catch (JSONException e) {
            Logger.error("PassthroughHandler", "bad content " + e.getMessage());
        }
    }
}
