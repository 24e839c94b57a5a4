/*
 * MVP contract where the presenter delivers results to view methods: regular comment pages, live
 * comment lists and praise results. IPresenter extends MvpPresenter and marks its lifecycle
 * methods with OnLifecycleEvent. When registered as an observer of a LifecycleOwner, onCreate and
 * onDestroy run on those events and onLifecycleChanged runs on every event. bindLifecycle returns
 * an AutoDispose converter, so Rx subscriptions can be disposed with the view's lifecycle.
 */
package com.norberex.reuse.comments.contracts;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespLiveCommentList;

import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface CommentsContracts
{
    interface IView extends MvpView
    {
        void showList(RespCommentBean data);

        // 显示直播评论列表
        void showLiveCommentsList(String refresh, String hasMore,
                                  List<RespLiveCommentList> data, int load_more_count);

        /**
         * Receives only a position, which matches the position argument of requestPraise.
         */
        void showPraise(int position);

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
        void requestCommentsList(String aid, int order, int last_id);

        //直播--请求评论列表
        void requestLiveCommentsList(int vid, int last_cid);

        /**
         * The position is carried through so the result can be reported through showPraise.
         */
        void requestPraise(String cid, int type, int position);

        void requestVoteComments(String aid, int order);

        /**
         * Deprecated here, alongside setLifecycleOwner, which also ties the presenter to a
         * lifecycle.
         */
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
