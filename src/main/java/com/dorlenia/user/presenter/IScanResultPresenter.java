/*
 * Presenter contract for ScanResultContract.IView with one call submitting scanned content.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.ScanResultContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IScanResultPresenter extends MvpPresenter<ScanResultContract.IView> {
    void submitScanResult(String content);
}
