/*
 * Declares the view side of one screen: a nested IView, an MvpView that receives a list of
 * RespActiveCenterTab to display.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespActiveCenterTab;

import java.util.List;
import com.norberex.basecore.mvp.MvpView;

public interface ActiveCenterContract {
    interface IView extends MvpView {
        void showTabs(List<RespActiveCenterTab> tabs);
    }
}
