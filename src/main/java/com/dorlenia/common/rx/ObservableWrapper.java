package com.dorlenia.common.rx;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * View clicks as an Observable (callers throttle and bind it to the lifecycle).
 */
public class ObservableWrapper {
    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }

    public static Observable<Object> getClick(View view) {
        return clicks(view);
    }
}
