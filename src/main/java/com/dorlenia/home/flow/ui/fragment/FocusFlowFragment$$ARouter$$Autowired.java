/*
 * Copies a FocusFlowFragment's launch arguments into its fields when ARouter.inject is called on
 * it. Each field is read from the fragment's arguments bundle under the same key its @Autowired
 * annotation names: int fields with getInt and String fields with getString. The target must be a
 * FocusFlowFragment whose arguments bundle was set before injection, because getArguments() is
 * dereferenced directly.
 */
package com.dorlenia.home.flow.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusFlowFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusFlowFragment substitute = (FocusFlowFragment)target;
    // Bundle.getInt returns 0 for a missing key and getString returns null, so an absent argument
    // overwrites a field initializer such as subId = 0 with that default.
    substitute.focusFrom = substitute.getArguments().getInt("key_focus_from");
    substitute.tabType = substitute.getArguments().getInt("KEY_TAB_TYPE");
    substitute.cateId = substitute.getArguments().getString("key_cateId_id");
    substitute.orderType = substitute.getArguments().getInt("key_orderType");
    substitute.type = substitute.getArguments().getInt("key_type");
    substitute.focusUserId = substitute.getArguments().getString("key_focus_user_id");
    substitute.subId = substitute.getArguments().getInt("key_sub_id");
    substitute.productId = substitute.getArguments().getString("key_product_id");
    substitute.tabCode = substitute.getArguments().getInt("key_tab_code");
    substitute.hengPingId = substitute.getArguments().getString("key_heng_ping_id");
    substitute.taskType = substitute.getArguments().getString("key_task_type");
  }
}
