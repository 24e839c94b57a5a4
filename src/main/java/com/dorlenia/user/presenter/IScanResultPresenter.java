package com.dorlenia.user.presenter;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.ScanResultContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IScanResultPresenter extends MvpPresenter<ScanResultContract.IView> {
    void onFail(BaseResponse baseResponse);
    void onSuccess(BaseResponse baseResponse);
}
