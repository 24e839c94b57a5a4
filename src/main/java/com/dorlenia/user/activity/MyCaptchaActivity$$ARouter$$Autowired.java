/*
 * Fills a MyCaptchaActivity's fields from its launching intent when ARouter injects it. phoneTag
 * comes from the int extra "key_phone_tag" and keeps its current value when that extra is absent.
 * areaCode and oldPhone come from string extras and become null when those are missing.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCaptchaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCaptchaActivity substitute = (MyCaptchaActivity)target;
    substitute.phoneTag = substitute.getIntent().getIntExtra("key_phone_tag", substitute.phoneTag);
    substitute.areaCode = substitute.getIntent().getStringExtra("key_area_code");
    substitute.oldPhone = substitute.getIntent().getStringExtra("key_old_phone");
  }
}
