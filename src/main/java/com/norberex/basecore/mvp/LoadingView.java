/*
 * Adds empty-page and no-network states to an MvpView. Every method has an empty default, so an
 * implementer overrides only the variants it shows, and calls to the others do nothing.
 */
package com.norberex.basecore.mvp;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view that also shows the empty and no-network states.
 */
public interface LoadingView extends MvpView {
    default void showEmpty() {
    }

    default void showEmpty(String emptyMsg) {
    }

    default void showEmpty(Drawable drawable) {
    }

    default void showEmpty(String emptyMsg, Drawable drawable) {
    }

    default void hideEmpty() {
    }

    default void showNoNet() {
    }

    default void showNoNet(String noNetMsg) {
    }

    default void showNoNet(View.OnClickListener listener) {
    }

    default void showNoNet(String noNetMsg, View.OnClickListener listener) {
    }

    default void hideNoNet() {
    }
}
