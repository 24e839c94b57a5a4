/*
 * Copies the "key_content_id" string extra of the launching intent into LiveActivity.contentId
 * when ARouter's inject runs with a LiveActivity as its target.
 */
package com.dorlenia.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveActivity substitute = (LiveActivity)target;
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
  }
}
