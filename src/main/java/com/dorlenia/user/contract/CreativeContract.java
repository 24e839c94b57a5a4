/*
 * View callback that receives the user's creation data as one response object.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespUserCreation;
import com.norberex.basecore.mvp.MvpView;

public interface CreativeContract {
    interface IView extends MvpView {
        void showCreation(RespUserCreation respUserCreation);
    }
}
