/*
 * Copies the nickname and rename-type extras from the launching intent into a ModifyNameActivity
 * during ARouter injection. The int read falls back to the field's current value, so an absent
 * extra leaves changeNameType unchanged, while a missing nickname becomes null.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyNameActivity substitute = (ModifyNameActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("key_nick_name");
    substitute.changeNameType = substitute.getIntent().getIntExtra("key_change_name_type", substitute.changeNameType);
  }
}
