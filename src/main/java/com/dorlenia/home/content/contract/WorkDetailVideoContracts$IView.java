package com.dorlenia.home.content.contract;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.content.resp.RespContentDetail;
import com.norberex.basecore.mvp.MvpView;

/**
 * Video detail view.
 */
public interface WorkDetailVideoContracts$IView extends MvpView {
    void onDetailLoaded(boolean isRefresh, RespContentDetail contentDetail);

    void onRequestFailed(BaseResponse response);
}
