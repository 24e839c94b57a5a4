/*
 * Gives request chains one thread policy: work subscribes and unsubscribes on the io scheduler and
 * results arrive on the Android main thread. applySchedulers builds the transformer, and each
 * other factory returns it unchanged, so they are interchangeable.
 */
package com.dorlenia.common.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // observeOn comes last, so only downstream delivery moves to the main thread while the
        // upstream request stays on io.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }
}
