package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for skin-support-appcompat (skin.support:skin-support-appcompat): not served by the
 * registry. One AppCompat delegate per activity, kept for the activity's life; skinned views come
 * from SkinCompatResources, so the platform delegate does the inflating.
 */
public class SkinAppCompatDelegateImpl {
    private static final Map<Context, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = sDelegateMap.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegateMap.put(activity, delegate);
        }
        return delegate;
    }
}
