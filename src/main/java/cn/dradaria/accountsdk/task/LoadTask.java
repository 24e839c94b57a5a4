/*
 * Runs a subclass's load() on an AsyncTask worker thread and hands the value to a ResultCallback.
 * The callback runs on the thread that built the task when that thread has a Looper. Otherwise it
 * runs on the worker thread itself. Cancellation is checked before loading and again before
 * delivering.
 */
package cn.dradaria.accountsdk.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public abstract class LoadTask<T> extends AsyncTask<Void, Void, Void> {

    private final ResultCallback<T> callback;

    private Looper looper;

    public LoadTask(ResultCallback<T> callback) {
        this.callback = callback;
        // Captured at construction; null when the constructing thread has no Looper, which makes
        // deliverResult call the callback directly.
        this.looper = Looper.myLooper();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!isCancelled()) {
            T returnValue = load();
            deliverResult(returnValue);
        }
        return null;
    }

    // Posts the result to the creating thread's looper when there is one.
    private void deliverResult(final T result) {
        if (!isCancelled()) {
            if (hasLooper()) {
                Handler handler = new Handler(looper);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyResult(result);
                    }
                });
            } else {
                notifyResult(result);
            }
        }
    }

    private boolean hasLooper() {
        return looper != null;
    }

    public abstract T load();

    /**
     * Calls load() synchronously on the caller's thread, with no cancel check and no callback.
     */
    public Object doInBackground() {
        return load();
    }

    private void notifyResult(T result) {
        callback.onResult(result);
    }
}
