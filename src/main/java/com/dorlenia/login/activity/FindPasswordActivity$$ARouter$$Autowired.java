/*
 * Fills FindPasswordActivity's route argument: inject casts the target and copies the launching
 * intent's "key_login_find_type" string extra into findType, replacing its "" default with null
 * when the extra is absent.
 */
package com.dorlenia.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindPasswordActivity substitute = (FindPasswordActivity)target;
    substitute.findType = substitute.getIntent().getStringExtra("key_login_find_type");
  }
}
