/*
 * Copies two extras from the target activity's intent into its fields when inject runs, after
 * looking up the serialization service.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyIntroductionActivity substitute = (MyIntroductionActivity)target;
    // getStringExtra yields null when the extra is absent, which replaces the empty-string
    // initializer.
    substitute.originalDesc = substitute.getIntent().getStringExtra("key_user_desc");
    // descType instead keeps its current value, 0 by default, when the extra is missing.
    substitute.descType = substitute.getIntent().getIntExtra("key_change_desc_type", substitute.descType);
  }
}
