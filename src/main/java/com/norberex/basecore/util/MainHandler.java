/*
 * Delivers messages on the main thread to a callback while holding both the activity and the
 * callback only weakly, so a queued or delayed message never keeps either alive. A message is
 * dropped once either has been collected or the activity is finishing.
 */
package com.norberex.basecore.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that passes messages to its screen while the screen is alive, without
 * keeping it from being collected.
 */
public class MainHandler extends Handler {
    public interface Callback {
        void handleMessage(Message msg);
    }

    public interface HandlerCallback extends Callback {
    }

    public interface MessageListener extends Callback {
    }

    private final WeakReference<Activity> activity;
    private final WeakReference<Callback> callback;

    public MainHandler(Activity activity, Callback callback) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity a = activity.get();
        Callback c = callback.get();
        // All three checks must pass. The caller must keep its own strong reference to the
        // callback, because the weak one here alone lets it be collected and silences the handler.
        if (a != null && !a.isFinishing() && c != null) {
            c.handleMessage(msg);
        }
    }
}
