/*
 * When ARouter injects a CircleAllFragment, this reads its argument bundle into the two routed
 * fields. A missing circle_detail_id leaves null, a missing type leaves 0, and getArguments() must
 * not be null.
 */
package com.dorlenia.topic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleAllFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleAllFragment substitute = (CircleAllFragment)target;
    substitute.circleDetailId = substitute.getArguments().getString("circle_detail_id");
    substitute.fromType = substitute.getArguments().getInt("key_topic_list_from_type");
  }
}
