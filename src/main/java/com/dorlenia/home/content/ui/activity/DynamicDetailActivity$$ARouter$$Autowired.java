/*
 * Copies launch extras from a DynamicDetailActivity's intent into its public fields, using the
 * same keys that the activity's @Autowired annotations name. String fields become null when their
 * extra is absent. The boolean and int fields pass their current value as the default, so a
 * missing key leaves the field unchanged.
 */
package com.dorlenia.home.content.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type. Every read goes through
    // getIntent(), so the activity must already hold its launching intent.
    DynamicDetailActivity substitute = (DynamicDetailActivity)target;
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
    substitute.contentStatus = substitute.getIntent().getStringExtra("key_content_status");
    substitute.fromType = substitute.getIntent().getStringExtra("key_from_type");
    substitute.fromUid = substitute.getIntent().getStringExtra("key_from_uid");
    substitute.isForward = substitute.getIntent().getBooleanExtra("key_is_forward", substitute.isForward);
    substitute.isComment = substitute.getIntent().getBooleanExtra("key_is_comment", substitute.isComment);
    substitute.voteCommentId = substitute.getIntent().getStringExtra("key_vote_comment_id");
    substitute.voteAnonymousCheck = substitute.getIntent().getIntExtra("key_vote_anonymous_check", substitute.voteAnonymousCheck);
  }
}
