/*
 * Sets the window's status bar colour after replacing translucency with drawing the system bar
 * background. The colour is first scaled towards black by alpha/255.
 */
package cn.dradaria.bbs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar; alpha (0-255) darkens the colour towards black. */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared, and the bar-background flag set, for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Example: red 200 with alpha 51 gives a = 0.8, so 160.5 rounds down to 160; the result is
        // always fully opaque.
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
    }
}
