/*
 * Presenter contract for UserMedalContract.IView: loading a user's medal index by uid, and a
 * getter returning the tab bars as RespMedalTabBar items.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.basebean.resp.RespMedalTabBar;
import com.dorlenia.user.contract.UserMedalContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.List;

public interface IUserMedalPresenter extends MvpPresenter<UserMedalContract.IView> {
    void loadMedalIndex(String uid);
    List<RespMedalTabBar> getTabBars();
}
