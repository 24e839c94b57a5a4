/*
 * Copies the values a caller put in the launching intent into the matching fields of an
 * EditPictureActivity. The two int fields keep their current values when their extra is absent.
 * The media list and the stamp map travel as strings. They are parsed back into typed collections
 * by the SerializationService that ARouter finds, and they stay untouched when no such service is
 * registered.
 */
package com.dorlenia.edit.activity;

import android.util.ArrayMap;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorlenia.basebean.resp.RespPos;

import java.util.ArrayList;
import java.util.List;

public class EditPictureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditPictureActivity substitute = (EditPictureActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("key_edit_picture_position", substitute.position);
    if (serializationService != null) {
      // The anonymous TypeWrapper subclass keeps the generic type List<LocalMedia> at runtime, so
      // the parser gets the element type and not a raw List. The stamp map on the next lines uses
      // the same technique.
      substitute.list = (List<LocalMedia>)serializationService.parseObject(substitute.getIntent().getStringExtra("key_edit_picture_list"), new TypeWrapper<List<LocalMedia>>(){}.getType());
    }
    if (serializationService != null) {
      substitute.stampPositions = (ArrayMap<String, ArrayList<RespPos>>)serializationService.parseObject(substitute.getIntent().getStringExtra("key_edit_picture_stamp_position"), new TypeWrapper<ArrayMap<String, ArrayList<RespPos>>>(){}.getType());
    }
    substitute.fromEdit = substitute.getIntent().getIntExtra("key_edit_picture_from_edit", substitute.fromEdit);
  }
}
