package com.norberex.basecore.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The MMKV store for larger app data, switched with the user like {@link SpHelper}.
 */
public class StorageUtils {
    private static MMKV store;

    public static void init(Context context, String storeId) {
        MMKV.initialize(context);
        store = MMKV.mmkvWithID(storeId);
    }

    public static MMKV getStore() {
        return store;
    }
}
