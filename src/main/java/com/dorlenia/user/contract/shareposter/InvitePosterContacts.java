package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespUserShareInfo;
import com.norberex.basecore.mvp.MvpView;

public interface InvitePosterContacts {
    interface IView extends MvpView {
        void showInviteInfo(RespUserShareInfo respUserShareInfo);
    }
}
