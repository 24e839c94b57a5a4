/*
 * Copies the routing arguments of an ActiveHeaderFlowFragment into its public fields. inject casts
 * the target and reads each value from that fragment's arguments Bundle under a fixed key. The
 * arguments must already be set when inject runs.
 */
package com.dorlenia.active.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveHeaderFlowFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveHeaderFlowFragment substitute = (ActiveHeaderFlowFragment)target;
    // getArguments() is dereferenced directly, so a fragment without arguments throws
    // NullPointerException here. Missing String keys yield null, missing int keys 0 and missing
    // boolean keys false.
    substitute.cateId = substitute.getArguments().getString("key_cateId_id");
    substitute.productId = substitute.getArguments().getString("key_product_id");
    substitute.type = substitute.getArguments().getInt("key_type");
    substitute.focusFrom = substitute.getArguments().getInt("key_focus_from");
    // secondProductId reads the same "key_product_id" entry as productId, so both fields always
    // end up with the same value.
    substitute.secondProductId = substitute.getArguments().getString("key_product_id");
    substitute.shopTopicGradCouch = substitute.getArguments().getBoolean("key_shop_topic_grad_couch");
    substitute.taskType = substitute.getArguments().getString("key_task_type");
    substitute.shopTopicUnread = substitute.getArguments().getBoolean("key_shop_topic_unread");
    substitute.allContentCount = substitute.getArguments().getString("all_content_count");
    substitute.topicDetailType = substitute.getArguments().getInt("key_topic_detail_type");
  }
}
