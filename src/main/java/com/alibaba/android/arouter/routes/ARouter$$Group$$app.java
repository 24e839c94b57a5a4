/*
 * Registers the single "app" group route, a splash activity under "/app/splashActivity", whose one
 * declared extra key_push_data carries type code 8; the atlas key keeps the capital A that the
 * stored lower-cased path drops.
 */
package com.alibaba.android.arouter.routes;

import cn.dradaria.bbs.activity.SplashActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/splashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splashactivity", "app", new java.util.HashMap<String, Integer>(){{put("key_push_data", 8); }}, -1, Integer.MIN_VALUE));
  }
}
