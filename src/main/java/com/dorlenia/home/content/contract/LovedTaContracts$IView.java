package com.dorlenia.home.content.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespContentPraiseList;
import com.norberex.basecore.mvp.MvpView;

/**
 * The 'loved' list view.
 */
public interface LovedTaContracts$IView extends MvpView {
    void showList(List<RespContentPraiseList> data);

    void onFollowSuccess(int pos);
}
