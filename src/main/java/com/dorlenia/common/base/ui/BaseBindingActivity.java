/*
 * Adds presenter wiring on top of the binding-based UI activity. initMvp takes the view and
 * presenter from createView and createPresenter, registers the presenter as a lifecycle observer
 * with this activity as owner, and attaches the view. The base teardown runs on destroy before
 * both references are cleared.
 */
package com.dorlenia.common.base.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.LifecycleUtils;
import com.dorlenia.common.R;

import com.uber.autodispose.AutoDisposeConverter;
import com.norberex.basecore.mvp.MvpDelegate;
import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;
import com.norberex.basecore.util.ResourceUtils;

public abstract class BaseBindingActivity<VB extends androidx.viewbinding.ViewBinding, V extends MvpView, P extends MvpPresenter<V>>
        extends BaseUIActivity<VB> implements MvpDelegate<V, P> {
    public final String simpleName = getClass().getSimpleName();
    public V view;
    public P presenter;

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtils.bindToLifecycle(this);
    }

    /**
     * Wires an extra presenter the same way initMvp wires the main one (observer, owner, then
     * view), against whichever view the caller passes.
     */
    public void attachPresenter(BasePresenter basePresenter, MvpView view) {
        getLifecycle().addObserver(basePresenter);
        basePresenter.setLifecycleOwner(this);
        basePresenter.attachView(view);
    }

    public V getView() {
        return view;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * If createPresenter returns null, the view is still stored but nothing is registered, so
     * getPresenter keeps returning null.
     */
    public void initMvp() {
        view = createView();
        presenter = createPresenter();
        if (null != presenter) {
            getLifecycle().addObserver(presenter);
            presenter.setLifecycleOwner(this);
            presenter.attachView(getView());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void setView(V view) {
        this.view = view;
    }

    public final void setNavigationBarColor2() {
        getWindow().setNavigationBarColor(ResourceUtils.getColor(R.color.c9));

    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initMvp();
        setNavigationBarColor2();
        super.onCreate(savedInstanceState);


    }


    @Override
    public void onDestroy() {
        // The base teardown runs first, while the presenter and view references are still set.
        super.onDestroy();
        setPresenter(null);
        setView(null);
    }

    @Override
    public void showError(String errMsg, String errCode) {
        if ("408".equals(errCode)) {
            finish();
        }
    }
}
