package com.dorlenia.user.contract.shareposter;

import com.norberex.basecore.mvp.MvpView;

public interface EquipPosterContacts {
    interface IView extends MvpView {

    }
}
