/*
 * Copies the "key_person_uid" string extra of the launching intent into the personUid field of the
 * MyFansActivity passed to inject.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFansActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MyFansActivity, or this cast throws ClassCastException.
    MyFansActivity substitute = (MyFansActivity) target;
    substitute.personUid = substitute.getIntent().getStringExtra("key_person_uid");
  }
}
