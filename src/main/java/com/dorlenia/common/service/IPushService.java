/*
 * ARouter provider that maps push payloads to a destination, either an ARouter Postcard or a plain
 * Android Intent.
 */
package com.dorlenia.common.service;

import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {
    Postcard pushForward(String goToType, String contentId, String topicId);

    Intent pushForward2(int pushType, String path, String id);
}
