/*
 * Fills a BindPhoneNumberActivity's checkPasswordType from the intent that launched it when the
 * router injects it, and looks up the router's serialization service first.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneNumberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneNumberActivity substitute = (BindPhoneNumberActivity)target;
    // Keeps the field's current value, which starts at 0, when the intent has no such extra.
    substitute.checkPasswordType = substitute.getIntent().getIntExtra("key_check_password_type", substitute.checkPasswordType);
  }
}
