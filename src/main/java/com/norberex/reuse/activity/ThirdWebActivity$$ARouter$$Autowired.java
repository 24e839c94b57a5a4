/*
 * Copies extras from a ThirdWebActivity's launching Intent into its package-visible fields, using
 * the keys named in its @Autowired annotations. ARouter runs inject when the activity calls
 * ARouter.getInstance().inject(this).
 */
package com.norberex.reuse.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThirdWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThirdWebActivity substitute = (ThirdWebActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("common_web_url");
    substitute.title = substitute.getIntent().getStringExtra("common_web_title");
    // A boolean extra falls back to the field's current value, so an absent common_web_delayed
    // leaves isDelayed at its initializer of true. A string extra that is absent becomes null.
    substitute.hasBack = substitute.getIntent().getBooleanExtra("common_web_back", substitute.hasBack);
    substitute.isDelayed = substitute.getIntent().getBooleanExtra("common_web_delayed", substitute.isDelayed);
    substitute.isShowTaskList = substitute.getIntent().getBooleanExtra("key_common_web_show_task", substitute.isShowTaskList);
    substitute.cardId = substitute.getIntent().getStringExtra("key_common_web_show_wish_id");
    substitute.cardAid = substitute.getIntent().getStringExtra("key_common_web_show_wish_aid");
    substitute.jsonData = substitute.getIntent().getStringExtra("key_chat_url_data");
    substitute.from_type = substitute.getIntent().getStringExtra("web_from_type");
  }
}
