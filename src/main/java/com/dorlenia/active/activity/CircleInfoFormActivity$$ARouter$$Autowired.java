/*
 * Sets CircleInfoFormActivity's topic detail id from the launch intent of the activity passed to
 * inject, which is cast to that type.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleInfoFormActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleInfoFormActivity substitute = (CircleInfoFormActivity)target;
    // A missing extra leaves the id null.
    substitute.topicDetailId = substitute.getIntent().getStringExtra("topic_detail_id");
  }
}
