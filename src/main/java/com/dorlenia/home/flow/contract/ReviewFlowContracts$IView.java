package com.dorlenia.home.flow.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespReviewTab;
import com.norberex.basecore.mvp.MvpView;

/**
 * Review tabs view.
 */
public interface ReviewFlowContracts$IView extends MvpView {
    void showReviewTabs(List<RespReviewTab> reviewTabs);
}
