/*
 * Asks the launcher's content provider, reached through the unreadMark URI, to show or hide a
 * desktop widget and to start or end an animated icon label for this app's WelcomeActivity. Each
 * method builds an extras Bundle that names the package and activity, then passes it to
 * ContentResolver.call with a method name and optional arg. No state is kept between calls, and
 * every exception is caught, so a launcher without this provider never affects the caller.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LauncherWidgetUtils {
    /**
     * Authority shared by all four calls; when no provider answers it, call throws and the catch
     * blocks absorb the failure.
     */
    private static final Uri unreadMarkUri = Uri
            .parse("content://cn.dradaria.launcher.unreadMark");


    /**
     * 展示桌面小部件
     */
    public static void showWidget(Context context) {
        try {
            Bundle extras = new Bundle();
            extras.putString("packageName", "cn.dradaria.bbs");
            extras.putString("className", "cn.dradaria.bbs.ui.activity.WelcomeActivity");
            extras.putBoolean("showWidget", false); // false 显示 true 隐藏
            // The same "showWidget" method name serves both showing and hiding; only the boolean
            // extra tells the provider which one is meant.
            context.getContentResolver().call(unreadMarkUri, "showWidget",
                    null, extras);
        } catch (Exception e) {
            // The short message is printed first, then the full stack trace, which is captured
            // into a string below so it can go to standard output.
            System.out.println("1showWidget error:" + e.getMessage());

            // 把异常信息的堆栈信息保存到缓冲区
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            // 把堆栈信息发送到PrintStream, 再由PrintStream把它发送到ByteArrayOutputStream
            e.printStackTrace(ps);
            // 从ByteArrayOutputStream取到堆栈信息
            String eString = new String(baos.toByteArray());
            ps.close();
            try {
                baos.close();
            } catch (Exception ee) {

            }
            System.out.println("showWidget error:" + eString);
        }
    }

    /**
     * 隐藏桌面小部件
     */
    public static void hideWidget(Context context) {
        try {
            Bundle extras = new Bundle();
            extras.putString("packageName", "cn.dradaria.bbs");
            extras.putString("className", "cn.dradaria.bbs.ui.activity.WelcomeActivity");
            extras.putBoolean("showWidget", true); // false 显示 true 隐藏
            // Same provider method as showWidget, with the flag set to true so the widget is
            // hidden.
            context.getContentResolver().call(unreadMarkUri, "showWidget",
                    null, extras);
        } catch (Exception e) {
            // 把异常信息的堆栈信息保存到缓冲区
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            // 把堆栈信息发送到PrintStream, 再由PrintStream把它发送到ByteArrayOutputStream
            e.printStackTrace(ps);
            // 从ByteArrayOutputStream取到堆栈信息
            new String(baos.toByteArray());
            ps.close();
            try {
                baos.close();
            } catch (Exception ee) {

            }
            // Only the exception class and message are printed here, not the captured trace.
            System.out.println("disWidget error:" + e.toString());
        }
    }

    public static void showFancyIcon(Context context, String value) {
        try {
            Bundle extras = new Bundle();
            extras.putString("packageName", "cn.dradaria.bbs");
            extras.putString("className", "cn.dradaria.bbs.ui.activity.WelcomeActivity");
            extras.putString("flagMsg", value);
            // The expiry is 48 hours ahead: 1 * 48 * 60 * 60 * 1000 = 172,800,000 ms, which is
            // below the int limit of 2,147,483,647, so the product does not overflow before it is
            // added to the long time.
            extras.putLong("time", System.currentTimeMillis() + 1 * 48 * 60 * 60 * 1000);
            // The arg "anim_new_activity" selects the animation, and the caller's value is shown
            // as its label through flagMsg.
            context.getContentResolver().call(unreadMarkUri, "fancyIcon",
                    "anim_new_activity", extras);
        } catch (Exception e) {
        }
    }

    public static void endActivityIcon(Context context) {
        try {
            Bundle extras = new Bundle();
            extras.putString("packageName", "cn.dradaria.bbs");
            extras.putString("className", "cn.dradaria.bbs.ui.activity.WelcomeActivity");
            extras.putString("flagMsg", "活动");
            // With end set to true and the same method and arg as showFancyIcon, the provider is
            // asked to stop the animation that showFancyIcon started.
            extras.putBoolean("end", true); // 不显示了
            // The time is 127,800 ms, about 128 seconds, after now.
            extras.putLong("time", System.currentTimeMillis() + 127800L);
            context.getContentResolver().call(unreadMarkUri, "fancyIcon",
                    "anim_new_activity", extras);
        } catch (Exception e) {
        }
    }
   
}
