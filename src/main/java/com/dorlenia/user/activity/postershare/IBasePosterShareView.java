/*
 * Share actions and copy text each poster activity supplies to the base activity's buttons.
 */
package com.dorlenia.user.activity.postershare;

import com.norberex.basecore.mvp.MvpView;

public interface IBasePosterShareView extends MvpView {

    void shareToWechatMoments();

    String getCopyContent();

    void shareToWechat();

    void shareToWeibo();

    void shareToQq();
}
