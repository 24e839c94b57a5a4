/*
 * Fills the public fields of MyEnergyStarInvitePosterActivity from its launch Intent extras.
 * inject casts its argument, so it must be given an instance of that activity.
 */
package com.dorlenia.user.activity.postershare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyEnergyStarInvitePosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyEnergyStarInvitePosterActivity substitute = (MyEnergyStarInvitePosterActivity)target;
    // The int extra falls back to the field's current value when absent, while each absent string
    // extra sets its field to null.
    substitute.fromType = substitute.getIntent().getIntExtra("key_from_type", substitute.fromType);
    substitute.activityId = substitute.getIntent().getStringExtra("key_activity_id");
    substitute.coverPath = substitute.getIntent().getStringExtra("key_cover_path");
    substitute.productId = substitute.getIntent().getStringExtra("key_product_id");
    substitute.codeUrl = substitute.getIntent().getStringExtra("key_code_url");
    substitute.codeContent = substitute.getIntent().getStringExtra("key_code_content");
    substitute.copyContent = substitute.getIntent().getStringExtra("key_copy_content");
    substitute.inviteImg = substitute.getIntent().getStringExtra("key_invite_img");
    // Reads the same key as copyContent, so both fields start with the same string.
    substitute.copyContentBackup = substitute.getIntent().getStringExtra("key_copy_content");
    substitute.myDesc = substitute.getIntent().getStringExtra("key_my_desc");
  }
}
