/*
 * Copies the "key_content_id" string extra of the launching Intent into
 * RecommendDynamicActivity.contentId whenever ARouter injection runs on that activity; a missing
 * extra leaves contentId null.
 */
package com.dorlenia.home.flow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendDynamicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendDynamicActivity substitute = (RecommendDynamicActivity)target;
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
  }
}
