/*
 * ARouter provider contract for opening the carry-on edit and, per user id, equip-on edit from an
 * Activity.
 */
package com.dorlenia.common.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IEditService extends IProvider {

    void showCarryOnEdit(Activity activity);

    void showEquipOnEdit(Activity activity, int userId);
}
