/*
 * Declares the likers list view: it receives a page of users and the row index of a successful
 * follow.
 */
package com.dorlenia.home.content.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespContentPraiseList;
import com.norberex.basecore.mvp.MvpView;

public interface LovedTaContracts {
    /**
     * The 'loved' list view.
     */
    interface IView extends MvpView {
        void showList(List<RespContentPraiseList> data);

        void onFollowSuccess(int pos);
    }
}
