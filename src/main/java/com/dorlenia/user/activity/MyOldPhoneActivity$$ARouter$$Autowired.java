/*
 * Copies two extras from the target activity's intent into its fields when inject runs, after
 * looking up the serialization service.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOldPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOldPhoneActivity substitute = (MyOldPhoneActivity)target;
    // getStringExtra yields null when the extra is absent, which replaces the empty-string
    // initializer.
    substitute.oldPhone = substitute.getIntent().getStringExtra("key_old_phone");
    // isAccountSecurity keeps its current value, false by default, when the extra is missing.
    substitute.isAccountSecurity = substitute.getIntent().getBooleanExtra("key_user_account_security", substitute.isAccountSecurity);
  }
}
