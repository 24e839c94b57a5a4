/*
 * Presenter contract for MedalDetailContract.IView: loading a medal's detail by type and medal id,
 * and a getter returning RespMedalList items.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespMedalList;
import com.dorlenia.user.contract.MedalDetailContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.List;

public interface MedalDetailPresenterContract extends MvpPresenter<MedalDetailContract.IView> {
    void loadMedalDetail(String type, String medalID);
    List<RespMedalList> getMedalList();
}
