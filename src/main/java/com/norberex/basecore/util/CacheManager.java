package com.norberex.basecore.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of objects for the running process (app info, the user, drafts in progress).
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public Object getObject(String key) {
        return cache.get(key);
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public void clear() {
        cache.clear();
    }

    public void clearAll() {
        cache.clear();
    }
}
