/*
 * ARouter injector for LovedTaActivity. inject casts the target and copies the "key_content_id"
 * string extra from the launching intent into contentId.
 */
package com.dorlenia.home.content.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LovedTaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if it is called with anything other than a LovedTaActivity.
    LovedTaActivity substitute = (LovedTaActivity)target;
    // If the intent has no such extra, getStringExtra returns null and contentId is null.
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
  }
}
