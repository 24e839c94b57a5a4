/*
 * Copies routed arguments into FindFragment's autowired fields: inject first looks up a
 * SerializationService, then reads the int under KEY_TAB_TYPE from the target's arguments into
 * tabType.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindFragment substitute = (FindFragment)target;
    // Bundle.getInt returns 0 when the key is absent, so a route without KEY_TAB_TYPE leaves
    // tabType at 0.
    substitute.tabType = substitute.getArguments().getInt("KEY_TAB_TYPE");
  }
}
