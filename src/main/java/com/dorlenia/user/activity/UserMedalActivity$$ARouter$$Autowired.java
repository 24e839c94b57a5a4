/*
 * Copies the launching intent's "key_person_uid" string extra into UserMedalActivity.personUid
 * when ARouter injects into that activity. If the extra is absent, the field is set to null.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserMedalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserMedalActivity substitute = (UserMedalActivity)target;
    // The extra key must match the name in the field's @Autowired annotation, or the medal index
    // loads with a null uid.
    substitute.personUid = substitute.getIntent().getStringExtra("key_person_uid");
  }
}
