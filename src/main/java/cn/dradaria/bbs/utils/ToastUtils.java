package cn.dradaria.bbs.utils;

import android.content.Context;

/** The older name of {@link ToastUtil}. */
public class ToastUtils {
    public static void show(Context context, String text, int durationMs) {
        ToastUtil.showToast(context, text, durationMs);
    }
}
