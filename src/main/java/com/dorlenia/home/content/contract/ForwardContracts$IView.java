package com.dorlenia.home.content.contract;

import com.dorlenia.basebean.resp.RespForward;
import com.norberex.basecore.mvp.MvpView;

/**
 * Forward view.
 */
public interface ForwardContracts$IView extends MvpView {
    void onForwardResponse(RespForward forward);
}
