package com.dorlenia.home.flow.contract;

import com.dorlenia.basebean.resp.RespGroupDiscovery;
import com.norberex.basecore.mvp.MvpView;

/**
 * Topic (circle discovery) page view.
 */
public interface HomeTopicContracts$IView extends MvpView {
    void showGroupDiscovery(RespGroupDiscovery groupDiscovery);
}
