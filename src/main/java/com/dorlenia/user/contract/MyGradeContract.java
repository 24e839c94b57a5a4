/*
 * Declares one view callback that receives the user's level data for display.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespUserLevel;
import com.norberex.basecore.mvp.MvpView;

public interface MyGradeContract {
    interface IView extends MvpView {
        void showUserLevel(RespUserLevel data);
    }
}
