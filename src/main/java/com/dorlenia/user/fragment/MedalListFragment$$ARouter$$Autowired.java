/*
 * Fills a MedalListFragment's person uid and medal type from its arguments Bundle, under the keys
 * its @Autowired fields name, after fetching ARouter's SerializationService.
 */
package com.dorlenia.user.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MedalListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MedalListFragment substitute = (MedalListFragment)target;
    substitute.personUid = substitute.getArguments().getString("key_person_uid");
    // A missing key_medal_type yields 0.
    substitute.medalType = substitute.getArguments().getInt("key_medal_type");
  }
}
