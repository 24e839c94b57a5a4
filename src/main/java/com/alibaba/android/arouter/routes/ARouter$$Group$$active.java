/*
 * Registers the fifteen routes of the "active" group into the map it is given: nine activities and
 * six fragments. Each route is keyed by its mixed-case path and described by a RouteMeta. The
 * RouteMeta holds the route type, the target class, the lower-cased path, the group name and, for
 * most activities, a map from extra names to integer type codes. loadInto only writes into the
 * caller's map and keeps no state of its own, so the same map can also collect entries from the
 * other group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.active.activity.ActiveCenterActivity;
import com.dorlenia.active.activity.CircleInfoFormActivity;
import com.dorlenia.active.activity.LotteryDetailActivity;
import com.dorlenia.active.activity.LotteryDrawActivity;
import com.dorlenia.active.activity.MyJoinActivity;
import com.dorlenia.active.activity.PrivateBetaActivity;
import com.dorlenia.active.activity.TopicActiveActivity;
import com.dorlenia.active.activity.TrialActiveActivity;
import com.dorlenia.active.activity.TrialFlowActivity;
import com.dorlenia.active.fragment.ActiveH5Fragment;
import com.dorlenia.active.fragment.ActiveHeaderFlowFragment;
import com.dorlenia.active.fragment.ActiveListFragment;
import com.dorlenia.active.fragment.ActiveWinningFragment;
import com.dorlenia.active.fragment.ActivityUserFragment;
import com.dorlenia.active.fragment.HotRankFragment;

import java.util.Map;

public class ARouter$$Group$$active implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put uses the path with its original case as the key, while the path stored inside
    // RouteMeta is the lower-cased form, e.g. "/active/ActiveCenterActivity" against
    // "/active/activecenteractivity". The double-brace HashMap is an anonymous subclass filled in
    // its instance initializer; it lists the extras this activity declares, here two keys with
    // codes 8 and 0.
    atlas.put("/active/ActiveCenterActivity", RouteMeta.build(RouteType.ACTIVITY, ActiveCenterActivity.class, "/active/activecenteractivity", "active", new java.util.HashMap<String, Integer>(){{put("key_active_center_select_type", 8); put("key_enable_sel_beta_active", 0); }}, -1, Integer.MIN_VALUE));
    // Fragment routes pass null instead of a parameter map, so they declare no extras. The
    // trailing -1 and Integer.MIN_VALUE arguments are the same on every route in this group.
    atlas.put("/active/ActiveH5Fragment", RouteMeta.build(RouteType.FRAGMENT, ActiveH5Fragment.class, "/active/activeh5fragment", "active", null, -1, Integer.MIN_VALUE));
    atlas.put("/active/ActiveHeaderFlowFragment", RouteMeta.build(RouteType.FRAGMENT, ActiveHeaderFlowFragment.class, "/active/activeheaderflowfragment", "active", null, -1, Integer.MIN_VALUE));
    atlas.put("/active/ActiveListFragment", RouteMeta.build(RouteType.FRAGMENT, ActiveListFragment.class, "/active/activelistfragment", "active", null, -1, Integer.MIN_VALUE));
    atlas.put("/active/ActiveWinningFragment", RouteMeta.build(RouteType.FRAGMENT, ActiveWinningFragment.class, "/active/activewinningfragment", "active", null, -1, Integer.MIN_VALUE));
    atlas.put("/active/ActivityUserFragment", RouteMeta.build(RouteType.FRAGMENT, ActivityUserFragment.class, "/active/activityuserfragment", "active", null, -1, Integer.MIN_VALUE));
    atlas.put("/active/CircleInfoFormActivity", RouteMeta.build(RouteType.ACTIVITY, CircleInfoFormActivity.class, "/active/circleinfoformactivity", "active", new java.util.HashMap<String, Integer>(){{put("topic_detail_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/active/HotRankFragment", RouteMeta.build(RouteType.FRAGMENT, HotRankFragment.class, "/active/hotrankfragment", "active", null, -1, Integer.MIN_VALUE));
    atlas.put("/active/LotteryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LotteryDetailActivity.class, "/active/lotterydetailactivity", "active", new java.util.HashMap<String, Integer>(){{put("key_lottery_active_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/active/LotteryDrawActivity", RouteMeta.build(RouteType.ACTIVITY, LotteryDrawActivity.class, "/active/lotterydrawactivity", "active", new java.util.HashMap<String, Integer>(){{put("key_goods_id", 8); put("key_product_list_activity_id", 8); }}, -1, Integer.MIN_VALUE));
    // MyJoinActivity is the one activity in this group that declares no extras, so it also passes
    // null.
    atlas.put("/active/MyJoinActivity", RouteMeta.build(RouteType.ACTIVITY, MyJoinActivity.class, "/active/myjoinactivity", "active", null, -1, Integer.MIN_VALUE));
    // topic_detail_id carries code 8 on every route here that declares it, and
    // key_circle_active_from_h5 carries 3 each time.
    atlas.put("/active/PrivateBetaActivity", RouteMeta.build(RouteType.ACTIVITY, PrivateBetaActivity.class, "/active/privatebetaactivity", "active", new java.util.HashMap<String, Integer>(){{put("topic_detail_id", 8); put("key_circle_active_from_h5", 3); put("key_topic_detail_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/active/TopicActiveActivity", RouteMeta.build(RouteType.ACTIVITY, TopicActiveActivity.class, "/active/topicactiveactivity", "active", new java.util.HashMap<String, Integer>(){{put("topic_detail_id", 8); put("key_circle_active_from_h5", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/active/TrialActiveActivity", RouteMeta.build(RouteType.ACTIVITY, TrialActiveActivity.class, "/active/trialactiveactivity", "active", new java.util.HashMap<String, Integer>(){{put("topic_detail_id", 8); put("key_circle_active_from_h5", 3); put("key_topic_detail_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/active/TrialFlowActivity", RouteMeta.build(RouteType.ACTIVITY, TrialFlowActivity.class, "/active/trialflowactivity", "active", new java.util.HashMap<String, Integer>(){{put("all_content_count", 8); put("topic_detail_id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
