/*
 * Copies the route's intent extras into a WorkDetailVideoActivity passed to inject. String extras
 * are read directly, so a missing key leaves the field null. Boolean and long extras fall back to
 * the field's current value.
 */
package com.dorlenia.home.content.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkDetailVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkDetailVideoActivity substitute = (WorkDetailVideoActivity)target;
    substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
    substitute.contentEid = substitute.getIntent().getStringExtra("key_content_eid");
    // Passing the field as the default keeps its initializer, such as progress 0, when the caller
    // left the extra out.
    substitute.isComment = substitute.getIntent().getBooleanExtra("key_is_comment", substitute.isComment);
    substitute.videoProgress = substitute.getIntent().getLongExtra("key_video_progress", substitute.videoProgress);
    substitute.videoDuration = substitute.getIntent().getLongExtra("key_video_duration", substitute.videoDuration);
    substitute.personalId = substitute.getIntent().getStringExtra("key_personal_id");
    substitute.contentStatus = substitute.getIntent().getStringExtra("key_content_status");
  }
}
