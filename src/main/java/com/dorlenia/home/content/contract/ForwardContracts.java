/*
 * Declares the forward view: a plain MVP view told the forward result.
 */
package com.dorlenia.home.content.contract;

import com.dorlenia.basebean.resp.RespForward;
import com.norberex.basecore.mvp.MvpView;

public interface ForwardContracts {
    /**
     * Forward view.
     */
    interface IView extends MvpView {
        void onForwardResponse(RespForward forward);
    }
}
