/*
 * Copies launch extras from the target activity's Intent into its routed fields when inject is
 * called. The two string fields get the extra or null. The boolean keeps its current value when
 * its extra is absent.
 */
package com.dorlenia.topic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailsActivity substitute = (TopicDetailsActivity)target;
    substitute.shopTopicId = substitute.getIntent().getStringExtra("key_shop_topic_id");
    substitute.taskType = substitute.getIntent().getStringExtra("key_task_type");
    substitute.shopTopicUnread = substitute.getIntent().getBooleanExtra("key_shop_topic_unread", substitute.shopTopicUnread);
  }
}
