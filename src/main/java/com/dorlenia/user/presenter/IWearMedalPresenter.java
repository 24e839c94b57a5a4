/*
 * Presenter contract for WearMedalContract.IView: loading the wearable medals and wearing one
 * given by reward.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.WearMedalContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface IWearMedalPresenter extends MvpPresenter<WearMedalContract.IView> {
    void loadWearableMedals();
    void wearMedal(String reward);
}
