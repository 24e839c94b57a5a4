/*
 * Empty ARouter provider for the live module, adding nothing to IProvider.
 */
package com.dorlenia.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILiveService extends IProvider {
    //直播间  --> 直播Live
}
