/*
 * Defines the MVP contract for the share feature. IView is the screen the presenter drives:
 * loading states, errors, a Context and a lifecycle-bound AutoDispose converter. IPresenter lists
 * every share-panel action, from navigation to network requests. OnResultListener lets the
 * presenter reach back to close the dialog or update the status and follow controls.
 */
package com.norberex.reuse.share.contracts;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.norberex.reuse.share.ui.RemindDialog;

import com.uber.autodispose.AutoDisposeConverter;

import com.norberex.basecore.mvp.MvpView;

public interface ShareContacts {

    /**
     * The presenter reads this view's Context when it looks up the circle service that shows
     * airdrop dialogs.
     */
    interface IView extends MvpView {

        <T> AutoDisposeConverter<T> bindLifecycle();

        void showLoading();

        void showLoading(String msg);

        @Override
        void dismissLoading();

        @Override
        void showError(String errMsg, String msg);

        @Override
        Context getContext();
    }

    interface IPresenter {

        /**
         * 前往分享海报界面
         */
        void goSharePoster();

        /**
         * 跳转到举报页面
         */
        void goReport();

        /**
         * 分享设置私漫
         *
         * @param mFm fragment manager对象
         * @return 提示框
         */
        RemindDialog goPrivate(FragmentManager mFm);

        /**
         * 置顶设置
         *
         * @param type 置顶状态
         */
        void requestTop(int type);

        /**
         * 投稿后分享，计分等
         *
         * @param umValue 分享渠道
         */
        void requestUmShare(String umValue);

        /**
         * 活动页面分享
         *
         * @param umValue 分享渠道
         */
        void requestCopy(Activity activity, String umValue);

        /**
         * 活动页面复制链接
         *
         * @param activity activity
         */
        void requestCopy(Activity activity);

        /**
         * 删除作品
         *
         * @param type 类型
         * @param id   ID
         */
        void requestDelete(int type, String id);

        /**
         * 屏蔽用户
         *
         * @param uid UserID
         */
        void requestShield(String uid);

        /**
         * 请求分享链接
         */
        void requestShareUrl(String channel, String shareType);


        /**
         * 活动分享
         */
        void reqActivityShare(String userShareType);

        /**
         * 请求店铺分享链接
         */
        void requestUserStoreShare(String miniAndH5);


        /**
         * 专题分享事件
         *
         * @param userShareType 分享渠道
         */
        void topicShare(String userShareType);
    }

    /**
     * An optional listener that SharePresenter checks for null before each call.
     */
    interface OnResultListener {

        /**
         * SharePresenter calls this after it opens a poster or starts a third-party share.
         */
        void dismissDialog();

        /**
         * SharePresenter passes true after a pin request succeeds; the new state itself is kept in
         * the bean's status.
         */
        void showStatus(boolean nowStatus);

        void showFollow(boolean isMyself);
    }
}
