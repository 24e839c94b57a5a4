/*
 * Declares the video detail view on top of the shared content view: the detail arrives with a
 * refresh flag, a failure with the raw response.
 */
package com.dorlenia.home.content.contract;

import com.dorlenia.home.content.ui.base.IBaseContentView;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.norberex.basecore.mvp.MvpView;

public interface WorkDetailVideoContracts {
    /**
     * Video detail view.
     */
    interface IView extends IBaseContentView {
        void onDetailLoaded(boolean isRefresh, RespContentDetail contentDetail);

        void onRequestFailed(BaseResponse response);
    }
}
