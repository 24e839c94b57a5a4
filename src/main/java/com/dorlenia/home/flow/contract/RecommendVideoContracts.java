/*
 * Declares the recommended videos view: it receives a list of recommended feed items and can be
 * told to exit.
 */
package com.dorlenia.home.flow.contract;

import java.util.ArrayList;
import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.norberex.basecore.mvp.MvpView;

public interface RecommendVideoContracts {
    /**
     * Recommended videos view.
     */
    interface IView extends MvpView {
        void showFeedRecommend(ArrayList<RespFeedRecommend> feedList);

        void exit();
    }
}
