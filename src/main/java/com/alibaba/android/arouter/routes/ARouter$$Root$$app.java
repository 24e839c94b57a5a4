/*
 * Maps each group name to its table class. ARouter keeps this index and loads a group's routes
 * from that class only when a path in the group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table: every group that has a table, one line a group.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("active", ARouter$$Group$$active.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("circle", ARouter$$Group$$circle.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("edit", ARouter$$Group$$edit.class);
    routes.put("live", ARouter$$Group$$live.class);
    // The name must equal the group argument on that table's routes, for example login for every
    // /login/ entry. A mismatch means the table is never loaded for those paths.
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("news", ARouter$$Group$$news.class);
    routes.put("reuse", ARouter$$Group$$reuse.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("topic", ARouter$$Group$$topic.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("home", ARouter$$Group$$home.class);
  }
}
