/*
 * Declares one callback, which hands the view the whole group discovery response in one object.
 */
package com.dorlenia.home.flow.contract;

import com.dorlenia.basebean.resp.RespGroupDiscovery;
import com.norberex.basecore.mvp.MvpView;

public interface HomeTopicContracts {
    /**
     * Topic (circle discovery) page view.
     */
    interface IView extends MvpView {
        void showGroupDiscovery(RespGroupDiscovery groupDiscovery);
    }
}
