/*
 * Fills EditSelectorActivity's bottomSelector from the launching intent's "key_bottom_selector"
 * int extra, and keeps the field's current value when the extra is absent. ARouter calls inject
 * with the activity as target.
 */
package com.dorlenia.edit.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditSelectorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditSelectorActivity substitute = (EditSelectorActivity)target;
    substitute.bottomSelector = substitute.getIntent().getIntExtra("key_bottom_selector", substitute.bottomSelector);
  }
}
