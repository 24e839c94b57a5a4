package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespUserShareInfo;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.InvitePosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;
import org.jetbrains.annotations.NotNull;

public interface IInvitePosterPresenter extends MvpPresenter<InvitePosterContacts.IView> {
    void onSuccess(@NotNull BaseResponse<RespUserShareInfo> respUserShareInfoBaseResponse);
}
