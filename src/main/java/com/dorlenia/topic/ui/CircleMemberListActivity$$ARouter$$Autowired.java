/*
 * Copies the launching intent's "topic_detail_id" string extra into topicDetailId when inject is
 * called with a CircleMemberListActivity.
 */
package com.dorlenia.topic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleMemberListActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleMemberListActivity substitute = (CircleMemberListActivity)target;
    // A missing extra yields null and replaces the empty-string default; initData treats null as
    // empty and finishes.
    substitute.topicDetailId = substitute.getIntent().getStringExtra("topic_detail_id");
  }
}
