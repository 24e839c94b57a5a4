package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespAuthorGuide;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.TeachContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.List;

public interface ITeachPresenter extends MvpPresenter<TeachContract.IView> {
    void onSuccess(BaseResponse<List<RespAuthorGuide>> baseResponse);
}
