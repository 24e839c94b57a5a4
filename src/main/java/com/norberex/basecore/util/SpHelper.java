/*
 * Wraps one MMKV instance chosen by init, which also initialises the MMKV library. Until init
 * runs, getInstance and get return null and isInitialized is false. A later init replaces the
 * instance, so references taken earlier keep using the old store. Values are written with MMKV's
 * typed encode and read back with the matching decode, which returns the given default for a
 * missing key. Objects go through Gson as JSON strings.
 */
package com.norberex.basecore.util;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Key-value preferences in one MMKV store at a time: "sp_default" at start, the user's own store
 * (named by the "user" key) once there is a user. init switches the store.
 */
public class SpHelper {
    private static SpHelper instance;
    private static final Gson GSON = new Gson();

    private final MMKV mmkv;
    private final String storeId;

    private SpHelper(MMKV mmkv, String storeId) {
        this.mmkv = mmkv;
        this.storeId = storeId;
    }

    public static void init(Context context, String storeId) {
        MMKV.initialize(context);
        // mmkvWithID opens or creates the store with that id; the previous wrapper is simply
        // dropped.
        instance = new SpHelper(MMKV.mmkvWithID(storeId), storeId);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static SpHelper getInstance() {
        return instance;
    }

    public static SpHelper get() {
        return instance;
    }

    public String getStoreId() {
        return storeId;
    }

    /** Stores value by its type: int, long, float, boolean, String; anything else as JSON. */
    public void put(String key, Object value) {
        // A null value deletes the key, so a later read returns the caller's default.
        if (value == null) {
            mmkv.removeValueForKey(key);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Short and Byte widen to int, so they read back through getInt.
            mmkv.encode(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            // Double is narrowed to float, keeping about 7 significant digits, e.g.
            // 3.141592653589793 reads back near 3.1415927.
            mmkv.encode(key, ((Number) value).floatValue());
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else {
            // Any other type, including collections, becomes a JSON string, which getObject turns
            // back into the type.
            mmkv.encode(key, GSON.toJson(value));
        }
    }

    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    public void putLong(String key, long value) {
        mmkv.encode(key, value);
    }

    public void putString(String key, String value) {
        // Going through put makes a null string remove the key instead of storing null.
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    /** value as JSON; read back with getObject. */
    public void putObject(String key, Object value) {
        if (value == null) {
            mmkv.removeValueForKey(key);
        } else {
            mmkv.encode(key, GSON.toJson(value));
        }
    }

    public <T> T getObject(String key, Class<T> cls) {
        String json = mmkv.decodeString(key, null);
        // A missing key and an empty string both give null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtils.error("SpHelper", e);
            return null;
        }
    }

    /** Reads back a generic value (a list of beans) stored with putObject. */
    public <T> T getObject(String key, java.lang.reflect.Type type) {
        String json = mmkv.decodeString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // A Type such as one built with Gson's TypeToken keeps the generic argument that a
            // Class loses, so list elements come back as beans rather than maps.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtils.error("SpHelper", e);
            return null;
        }
    }

    public <T> T get(String key, Class<T> cls) {
        return getObject(key, cls);
    }

    /** The splash screen's names for putObject/getObject. */
    public void putModel(String key, Object value) {
        putObject(key, value);
    }

    public <T> T getModel(String key, Class<T> cls) {
        return getObject(key, cls);
    }

    public int get(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return mmkv.decodeString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public int getValue(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public Integer getInt(String key) {
        // Boxed, but never null; a missing key gives 0.
        return mmkv.decodeInt(key, 0);
    }

    public Integer getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    /** Whether the flag under key is set (true). */
    public boolean contains(String key) {
        // An absent key gives false, so a key's mere presence is not enough.
        return mmkv.decodeBool(key, false);
    }

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }

    public void clear() {
        // Erases every key of the current store only, not stores opened under other ids.
        mmkv.clearAll();
    }
}
