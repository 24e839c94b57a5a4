/*
 * Fills a ChatDetailActivity passed to inject with the chat partner's uid and nickname, read as
 * string extras from its intent; getStringExtra returns null for a missing extra, replacing the
 * empty-string field default.
 */
package com.dorlenia.news.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatDetailActivity substitute = (ChatDetailActivity)target;
    substitute.anotherUid = substitute.getIntent().getStringExtra("key_chat_another_uid");
    substitute.nickname = substitute.getIntent().getStringExtra("key_chat_nickname");
  }
}
