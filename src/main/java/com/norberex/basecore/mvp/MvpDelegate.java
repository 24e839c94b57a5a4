package com.norberex.basecore.mvp;

/**
 * A screen that makes its own view and presenter.
 */
public interface MvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {
    /** The view is the screen itself unless it says otherwise. */
    @SuppressWarnings("unchecked")
    default V createView() {
        return (V) this;
    }

    P createPresenter();

    V getView();

    P getPresenter();
}
