/*
 * Copies three intent extras into an AllSearchActivity's annotated fields when inject is called on
 * it. If the type extra is missing, searchType keeps its current value. A missing category or
 * default word becomes null.
 */
package com.dorlenia.home.search.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllSearchActivity substitute = (AllSearchActivity)target;
    // The current field value is passed as the default, so 0 stays in place when the caller sets
    // no type.
    substitute.searchType = substitute.getIntent().getIntExtra("key_home_search_type", substitute.searchType);
    substitute.searchResult = substitute.getIntent().getStringExtra("key_home_search_result");
    substitute.searchCategory = substitute.getIntent().getStringExtra("key_home_search_category");
  }
}
