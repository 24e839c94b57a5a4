package cn.dradaria.bbs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import cn.dradaria.bbs.MainApplication;
import cz.msebera.android.httpclient.cookie.Cookie;

/** App-wide helpers of the old screens: night mode flag, version, caches, lists, cookies. */
public class AppUtil {

    /** True when night mode is on (the setting screen stores it as "isnotifymodel"). */
    public static boolean getIsnotifynew(Context context) {
        return PrefsUtil.getBoolean2(context, "isnotifymodel", false);
    }

    /** As text: the screens put it into their page addresses. */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return String.valueOf(info == null ? 0 : info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Frees the image memory cache before a heavy screen opens. */
    public static void clearCacheMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /** The list without repeats, first occurrence kept in its place. */
    public static <T> List<T> removeDuplicate(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** Gives a list inside a scroll view the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** Copies the HTTP client's cookies into the web views' cookie manager. */
    public static void saveCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : MainApplication.getCookieStore().getCookies()) {
            cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=" + cookie.getValue()
                    + "; domain=" + cookie.getDomain() + "; path=" + cookie.getPath());
        }
        cookieManager.flush();
    }

    /** A byte count as kilobytes, or megabytes from 1 MB up, with two decimals. */
    public static String bytes2kb(long bytes) {
        double kb = bytes / 1024.0;
        if (kb >= 1024) {
            return String.format(Locale.US, "%.2fMB", kb / 1024);
        }
        return String.format(Locale.US, "%.2fKB", kb);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
