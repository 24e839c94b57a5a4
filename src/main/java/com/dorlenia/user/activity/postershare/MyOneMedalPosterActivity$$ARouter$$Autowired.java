/*
 * Copies the launching intent's extras into the three @Autowired fields of a
 * MyOneMedalPosterActivity, using the same key strings as those annotations.
 */
package com.dorlenia.user.activity.postershare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOneMedalPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOneMedalPosterActivity substitute = (MyOneMedalPosterActivity)target;
    // fromType keeps its current value when the extra is absent. activityId and medalLevel become
    // null instead.
    substitute.fromType = substitute.getIntent().getIntExtra("key_from_type", substitute.fromType);
    substitute.activityId = substitute.getIntent().getStringExtra("key_activity_id");
    substitute.medalLevel = substitute.getIntent().getStringExtra("key_medal_level");
  }
}
