/*
 * Declares medal-screen view callbacks: one receives the medal index data, and another receives
 * the list of tab bar entries.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespMedalIndex;
import com.dorlenia.basebean.resp.RespMedalTabBar;
import com.norberex.basecore.mvp.MvpView;
import java.util.List;

public interface UserMedalContract {
    interface IView extends MvpView {
        void showMedalIndex(RespMedalIndex respMedalIndex);
        void showMedalTabs(List<RespMedalTabBar> tabBars);
    }
}
