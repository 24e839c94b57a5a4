/*
 * View contract for the discovery page's tabs, delivered in one callback.
 */
package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.norberex.basecore.mvp.MvpView;

public interface TopicFindContacts {
    interface IView extends MvpView {
        void showTabs(RespDiscoveryTab discoveryTab);
    }
}
