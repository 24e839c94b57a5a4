package com.dorlenia.login.utils;

/**
 * Called by the sign-in screens as they close: answers of the sign-in client still on their way
 * are dropped, so none reaches a closed screen.
 */
public class AppCleaner {

    public static void release() {
        NubiaLoginUtils.getFullClient().cancelPending();
    }

    public static void clean() {
        release();
    }
}
