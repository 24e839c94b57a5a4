/*
 * Copies three route extras from the launching Intent into a PrivateBetaActivity's @Autowired
 * fields, after fetching the SerializationService through ARouter.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrivateBetaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrivateBetaActivity substitute = (PrivateBetaActivity)target;
    substitute.topicDetailId = substitute.getIntent().getStringExtra("topic_detail_id");
    // A missing int extra keeps the field's current value (its initializer, 0), while a missing
    // string extra leaves its field null.
    substitute.activeFromH5 = substitute.getIntent().getIntExtra("key_circle_active_from_h5", substitute.activeFromH5);
    substitute.topicDetailType = substitute.getIntent().getStringExtra("key_topic_detail_type");
  }
}
