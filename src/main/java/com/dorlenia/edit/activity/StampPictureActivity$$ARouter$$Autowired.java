/*
 * Fills the activity's picture field from its launch Intent. It asks the router for its
 * serialization service and parses the JSON string stored under the picture-data key into a media
 * entity. When no serialization service is registered, the field is left unchanged.
 */
package com.dorlenia.edit.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.entity.LocalMediaEntity;

public class StampPictureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
    serializationService = service;
    StampPictureActivity substitute = (StampPictureActivity)target;
    if (service != null) {
      // The anonymous TypeWrapper subclass keeps the generic type at runtime, so the service knows
      // to build a media entity.
      substitute.mediaEntity = service.parseObject(substitute.getIntent().getStringExtra("key_edit_picture_data"), new TypeWrapper<LocalMediaEntity>(){}.getType());
    }
  }
}
