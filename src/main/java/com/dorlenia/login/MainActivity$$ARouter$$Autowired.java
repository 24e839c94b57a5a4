/*
 * Copies the launching intent's extras into MainActivity's annotated fields when inject is given
 * that activity, and the cast fails for any other target. A missing tab-index extra leaves the
 * field's default (0 or -1) in place, while a missing task type sets the field to null.
 */
package com.dorlenia.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mainTabIndex = substitute.getIntent().getIntExtra("key_login_main_tab_index", substitute.mainTabIndex);
    substitute.homeTabIndex = substitute.getIntent().getIntExtra("key_home_tab_index", substitute.homeTabIndex);
    substitute.taskType = substitute.getIntent().getStringExtra("key_task_type");
  }
}
