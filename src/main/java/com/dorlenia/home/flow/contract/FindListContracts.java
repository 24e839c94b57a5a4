package com.dorlenia.home.flow.contract;

import java.util.List;
import com.dorlenia.basebean.resp.RespTabContent;
import com.norberex.basecore.mvp.MvpView;

public interface FindListContracts {
    /**
     * Find list view: one page of a column's contents.
     */
    interface IView extends MvpView {
        void showTabContents(List<RespTabContent> list);
    }
}
