package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;
import com.dorlenia.basebean.resp.RespMedalType;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MedalListContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.List;

public interface MedalListPresenterContract extends MvpPresenter<MedalListContract.IView> {
    void onSuccess(@NonNull BaseResponse<List<RespMedalType>> value);
}
