package com.dorlenia.user.contract.shareposter;

import com.dorlenia.basebean.resp.RespSingleMedal;
import com.norberex.basecore.mvp.MvpView;

public interface OneMedalPosterContacts {
    interface IView extends MvpView {
        void showSingleMedalPoster(RespSingleMedal data);
    }
}
