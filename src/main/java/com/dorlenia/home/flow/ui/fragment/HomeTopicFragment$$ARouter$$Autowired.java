/*
 * Copies the int argument "key_from_type" into HomeTopicFragment.fromType when ARouter injects the
 * target, and also fetches the router's SerializationService into a field. A missing key yields 0
 * from Bundle.getInt, which selects the search-bar layout.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeTopicFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeTopicFragment substitute = (HomeTopicFragment)target;
    substitute.fromType = substitute.getArguments().getInt("key_from_type");
  }
}
