/*
 * Adds the only "circle" route, a fragment keyed "/circle/CircleManagerListFragment". Like the
 * other fragment routes, it declares no extras and passes null for the parameter map, and it
 * stores the lower-cased path in RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.topic.ui.CircleManagerListFragment;

import java.util.Map;

public class ARouter$$Group$$circle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/circle/CircleManagerListFragment", RouteMeta.build(RouteType.FRAGMENT, CircleManagerListFragment.class, "/circle/circlemanagerlistfragment", "circle", null, -1, Integer.MIN_VALUE));
  }
}
