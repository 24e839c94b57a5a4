/*
 * Registers the reuse group: five activity routes and two fragment routes, most of them with
 * declared extras. Each value in an extras map is the type code ARouter uses for that parameter.
 * The key is what callers navigate to; the third argument is that path lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norberex.reuse.activity.EnergyAirActivity;
import com.norberex.reuse.activity.LevelDialogActivity;
import com.norberex.reuse.activity.ThirdWebActivity;
import com.norberex.reuse.activity.UpgradeActivity;
import com.norberex.reuse.activity.WVJBWebViewActivity;
import com.norberex.reuse.comments.ui.detail.CommentsFragment;
import com.norberex.reuse.comments.ui.forward.ForwardListFragment;

import java.util.Map;

public class ARouter$$Group$$reuse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route's single extra, key_common_air_energy, carries code 11.
    atlas.put("/reuse/EnergyAirActivity", RouteMeta.build(RouteType.ACTIVITY, EnergyAirActivity.class, "/reuse/energyairactivity", "reuse", new java.util.HashMap<String, Integer>(){{put("key_common_air_energy", 11); }}, -1, Integer.MIN_VALUE));
    // key_content_id is declared here and on /reuse/commentsFragment, with the same code 8 on
    // both.
    atlas.put("/reuse/ForwardListFragment", RouteMeta.build(RouteType.FRAGMENT, ForwardListFragment.class, "/reuse/forwardlistfragment", "reuse", new java.util.HashMap<String, Integer>(){{put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    // This route declares nine extras for the web screen: the title, url, back and delay flags,
    // task and wish display, origin type and chat url data.
    atlas.put("/reuse/ThirdWebActivity", RouteMeta.build(RouteType.ACTIVITY, ThirdWebActivity.class, "/reuse/thirdwebactivity", "reuse", new java.util.HashMap<String, Integer>(){{put("common_web_title", 8); put("common_web_back", 0); put("key_common_web_show_task", 0); put("common_web_delayed", 0); put("key_common_web_show_wish_aid", 8); put("web_from_type", 8); put("key_chat_url_data", 8); put("common_web_url", 8); put("key_common_web_show_wish_id", 8); }}, -1, Integer.MIN_VALUE));
    // The upgrade screen's route takes one extra, key_common_app_upgrade.
    atlas.put("/reuse/UpgradeActivity", RouteMeta.build(RouteType.ACTIVITY, UpgradeActivity.class, "/reuse/upgradeactivity", "reuse", new java.util.HashMap<String, Integer>(){{put("key_common_app_upgrade", 10); }}, -1, Integer.MIN_VALUE));
    // This route declares the same nine extras, with the same codes, as /reuse/ThirdWebActivity. A
    // change to one route's extras does not carry over to the other.
    atlas.put("/reuse/WVJBWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WVJBWebViewActivity.class, "/reuse/wvjbwebviewactivity", "reuse", new java.util.HashMap<String, Integer>(){{put("common_web_title", 8); put("common_web_back", 0); put("key_common_web_show_task", 0); put("common_web_delayed", 0); put("key_common_web_show_wish_aid", 8); put("web_from_type", 8); put("key_chat_url_data", 8); put("common_web_url", 8); put("key_common_web_show_wish_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/reuse/commentsFragment", RouteMeta.build(RouteType.FRAGMENT, CommentsFragment.class, "/reuse/commentsfragment", "reuse", new java.util.HashMap<String, Integer>(){{put("key_comments_num", 8); put("key_product_id", 8); put("key_content_id", 8); put("key_type", 8); }}, -1, Integer.MIN_VALUE));
    // The extra's name is the string /common/userLevel itself, with code 3. Callers must put it
    // under that exact name.
    atlas.put("/reuse/levelDialogActivity", RouteMeta.build(RouteType.ACTIVITY, LevelDialogActivity.class, "/reuse/leveldialogactivity", "reuse", new java.util.HashMap<String, Integer>(){{put("/common/userLevel", 3); }}, -1, Integer.MIN_VALUE));
  }
}
