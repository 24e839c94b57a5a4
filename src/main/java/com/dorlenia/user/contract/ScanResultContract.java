/*
 * Declares one view callback that is invoked once a scan result has been submitted.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface ScanResultContract {
    interface IView extends MvpView {
        void onScanResultSubmitted();
    }
}
