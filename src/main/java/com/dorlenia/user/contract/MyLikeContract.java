/*
 * Declares one view callback that receives a list of user content entries for a like list.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespUserContent;
import com.norberex.basecore.mvp.MvpView;
import java.util.List;

public interface MyLikeContract {
    interface IView extends MvpView {
        void showLikeList(List<RespUserContent> list);
    }
}
