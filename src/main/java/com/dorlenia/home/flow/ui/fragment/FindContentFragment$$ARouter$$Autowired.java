/*
 * Reads the "KEY_TAB_TYPE" int from the fragment's arguments into FindContentFragment.tabType when
 * ARouter injection runs; Bundle.getInt yields 0 if the key is absent.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindContentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindContentFragment substitute = (FindContentFragment)target;
    substitute.tabType = substitute.getArguments().getInt("KEY_TAB_TYPE");
  }
}
