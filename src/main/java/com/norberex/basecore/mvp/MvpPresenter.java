/*
 * A presenter contract tied to a lifecycle: once it is registered as an observer of an owner, it
 * receives onCreate and onDestroy, plus onLifecycleChanged for each event.
 */
package com.norberex.basecore.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A presenter: observes its owner's lifecycle and drives one view.
 */
public interface MvpPresenter<V extends MvpView> extends LifecycleObserver {
    void setLifecycleOwner(LifecycleOwner owner);

    void attachView(V view);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    /**
     * ON_ANY fires for every event, including ON_CREATE and ON_DESTROY, so those two arrive here
     * as well as in their own methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);
}
