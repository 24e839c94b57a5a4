/*
 * Registers an IEditService implementation with ARouter under /edit/EditServiceImpl; each of its
 * three methods has an empty body, so calling them does nothing.
 */
package com.dorlenia.edit.api;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.service.IEditService;

@Route(path = "/edit/EditServiceImpl")
public class EditServiceImpl implements IEditService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void showEquipOnEdit(Activity activity, int fromPage) {

    }

    @Override
    public void showCarryOnEdit(Activity activity) {

    }
}
