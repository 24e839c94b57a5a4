/*
 * Reads the activity type string and the type-attribute int from an ActiveListFragment's arguments
 * into its fields.
 */
package com.dorlenia.active.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActiveListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveListFragment substitute = (ActiveListFragment)target;
    // A missing key makes getString return null, which replaces the field's "" default. A missing
    // int key gives 0.
    substitute.activeType = substitute.getArguments().getString("key_active_type");
    substitute.activityTypeAttr = substitute.getArguments().getInt("KEY_ACTIVITY_TYPE_ATTR");
  }
}
