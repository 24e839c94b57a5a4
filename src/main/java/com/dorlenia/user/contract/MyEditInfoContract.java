/*
 * View callback that receives the user's profile for editing.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.norberex.basecore.mvp.MvpView;

public interface MyEditInfoContract {
    interface IView extends MvpView {
        void showUserInfo(RespGetUserInfo respGetUserInfo);
    }
}
