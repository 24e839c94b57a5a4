package com.dorlenia.active.contract;

import com.norberex.basecore.mvp.MvpView;

public interface BetaActiveContract {
    interface IView extends MvpView {
        /** The activity's content arrived. */
        void showData();

        void setupTabs();

        void showTopicHeader();

        /** The activity is offline (or not open to the user): leave. */
        void showOffline();

        void hideProgress();

        void showAboutToStart(int days);

        /** Sign-up runs: days left (0: under the countdown threshold). */
        void showDaysLeftEnd(int days);

        void showApplyEnd();

        void showInBeta(int days);

        void showBetaOver();
    }
}
