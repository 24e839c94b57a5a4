package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespMedalShare;
import com.norberex.basecore.mvp.MvpView;

public interface MedalPosterContacts {
    interface IView extends MvpView {
        void showMedalPoster(RespMedalShare data);
    }
}
