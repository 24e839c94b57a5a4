/*
 * Fills TrialFlowActivity's topic detail id and content count from the launch intent of the
 * activity passed to inject, cast to that type.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrialFlowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrialFlowActivity substitute = (TrialFlowActivity)target;
    substitute.topicDetailId = substitute.getIntent().getStringExtra("topic_detail_id");
    // Both extras are read as strings; a missing extra yields null.
    substitute.contentCount = substitute.getIntent().getStringExtra("all_content_count");
  }
}
