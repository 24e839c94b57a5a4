package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;
import com.dorlenia.basebean.resp.RespMedalShare;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.MedalPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IMedalPosterPresenter extends MvpPresenter<MedalPosterContacts.IView> {
    void onSuccess(@NonNull BaseResponse<RespMedalShare> respMedalShareBaseResponse);
}
