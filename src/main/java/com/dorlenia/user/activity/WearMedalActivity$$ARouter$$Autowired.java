/*
 * Copies the launching intent's "key_small_medal" string extra into
 * WearMedalActivity.smallMedalCover when ARouter injects into that activity. If the extra is
 * absent, the field is set to null.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WearMedalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WearMedalActivity substitute = (WearMedalActivity)target;
    // The key matches what UserMedalActivity sends with its wear button, which passes the
    // currently worn cover.
    substitute.smallMedalCover = substitute.getIntent().getStringExtra("key_small_medal");
  }
}
