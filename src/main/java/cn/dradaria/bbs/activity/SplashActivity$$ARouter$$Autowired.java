/*
 * Fills SplashActivity's pushData from the launching intent's "key_push_data" string extra when
 * inject is called; if the extra is absent, getStringExtra returns null in place of the field's
 * empty-string default.
 */
package cn.dradaria.bbs.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplashActivity substitute = (SplashActivity)target;
    substitute.pushData = substitute.getIntent().getStringExtra("key_push_data");
  }
}
