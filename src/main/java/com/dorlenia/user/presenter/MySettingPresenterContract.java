package com.dorlenia.user.presenter;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MySettingContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MySettingPresenterContract extends MvpPresenter<MySettingContract.IView> {
    void onFail(BaseResponse e);
    void onSuccess(BaseResponse value);
}
