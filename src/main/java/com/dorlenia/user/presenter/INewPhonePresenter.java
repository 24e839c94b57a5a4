package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespConfirmMobile;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.NewPhoneContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface INewPhonePresenter extends MvpPresenter<NewPhoneContract.IView> {
    void onSuccess(BaseResponse<RespConfirmMobile> baseResponse);
}
