/*
 * Copies the launch Intent's extras into the matching public fields of WorkDetailArticleActivity.
 * The four string extras are read with getStringExtra, so a missing extra leaves its field null.
 * The boolean extra falls back to the field's current value.
 */
package com.dorlenia.home.content.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkDetailArticleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a WorkDetailArticleActivity, or this cast throws ClassCastException.
    WorkDetailArticleActivity substitute = (WorkDetailArticleActivity)target;
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
    substitute.contentEid = substitute.getIntent().getStringExtra("key_content_eid");
    substitute.isComment = substitute.getIntent().getBooleanExtra("key_is_comment", substitute.isComment);
    substitute.personalId = substitute.getIntent().getStringExtra("key_personal_id");
    substitute.contentStatus = substitute.getIntent().getStringExtra("key_content_status");
  }
}
