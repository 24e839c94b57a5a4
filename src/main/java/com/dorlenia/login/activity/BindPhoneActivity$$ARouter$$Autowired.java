/*
 * ARouter injector that copies BindPhoneActivity's launch-intent extras into its @Autowired
 * fields, looking each one up under the key named in its annotation. It runs only when inject is
 * called with that activity.
 */
package com.dorlenia.login.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is looked up anew on each inject call. If none is registered,
    // bindMap keeps its current value.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    if (null != serializationService) {
      // The bind map arrives as a string extra and is parsed into a Map<String, String> through
      // the registered service.
      substitute.bindMap = serializationService.parseObject(substitute.getIntent().getStringExtra("key_login_bind_map"), new TypeWrapper<Map<String, String>>(){}.getType());
    }
    substitute.authToken = substitute.getIntent().getStringExtra("key_login_auth_token");
    substitute.authId = substitute.getIntent().getStringExtra("key_login_auth_id");
    // The field's current value is the default, so a missing extra leaves authType as it was: 0
    // for a new activity.
    substitute.authType = substitute.getIntent().getIntExtra("key_login_auth_type", substitute.authType);
  }
}
