/*
 * Process-wide idle timer on the main looper. Each trigger cancels the pending run and posts a new
 * one IDLE_TIMEOUT later, so the listener's disconnect fires only after 30 seconds with no
 * trigger. getInstance swaps in the latest listener, which makes the last caller's listener the
 * one that is notified.
 */
package cn.dradaria.trafficcontrol.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.dradaria.trafficcontrol.interfaces.IDisconnectListener;

/**
 * The idle timer of the service binding: each trigger restarts it, and when it runs out the
 * listener disconnects.
 */
public class DisconnectTask implements Runnable {

    /**
     * 30 * 1000 ms = 30 seconds of idleness before the disconnect.
     */
    public static final long IDLE_TIMEOUT = 30 * 1000L;
    private static DisconnectTask sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDisconnectListener listener;
    private Context context;

    public static synchronized DisconnectTask getInstance(IDisconnectListener listener) {
        if (sInstance == null) {
            sInstance = new DisconnectTask();
        }
        // Each getInstance call replaces the listener, even when the instance already existed.
        sInstance.listener = listener;
        return sInstance;
    }

    public synchronized void trigger(Context context) {
        // Only the application context is kept, so a passed Activity is not held for the delay.
        this.context = context.getApplicationContext();
        // Removing the pending run first means repeated triggers push the deadline back instead of
        // queuing several disconnects.
        handler.removeCallbacks(this);
        handler.postDelayed(this, IDLE_TIMEOUT);
    }

    @Override
    public synchronized void run() {
        if (listener != null) {
            listener.disconnect(context);
        }
    }
}
