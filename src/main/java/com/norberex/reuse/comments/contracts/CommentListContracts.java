/*
 * MVP contract in which the presenter hands results back through callback objects passed with each
 * request, rather than through the view. IPresenter does not extend MvpPresenter. The equip
 * variants reuse the same callback types as the plain list, child-list and praise requests.
 */
package com.norberex.reuse.comments.contracts;

import android.content.Context;

import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespCommentReply;

import com.uber.autodispose.AutoDisposeConverter;

import java.util.ArrayList;

import com.norberex.basecore.mvp.MvpView;

public interface CommentListContracts
{
    /**
     * The view only offers loading, error and Context methods. List data never reaches it
     * directly.
     */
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

    interface IPresenter
    {

        void requestCommentList(CommentListCallback callback);

        void getChildCommentList(CommentChildListCallback callback);

        /**
         * The position given here has a counterpart in CommentPraiseCallback.onResult, which
         * receives a position alongside the praise status.
         */
        void requestPraise(String cid, int type, int position, CommentPraiseCallback callback);

        void getEquipCommentList(CommentListCallback callback);

        void getEquipChildCommentList(CommentChildListCallback callback);

        void requestEquipPraise(String cid, int type, int position, CommentPraiseCallback callback);

    }

    interface CommentListCallback
    {
        void showError(String error);

        void showList(RespCommentBean data);
    }

    interface CommentPraiseCallback
    {
        /**
         * Reports the praise status together with a row position.
         */
        void onResult(int praiseStatus, int position);
    }

    interface CommentChildListCallback
    {
        void showError(String error);

        void showList(ArrayList<RespCommentReply> data);
    }
}
