/*
 * Fills an ActiveWinningFragment's winner user, topic detail id and winning text fields from its
 * arguments Bundle.
 */
package com.dorlenia.active.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveWinningFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveWinningFragment substitute = (ActiveWinningFragment)target;
    substitute.winningUser = substitute.getArguments().getString("winning_user");
    substitute.topicDetailId = substitute.getArguments().getString("topic_detail_id");
    // winningContent reads "key_active_winner_content". Any missing key sets its field to null in
    // place of the "" default.
    substitute.winningContent = substitute.getArguments().getString("key_active_winner_content");
  }
}
