package com.dorlenia.active.contract;

import com.norberex.basecore.mvp.MvpView;

public interface TrialActiveContract {
    interface IView extends MvpView {
        /** The activity's content arrived. */
        void showActiveInfo();

        void showProductInfo();

        void setupTabs();

        void showTopicInfo();

        /** The activity is offline (or not open to the user): leave. */
        void showActiveOffline();

        void showAboutToStart(int dayLeft);

        /** Sign-up runs: days left (0: under the countdown threshold). */
        void showTestStatus(int dayLeft);

        void showApplyEnd();

        void showInTrial(int dayLeft);

        void showActiveOver();
    }
}
