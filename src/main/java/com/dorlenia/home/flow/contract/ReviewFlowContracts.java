/*
 * Declares one callback that passes a list of review tabs to the view.
 */
package com.dorlenia.home.flow.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespReviewTab;
import com.norberex.basecore.mvp.MvpView;

public interface ReviewFlowContracts {
    /**
     * Review tabs view.
     */
    interface IView extends MvpView {
        void showReviewTabs(List<RespReviewTab> reviewTabs);
    }
}
