/*
 * Copies the launching intent's "circle_detail_id" string extra into circleDetailId when inject is
 * called with a MyCircleActivity.
 */
package com.dorlenia.topic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCircleActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCircleActivity substitute = (MyCircleActivity)target;
    // Null when the extra is missing; MyCircleActivity forwards the value unchanged.
    substitute.circleDetailId = substitute.getIntent().getStringExtra("circle_detail_id");
  }
}
