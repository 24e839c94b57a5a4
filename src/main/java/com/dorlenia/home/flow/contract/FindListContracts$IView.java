package com.dorlenia.home.flow.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespTabContent;
import com.norberex.basecore.mvp.MvpView;

/**
 * Find list view: one page of a column's contents.
 */
public interface FindListContracts$IView extends MvpView {
    void showTabContents(List<RespTabContent> list);
}
