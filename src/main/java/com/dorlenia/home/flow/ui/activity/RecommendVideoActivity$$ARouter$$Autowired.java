/*
 * Copies the launch intent's "key_content_id" and "key_content_eid" string extras into the
 * same-named fields of the RecommendVideoActivity passed as target. It looks up ARouter's
 * SerializationService first and keeps it in a field.
 */
package com.dorlenia.home.flow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendVideoActivity substitute = (RecommendVideoActivity)target;
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
    substitute.contentEid = substitute.getIntent().getStringExtra("key_content_eid");
  }
}
