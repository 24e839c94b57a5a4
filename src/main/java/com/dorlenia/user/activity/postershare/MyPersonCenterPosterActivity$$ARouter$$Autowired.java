/*
 * Fills the nine @Autowired fields of a MyPersonCenterPosterActivity from the extras of the intent
 * that started it, pairing each field with the key named in its annotation. These values supply
 * the poster's name, descriptions, avatar, cover, user type and join count.
 */
package com.dorlenia.user.activity.postershare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPersonCenterPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPersonCenterPosterActivity substitute = (MyPersonCenterPosterActivity)target;
    // Int fields fall back to their current value when the key is missing, while string fields are
    // set to null.
    substitute.fromType = substitute.getIntent().getIntExtra("key_from_type", substitute.fromType);
    substitute.activityId = substitute.getIntent().getStringExtra("key_activity_id");
    substitute.coverPath = substitute.getIntent().getStringExtra("key_cover_path");
    substitute.personName = substitute.getIntent().getStringExtra("key_person_name");
    substitute.avatarPath = substitute.getIntent().getStringExtra("key_avatar_path");
    substitute.myDesc = substitute.getIntent().getStringExtra("key_my_desc");
    substitute.personDesc = substitute.getIntent().getStringExtra("key_person_desc");
    // personType selects the badge in bindPosterViews. An absent extra keeps the field's default
    // of 0, which matches no case there.
    substitute.personType = substitute.getIntent().getIntExtra("key_person_type", substitute.personType);
    substitute.userJoinCounts = substitute.getIntent().getStringExtra("key_user_join_counts");
  }
}
