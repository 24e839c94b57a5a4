package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.login.MainActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/login/mainactivity", "login", new java.util.HashMap<String, Integer>(){{put("key_home_tab_index", 3); put("key_task_type", 8); put("key_login_main_tab_index", 3); }}, -1, Integer.MIN_VALUE));
  }
}
