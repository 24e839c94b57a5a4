package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespAllActShare;
import com.norberex.basecore.mvp.MvpView;

public interface ActivePosterContacts {
    interface IView extends MvpView {
        void showActivePoster(RespAllActShare respAllActShare);
    }
}
