package com.norberex.basecore.util;

/**
 * The preferences of the current store (see {@link SpHelper}).
 */
public class UserPrefs {
    public static SpHelper getInstance() {
        return SpHelper.getInstance();
    }
}
