/*
 * Copies the launch Intent's extras into the matching public fields of MyActivePosterActivity, one
 * field per extra key, so the activity has them before it builds its poster.
 */
package com.dorlenia.user.activity.postershare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyActivePosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyActivePosterActivity substitute = (MyActivePosterActivity)target;
    // The int extra falls back to the field's current value when absent, while each absent string
    // extra sets its field to null.
    substitute.fromType = substitute.getIntent().getIntExtra("key_from_type", substitute.fromType);
    substitute.activityId = substitute.getIntent().getStringExtra("key_activity_id");
    substitute.coverPath = substitute.getIntent().getStringExtra("key_cover_path");
    substitute.title = substitute.getIntent().getStringExtra("key_title");
    substitute.desc = substitute.getIntent().getStringExtra("key_desc");
    substitute.buttonContent = substitute.getIntent().getStringExtra("key_button_content");
  }
}
