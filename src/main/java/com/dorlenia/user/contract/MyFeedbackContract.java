/*
 * Declares the view callbacks for a feedback screen: one receives a list of feedback entries, and
 * two report whether a submission succeeded or failed.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespFeedBack;
import com.norberex.basecore.mvp.MvpView;
import java.util.List;

public interface MyFeedbackContract {
    interface IView extends MvpView {
        void showFeedbackList(List<RespFeedBack> list);
        void onSubmitSuccess();
        void onSubmitFailed();
    }
}
