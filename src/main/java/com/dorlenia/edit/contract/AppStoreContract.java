package com.dorlenia.edit.contract;

import com.dorlenia.basebean.resp.RespAppStore;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

/**
 * The app store picker: a searchable, paged list of apps.
 */
public interface AppStoreContract {

    interface IView extends MvpView {
        void setData(List<RespAppStore> storeList);

        void showEmptyState();
    }
}
