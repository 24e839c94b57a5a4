/*
 * Registers the login group's routes with ARouter. Each put maps a path to a target class, its
 * kind (activity or provider), the group name, and the extras the route declares, each with a type
 * code. ARouter calls loadInto with its route map when a path in this group is first requested.
 * The map keys here are the exact strings callers navigate to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.login.MainActivity;
import com.dorlenia.login.activity.BindPhoneActivity;
import com.dorlenia.login.activity.FindPasswordActivity;
import com.dorlenia.login.activity.HomeRecommendUserActivity;
import com.dorlenia.login.activity.PerLoginActivity;
import com.dorlenia.login.activity.PhoneLoginActivity;
import com.dorlenia.login.activity.ResetPasswordActivity;
import com.dorlenia.login.utils.StartActivityUtilsImpl;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the stored path is lower-cased, and a lookup in the map
    // must use the key as written. The values -1 and Integer.MIN_VALUE fill the priority and extra
    // slots on every route in this table.
    atlas.put("/login/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/login/mainactivity", "login", new java.util.HashMap<String, Integer>(){{put("key_home_tab_index", 3); put("key_task_type", 8); put("key_login_main_tab_index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/HomeRecommendUserActivity", RouteMeta.build(RouteType.ACTIVITY, HomeRecommendUserActivity.class, "/login/homerecommenduseractivity", "login", null, -1, Integer.MIN_VALUE));
    // key_navigation_path and key_navigation_bundle are also declared on
    // /login/phoneLogin1Activity, with the same codes 8 and 10.
    atlas.put("/login/PerLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PerLoginActivity.class, "/login/perloginactivity", "login", new java.util.HashMap<String, Integer>(){{put("key_navigation_path", 8); put("key_navigation_bundle", 10); }}, -1, Integer.MIN_VALUE));
    // This route is a PROVIDER, so navigating to it yields an instance instead of starting a
    // screen. The providers table lists the same path.
    atlas.put("/login/StartActivityUtilsImpl", RouteMeta.build(RouteType.PROVIDER, StartActivityUtilsImpl.class, "/login/startactivityutilsimpl", "login", null, -1, Integer.MIN_VALUE));
    // This key starts with a lower-case letter, unlike the first four keys, so callers must match
    // that case.
    atlas.put("/login/bindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/login/bindphoneactivity", "login", new java.util.HashMap<String, Integer>(){{put("key_login_bind_map", 11); put("key_login_auth_token", 8); put("key_login_auth_id", 8); put("key_login_auth_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/findPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, FindPasswordActivity.class, "/login/findpasswordactivity", "login", new java.util.HashMap<String, Integer>(){{put("key_login_find_type", 8); }}, -1, Integer.MIN_VALUE));
    // The path /login/phoneLogin1Activity leads to PhoneLoginActivity. key_login_find_type carries
    // code 3 here but code 8 on the findPassword route.
    atlas.put("/login/phoneLogin1Activity", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/login/phonelogin1activity", "login", new java.util.HashMap<String, Integer>(){{put("key_login_find_type", 3); put("key_login_has_other", 3); put("key_navigation_path", 8); put("key_navigation_bundle", 10); put("key_login_from_system", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/resetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/login/resetpasswordactivity", "login", new java.util.HashMap<String, Integer>(){{put("key_login_reset_type", 8); put("key_login_reset_account", 8); put("key_login_reset_code", 8); }}, -1, Integer.MIN_VALUE));
  }
}
