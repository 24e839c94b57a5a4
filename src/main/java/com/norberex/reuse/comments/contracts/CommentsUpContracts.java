/*
 * MVP contract for sending a comment. The presenter offers content checks, media upload and submit
 * calls, including a separate submit for equip. IView only declares loading, error and Context
 * methods, so no submit result is declared on the view. Lifecycle handling follows the same
 * OnLifecycleEvent pattern as the other presenters, with attachView deprecated.
 */
package com.norberex.reuse.comments.contracts;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.entity.LocalMediaEntity;

import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface CommentsUpContracts
{
    interface IView extends MvpView
    {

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
        void requestSubmit();

        /**
         * Stores an id on the presenter, while requestSubmit and requestEquipSubmit take no
         * arguments.
         */
        void setCid(String cid);

        void requestCheckContent(String content);

        /**
         * Unlike the parameterless submit calls, this one takes the id and type directly.
         * commentID, the image entities and the person list may each be null.
         */
        void requestUpComments(String cid, int type, @Nullable Integer commentID, @Nullable List<LocalMediaEntity> pngEntities, @Nullable List<RespPerson> list);

        void requestUpMedia();

        //装备
        void requestEquipSubmit();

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
