/*
 * One shared instance keeps a global-layout watcher per listener on the activity's decor view.
 * Each watcher compares the visible frame with the view's height after every layout and calls the
 * listener only when the open or closed state changes. Pass the same activity to register and
 * unregister, since removal is from that activity's decor view.
 */
package com.dorlenia.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard is taken to be open.
 */
public class KeyboardManager {
    private static final KeyboardManager INSTANCE = new KeyboardManager();

    private final Map<KeyboardListener, ViewTreeObserver.OnGlobalLayoutListener> watchers = new HashMap<>();

    public static KeyboardManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(Activity activity, KeyboardListener listener) {
        // A listener already in the map is ignored, even when registered for another activity. The
        // map holds the listener until it is unregistered.
        if (watchers.containsKey(listener)) return;
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener watcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean shown;
            int height;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int hidden = root.getHeight() - visible.bottom;
                // Uses an integer quarter of the root height: with height 2000 and visible bottom
                // 1200, hidden is 800, which is over 500, so the keyboard counts as shown; a gap
                // of 400 would not.
                boolean nowShown = hidden > root.getHeight() / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (shown) {
                        height = hidden;
                        listener.onKeyboardShow(height);
                    } else {
                        // Closing reports the height saved when the keyboard opened, not the
                        // current gap.
                        listener.onKeyboardHide(height);
                    }
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        watchers.put(listener, watcher);
    }

    public void unregisterListener(Activity activity, KeyboardListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener watcher = watchers.remove(listener);
        if (watcher != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        }
    }
}
