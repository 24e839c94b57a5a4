/*
 * Copies the routed arguments into HotRankFragment when ARouter injects it: the topic detail id
 * string and the activity status int are read from the fragment's argument bundle under their
 * route keys.
 */
package com.dorlenia.active.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotRankFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotRankFragment substitute = (HotRankFragment)target;
    substitute.topicDetailId = substitute.getArguments().getString("topic_detail_id");
    // If the key is missing, getInt gives 0.
    substitute.actStatus = substitute.getArguments().getInt("act_status");
  }
}
