/*
 * Copies three string extras from the launching intent into a MedalDetailActivity's medal id,
 * medal level and person uid fields when ARouter injection runs. An extra that is absent leaves
 * its field null.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a
    // MedalDetailActivity.
    MedalDetailActivity substitute = (MedalDetailActivity)target;
    substitute.medalId = substitute.getIntent().getStringExtra("key_medal_id");
    substitute.medalLevel = substitute.getIntent().getStringExtra("key_medal_level");
    substitute.personUid = substitute.getIntent().getStringExtra("key_person_uid");
  }
}
