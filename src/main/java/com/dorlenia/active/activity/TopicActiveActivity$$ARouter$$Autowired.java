/*
 * Copies two intent extras into a TopicActiveActivity passed in as an Object: the topic detail id
 * string and the H5 source int, which keeps its current field value when that extra is absent. It
 * also looks up a SerializationService through ARouter.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicActiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicActiveActivity substitute = (TopicActiveActivity)target;
    // getStringExtra yields null when the extra is missing, replacing the field's "" default.
    substitute.topicDetailId = substitute.getIntent().getStringExtra("topic_detail_id");
    substitute.activeFromH5 = substitute.getIntent().getIntExtra("key_circle_active_from_h5", substitute.activeFromH5);
  }
}
