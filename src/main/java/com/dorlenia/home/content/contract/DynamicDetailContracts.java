/*
 * Declares the dynamic detail view: the shared content view plus a callback receiving the loaded
 * detail.
 */
package com.dorlenia.home.content.contract;

import com.dorlenia.home.content.ui.base.IBaseContentView;

import com.dorlenia.home.content.resp.RespContentDetail;
import com.norberex.basecore.mvp.MvpView;

public interface DynamicDetailContracts {
    /**
     * Dynamic detail view.
     */
    interface IView extends IBaseContentView {
        void onContentDetailLoaded(RespContentDetail detail);
    }
}
