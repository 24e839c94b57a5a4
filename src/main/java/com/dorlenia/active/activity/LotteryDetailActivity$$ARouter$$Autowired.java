/*
 * Fills the target LotteryDetailActivity's activeId from its launching Intent's string extra under
 * the route key; a missing extra leaves activeId null, so showLotteryList then keeps the first
 * lottery selected.
 */
package com.dorlenia.active.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LotteryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LotteryDetailActivity substitute = (LotteryDetailActivity)target;
    substitute.activeId = substitute.getIntent().getStringExtra("key_lottery_active_id");
  }
}
