/*
 * ARouter provider contract for circle dialogs: one built from a RespAirdrop and a notification
 * dialog for a user id.
 */
package com.dorlenia.common.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorlenia.basebean.resp.RespAirdrop;

public interface ICircleService extends IProvider {

    void showAirdropDialog(Context activity, RespAirdrop data);

    void showNotificationDialog(Activity activity, int userId);
}
