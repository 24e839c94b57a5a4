/*
 * Runs a task's background work on a shared cached thread pool and posts the outcome to the main
 * looper: onSuccess with the result, or onFail with whatever was thrown. Nothing returns to the
 * caller, because the task object carries both halves.
 */
package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on the IO pool and hands its result to the main thread.
 */
public class PictureThreadUtils {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void executeByIo(SimpleTask<T> task) {
        IO.execute(() -> {
            // Catching Throwable routes errors as well as exceptions to onFail.
            try {
                T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (Throwable t) {
                MAIN.post(() -> task.onFail(t));
            }
        });
    }

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /**
         * Empty by default, so a failure is dropped without notice unless a subclass overrides
         * this.
         */
        public void onFail(Throwable t) {
        }
    }
}
