package com.dorlenia.user.contract.shareposter;

import com.norberex.basecore.mvp.MvpView;

public interface WorkPosterContacts {
    interface IView extends MvpView {
        void showWorkPoster(String shareUrl);
    }
}
