package com.dorlenia.home.content.contract;

import com.dorlenia.home.content.ui.base.IBaseContentView;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.norberex.basecore.mvp.MvpView;

/**
 * Article detail view.
 */
public interface WorkDetailArticleContracts$IView extends IBaseContentView {
    void onDetailLoaded(boolean isRefresh, RespContentDetail contentDetail);

    void onRequestError(BaseResponse response);
}
