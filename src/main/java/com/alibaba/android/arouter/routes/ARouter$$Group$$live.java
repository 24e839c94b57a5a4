/*
 * Registers the "live" group into the caller's map: an activity that declares one key_content_id
 * extra with code 8, and LiveServiceImpl as a provider. The provider's key "/live/service" is
 * already lower case, so its map key and stored path are identical.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.live.activity.LiveActivity;
import com.dorlenia.live.service.LiveServiceImpl;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/LiveActivity", RouteMeta.build(RouteType.ACTIVITY, LiveActivity.class, "/live/liveactivity", "live", new java.util.HashMap<String, Integer>(){{put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/live/service", RouteMeta.build(RouteType.PROVIDER, LiveServiceImpl.class, "/live/service", "live", null, -1, Integer.MIN_VALUE));
  }
}
