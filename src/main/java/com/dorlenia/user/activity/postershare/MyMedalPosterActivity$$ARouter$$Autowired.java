/*
 * Copies the launching intent's extras into the public fields of a MyMedalPosterActivity. Each
 * extra is read under the key named in that field's @Autowired annotation.
 */
package com.dorlenia.user.activity.postershare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyMedalPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyMedalPosterActivity substitute = (MyMedalPosterActivity)target;
    // The current field value is the fallback, so a missing key_from_type leaves fromType
    // unchanged. A missing string extra sets activityId to null.
    substitute.fromType = substitute.getIntent().getIntExtra("key_from_type", substitute.fromType);
    substitute.activityId = substitute.getIntent().getStringExtra("key_activity_id");
  }
}
