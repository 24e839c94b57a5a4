/*
 * Copies a LikeContentFragment's routing arguments into its fields. inject first fetches ARouter's
 * SerializationService, then reads the person uid, source type and praise flag from the target's
 * arguments Bundle by key.
 */
package com.dorlenia.user.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LikeContentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LikeContentFragment substitute = (LikeContentFragment)target;
    substitute.personUid = substitute.getArguments().getString("key_person_uid");
    // Bundle.getInt returns 0 for a missing key, so an absent key_from_type replaces the field's
    // default of 1 with 0.
    substitute.fromType = substitute.getArguments().getInt("key_from_type");
    substitute.praiseFlag = substitute.getArguments().getInt("key_content_praise_flag");
  }
}
