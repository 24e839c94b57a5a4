/*
 * Copies the three routed extras from the launching Intent into a TrialActiveActivity's fields
 * when ARouter injection runs. The two string extras replace their fields outright, so a missing
 * extra leaves null. The int extra falls back to the field's current value, 0 by default.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrialActiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrialActiveActivity substitute = (TrialActiveActivity)target;
    substitute.topicDetailId = substitute.getIntent().getStringExtra("topic_detail_id");
    substitute.fromH5Type = substitute.getIntent().getIntExtra("key_circle_active_from_h5", substitute.fromH5Type);
    substitute.detailType = substitute.getIntent().getStringExtra("key_topic_detail_type");
  }
}
