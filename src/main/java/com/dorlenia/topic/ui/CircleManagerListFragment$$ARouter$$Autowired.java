/*
 * When ARouter injects a CircleManagerListFragment, this copies the from-type and list-type
 * integers out of its argument bundle. A missing key leaves 0, and the bundle must exist.
 */
package com.dorlenia.topic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleManagerListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleManagerListFragment substitute = (CircleManagerListFragment)target;
    substitute.fromType = substitute.getArguments().getInt("key_topic_list_from_type");
    substitute.listType = substitute.getArguments().getInt("key_topic_list_type");
  }
}
