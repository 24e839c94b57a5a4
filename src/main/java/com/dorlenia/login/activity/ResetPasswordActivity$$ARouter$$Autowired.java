/*
 * Copies three string extras from the launching intent into the matching public fields of a
 * ResetPasswordActivity when ARouter injects it.
 */
package com.dorlenia.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call, but the three fields below are
    // read straight from the intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResetPasswordActivity substitute = (ResetPasswordActivity)target;
    substitute.resetType = substitute.getIntent().getStringExtra("key_login_reset_type");
    substitute.resetAccount = substitute.getIntent().getStringExtra("key_login_reset_account");
    substitute.resetCode = substitute.getIntent().getStringExtra("key_login_reset_code");
  }
}
