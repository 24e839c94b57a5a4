/*
 * Reads the Parcelable extra key_common_app_upgrade from an UpgradeActivity's Intent into
 * gradeData when ARouter injects the activity; a missing extra leaves gradeData null.
 */
package com.norberex.reuse.activity;

import cn.dradaria.upgrade.model.VersionData;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpgradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpgradeActivity substitute = (UpgradeActivity)target;
    substitute.gradeData = substitute.getIntent().getParcelableExtra("key_common_app_upgrade");
  }
}
