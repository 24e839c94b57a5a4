/*
 * View contract for the discovery index, with one callback for its loaded data.
 */
package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespDiscovery;
import com.norberex.basecore.mvp.MvpView;

public interface FindIndexContacts {
    interface IView extends MvpView {
        void showDiscovery(RespDiscovery discovery);
    }
}
