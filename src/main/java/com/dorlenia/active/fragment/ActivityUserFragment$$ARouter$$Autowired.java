/*
 * Copies the routed arguments into ActivityUserFragment when ARouter injects it: the user type int
 * and the topic detail id string are read from the fragment's argument bundle under their route
 * keys.
 */
package com.dorlenia.active.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityUserFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityUserFragment substitute = (ActivityUserFragment)target;
    // Bundle.getInt returns 0 when the key is absent, and the fragment treats 0 as neither of its
    // two load modes.
    substitute.activityUserType = substitute.getArguments().getInt("key_activity_user_type");
    substitute.topicDetailId = substitute.getArguments().getString("topic_detail_id");
  }
}
