/*
 * Registers an ARouter service at /live/service whose init does nothing.
 */
package com.dorlenia.live.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.service.ILiveService;

@Route(path = "/live/service")
public class LiveServiceImpl implements ILiveService {

    @Override
    public void init(Context context) {
    }
}
