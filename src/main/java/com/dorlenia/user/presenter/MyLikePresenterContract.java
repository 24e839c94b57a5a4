package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyLikeContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.List;

public interface MyLikePresenterContract extends MvpPresenter<MyLikeContract.IView> {
    void onSuccess(BaseResponse<List<RespUserContent>> value);
}
