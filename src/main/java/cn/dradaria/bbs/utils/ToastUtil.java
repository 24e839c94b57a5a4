package cn.dradaria.bbs.utils;

import android.content.Context;
import android.widget.Toast;

/** Short messages of the old screens; the duration is in milliseconds, up to 2 s shows short. */
public class ToastUtil {
    public static void showToast(Context context, String text, int durationMs) {
        Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
