/*
 * MVP contract for loading a list of RespCommentInfo, the same element type that
 * ForwardListAdapter displays. requestList takes no arguments, and the result arrives through
 * IView.showList. The presenter follows the same lifecycle-observer pattern as the other
 * contracts, with attachView deprecated and setLifecycleOwner available.
 */
package com.norberex.reuse.comments.contracts;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorlenia.basebean.resp.RespCommentInfo;

import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface FrowardListContracts
{
    interface IView extends MvpView
    {
        /**
         * Receives the loaded entries in one list.
         */
        void showList(List<RespCommentInfo> respCommentInfos);

        <T> AutoDisposeConverter<T> bindLifecycle();

        void showLoading();

        void showLoading(String message);

        @Override
        Context getContext();

        @Override
        void dismissLoading();

        @Override
        void showError(String code, String message);

    }

    interface IPresenter extends MvpPresenter<IView>
    {
        /**
         * Takes no parameters, so whatever selects the list must already be held by the presenter.
         */
        void requestList();

        @Override
        @Deprecated
        void attachView(IView mvpView);

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        @Override
        void onCreate(@NotNull LifecycleOwner owner);

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(@NotNull LifecycleOwner owner);

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event);

        @Override
        void setLifecycleOwner(LifecycleOwner owner);
    }
}
