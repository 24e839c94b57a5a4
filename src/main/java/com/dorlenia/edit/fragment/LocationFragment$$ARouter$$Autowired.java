/*
 * Copies the "key_edit_poi_item" string from a LocationFragment's arguments into its poiItemKey
 * when inject receives that fragment, after fetching ARouter's SerializationService.
 */
package com.dorlenia.edit.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationFragment substitute = (LocationFragment)target;
    // The fragment must carry arguments; a null getArguments() would throw here.
    substitute.poiItemKey = substitute.getArguments().getString("key_edit_poi_item");
  }
}
