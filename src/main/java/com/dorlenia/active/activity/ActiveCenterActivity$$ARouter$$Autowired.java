/*
 * Fills ActiveCenterActivity's tab-selection fields from the launch intent extras of the activity
 * passed to inject.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveCenterActivity substitute = (ActiveCenterActivity)target;
    // When the extra is missing this stores null, replacing the field's empty-string default.
    substitute.selectType = substitute.getIntent().getStringExtra("key_active_center_select_type");
    // The flag instead falls back to its current value when the extra is absent.
    substitute.enableBetaActive = substitute.getIntent().getBooleanExtra("key_enable_sel_beta_active", substitute.enableBetaActive);
  }
}
