/*
 * Copies the routed arguments into a CenterWorksFragment: inject casts the target and reads the
 * person uid and type from its arguments bundle, under the keys its @Autowired fields name.
 */
package com.dorlenia.user.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CenterWorksFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CenterWorksFragment substitute = (CenterWorksFragment)target;
    substitute.personUid = substitute.getArguments().getString("key_person_uid");
    substitute.personType = substitute.getArguments().getInt("key_person_type");
  }
}
