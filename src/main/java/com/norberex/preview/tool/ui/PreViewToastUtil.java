/*
 * Shared instance that shows short or long toasts; both use the application context, so the
 * caller's context serves only to reach it.
 */
package com.norberex.preview.tool.ui;

import android.content.Context;
import android.widget.Toast;

public class PreViewToastUtil {
    private static final PreViewToastUtil INSTANCE = new PreViewToastUtil();

    public static PreViewToastUtil getInstance() {
        return INSTANCE;
    }

    public void _short(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void _long(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
