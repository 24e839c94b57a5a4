/*
 * Copies the string argument "key_home_web_url" into HomeWebFragment.url when ARouter injects the
 * target, and also fetches the router's SerializationService into a field.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeWebFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeWebFragment substitute = (HomeWebFragment)target;
    substitute.url = substitute.getArguments().getString("key_home_web_url");
  }
}
