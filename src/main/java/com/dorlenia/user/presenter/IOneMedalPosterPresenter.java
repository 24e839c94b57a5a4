package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;
import com.dorlenia.basebean.resp.RespSingleMedal;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.OneMedalPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IOneMedalPosterPresenter extends MvpPresenter<OneMedalPosterContacts.IView> {
    void onSuccess(@NonNull BaseResponse<RespSingleMedal> respSingleMedalBaseResponse);
}
