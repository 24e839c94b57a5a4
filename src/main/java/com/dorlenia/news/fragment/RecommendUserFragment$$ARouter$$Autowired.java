/*
 * Injects route arguments into RecommendUserFragment: inject looks up the serialization service,
 * then copies the fragment's "key_news_recommend_user" argument string into its title field.
 */
package com.dorlenia.news.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendUserFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendUserFragment substitute = (RecommendUserFragment)target;
    substitute.title = substitute.getArguments().getString("key_news_recommend_user");
  }
}
