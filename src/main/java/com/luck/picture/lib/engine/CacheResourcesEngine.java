package com.luck.picture.lib.engine;

import android.content.Context;

/**
 * Turns a picture's address into the path of a local cached copy.
 */
public interface CacheResourcesEngine {
    String onCachePath(Context context, String url);
}
