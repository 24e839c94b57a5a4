package com.norberex.basecore.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.norberex.basecore.util.LifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * A screen a presenter drives.
 */
public interface MvpView {
    Context getContext();

    /** Binds a subscription to this view's lifecycle; a view that is a LifecycleOwner binds to itself. */
    default <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtils.bindToLifecycle((LifecycleOwner) this);
    }

    default void showLoading() {
    }

    default void showLoading(String msg) {
    }

    default void dismissLoading() {
    }

    default void showError(String errMsg, String errCode) {
    }
}
