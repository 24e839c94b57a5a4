package com.dorlenia.home.flow.listener;

import com.dorlenia.basebean.resp.RespDetailInfo;

/**
 * Told when the feed page has loaded the detail of the content it was opened for.
 */
public interface DetailListener {
    void onDetailLoaded(RespDetailInfo detailInfo);
}
