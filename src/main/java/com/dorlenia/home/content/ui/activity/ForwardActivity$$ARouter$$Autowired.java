/*
 * Fills ForwardActivity's forwardInfo field from the launching intent by parsing the string extra
 * under key_common_forward_info into a ForwardInfoEntity, using the SerializationService that
 * ARouter looks up.
 */
package com.dorlenia.home.content.ui.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.reuse.share.bean.ForwardInfoEntity;

public class ForwardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForwardActivity substitute = (ForwardActivity)target;
    // With no SerializationService registered, forwardInfo is left unchanged and so stays null,
    // which ForwardActivity.initView treats as a reason to finish.
    if (null != serializationService) {
      substitute.forwardInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("key_common_forward_info"), new TypeWrapper<ForwardInfoEntity>(){}.getType());
    }
  }
}
