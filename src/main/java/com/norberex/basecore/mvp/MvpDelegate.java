package com.norberex.basecore.mvp;

/**
 * A screen that makes its own view and presenter.
 */
public interface MvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {
    /** The view is the screen itself unless it says otherwise. */
    default V createView() {
        return getContractView();
    }

    /** The same view under the other name screens override. */
    @SuppressWarnings("unchecked")
    default V getContractView() {
        return (V) this;
    }

    P createPresenter();

    V getView();

    P getPresenter();
}
