/*
 * Fills HomeFocusFragment's autowired fields from its arguments: after looking up a
 * SerializationService, inject reads key_focus_from into focusFrom and KEY_TAB_TYPE into tabType.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeFocusFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeFocusFragment substitute = (HomeFocusFragment)target;
    // Each missing key yields 0; a focusFrom of 0 is the case the host fragment treats specially.
    substitute.focusFrom = substitute.getArguments().getInt("key_focus_from");
    substitute.tabType = substitute.getArguments().getInt("KEY_TAB_TYPE");
  }
}
