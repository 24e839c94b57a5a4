package cn.dradaria.neopush.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import cn.dradaria.neopush.AppContextHolder;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.ServerAddress;
import cn.dradaria.neopush.connection.protocol.ServerResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The push client's state and settings: whether the connection is up, the packets a failed write
 * left unsent, and the cloud-controlled settings kept in the "neopush_config" preferences. The
 * push server is "server_host"/"server_port" there; the system property "neopush.server"
 * (host:port) overrides it.
 */
public enum PushConfigManager {
    INSTANCE;

    public static final String PREFS = "neopush_config";

    public volatile boolean connected;
    private final List<BasePacket> unsent = new ArrayList<>();
    private JSONObject config;

    public boolean isScreenOn() {
        Context context = AppContextHolder.getContext();
        if (context == null) return true;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    public synchronized void saveUnsentMessage(Context context, BasePacket packet) {
        unsent.add(packet);
    }

    /** Hands back the unsent packets, oldest first, and forgets them. */
    public synchronized List<BasePacket> takeUnsentMessages() {
        List<BasePacket> out = new ArrayList<>(unsent);
        unsent.clear();
        return out;
    }

    public synchronized void updateConfig(ServerResponse response) {
        config = response.getResponse();
    }

    /** Stores the last cloud settings received, each as text. */
    public synchronized void applyConfig(Context context) {
        if (config == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, config.optString(key));
        }
        editor.apply();
    }

    /** The push server to connect to, or null when none is set. */
    public ServerAddress getServerAddress(Context context) {
        String server = System.getProperty("neopush.server");
        if (server != null && server.lastIndexOf(':') > 0) {
            int colon = server.lastIndexOf(':');
            return new ServerAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String host = prefs.getString("server_host", null);
        String port = prefs.getString("server_port", null);
        return host == null || port == null ? null : new ServerAddress(host, Integer.parseInt(port));
    }
}
