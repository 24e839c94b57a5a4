/*
 * Fills a LotteryDrawActivity's goodsId and activityId from the string extras of its launching
 * intent when inject receives that activity; any other target fails the cast.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LotteryDrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LotteryDrawActivity substitute = (LotteryDrawActivity)target;
    // An extra missing from the intent leaves the field null, since getStringExtra returns null
    // for absent keys.
    substitute.goodsId = substitute.getIntent().getStringExtra("key_goods_id");
    substitute.activityId = substitute.getIntent().getStringExtra("key_product_list_activity_id");
  }
}
