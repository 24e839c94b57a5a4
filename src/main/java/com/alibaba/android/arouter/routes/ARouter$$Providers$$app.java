/*
 * Indexes providers by a full interface name, so that ARouter can resolve a service from its class
 * alone. Each entry repeats the provider's path and group, which must match its group table's key,
 * for example /login/StartActivityUtilsImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dorlenia.common.listener.JsonServiceImpl;
import com.dorlenia.edit.api.EditServiceImpl;
import com.dorlenia.home.HomeServiceImpl;
import com.dorlenia.live.service.LiveServiceImpl;
import com.dorlenia.login.utils.StartActivityUtilsImpl;
import com.dorlenia.topic.service.CircleServiceImpl;

import java.util.Map;

/**
 * Providers table: each provider under the name of the service interface it implements, one line a provider.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This key is ARouter's own interface, so ARouter's own lookup of a SerializationService
    // returns JsonServiceImpl.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
    providers.put("com.dorlenia.common.service.IEditService", RouteMeta.build(RouteType.PROVIDER, EditServiceImpl.class, "/edit/EditServiceImpl", "edit", null, -1, Integer.MIN_VALUE));
    providers.put("com.dorlenia.common.service.ILoginService", RouteMeta.build(RouteType.PROVIDER, StartActivityUtilsImpl.class, "/login/StartActivityUtilsImpl", "login", null, -1, Integer.MIN_VALUE));
    providers.put("com.dorlenia.common.service.IHomeService", RouteMeta.build(RouteType.PROVIDER, HomeServiceImpl.class, "/home/HomeServiceImpl", "home", null, -1, Integer.MIN_VALUE));
    // This path does not follow the class name, unlike most entries here; lookups by path must use
    // /live/service.
    providers.put("com.dorlenia.common.service.ILiveService", RouteMeta.build(RouteType.PROVIDER, LiveServiceImpl.class, "/live/service", "live", null, -1, Integer.MIN_VALUE));
    // The path keeps the lower-case c used as the key in the topic group table.
    providers.put("com.dorlenia.common.service.ICircleService", RouteMeta.build(RouteType.PROVIDER, CircleServiceImpl.class, "/topic/circleServiceImpl", "topic", null, -1, Integer.MIN_VALUE));
  }
}
