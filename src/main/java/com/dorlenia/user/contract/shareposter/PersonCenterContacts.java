package com.dorlenia.user.contract.shareposter;

import com.norberex.basecore.mvp.MvpView;

public interface PersonCenterContacts {
    interface IView extends MvpView {
        void showPersonPoster(String shareUrl);
    }
}
