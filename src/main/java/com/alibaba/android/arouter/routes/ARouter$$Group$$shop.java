/*
 * Puts two activity routes under /shop/, each declaring one extra. Both targets live in other
 * packages, because a route's group comes from its path's first segment, not from its package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.active.activity.LotteryDetailActivity;
import com.dorlenia.topic.ui.TopicManagerListActivity;

import java.util.Map;

/**
 * Route table for the "shop" group.
 */
public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/LotteryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LotteryDetailActivity.class, "/shop/lotterydetailactivity", "shop", new java.util.HashMap<String, Integer>(){{put("key_lottery_active_id", 8); }}, -1, Integer.MIN_VALUE));
    // key_shop_topic_id, with code 8, is also declared on /topic/TopicDetailsActivity.
    atlas.put("/shop/TopicManagerListActivity", RouteMeta.build(RouteType.ACTIVITY, TopicManagerListActivity.class, "/shop/topicmanagerlistactivity", "shop", new java.util.HashMap<String, Integer>(){{put("key_shop_topic_id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
