/*
 * Copies the launch intent's extras into the matching fields of a UserHomeActivity, using the keys
 * named in its @Autowired annotations. Each int and boolean field passes its current value as the
 * default, so a missing extra leaves it unchanged, while personUid becomes null when its extra is
 * absent.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a UserHomeActivity.
    UserHomeActivity substitute = (UserHomeActivity)target;
    substitute.personUid = substitute.getIntent().getStringExtra("key_person_uid");
    substitute.followSource = substitute.getIntent().getIntExtra("key_follow_source", substitute.followSource);
    substitute.selectType = substitute.getIntent().getIntExtra("key_select_type", substitute.selectType);
    substitute.selectFlag = substitute.getIntent().getBooleanExtra("key_boolean_select_type", substitute.selectFlag);
    substitute.homeRefresh = substitute.getIntent().getBooleanExtra("key_boolean_home_refresh", substitute.homeRefresh);
  }
}
