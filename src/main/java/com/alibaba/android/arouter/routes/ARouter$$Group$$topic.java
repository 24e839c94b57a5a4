/*
 * Registers the topic group with ARouter: five fragment routes, three activity routes and one
 * provider. ARouter loads it when a /topic/ path is first requested. Routes whose fifth argument
 * is null declare no extras, so any parameters must be passed without type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.active.fragment.ActiveHeaderFlowFragment;
import com.dorlenia.topic.service.CircleServiceImpl;
import com.dorlenia.topic.ui.AllCircleListFragment;
import com.dorlenia.topic.ui.CircleAllFragment;
import com.dorlenia.topic.ui.CircleMemberListActivity;
import com.dorlenia.topic.ui.FindIndexFragment;
import com.dorlenia.topic.ui.MyCircleActivity;
import com.dorlenia.topic.ui.TopicDetailsActivity;
import com.dorlenia.topic.ui.TopicFindFragment;

import java.util.Map;

/**
 * Route table for the "topic" group. /topic/ActiveHeaderFlowFragment leads to the active package's
 * copy of that fragment, the one that is built.
 */
public class ARouter$$Group$$topic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/topic/ActiveHeaderFlowFragment", RouteMeta.build(RouteType.FRAGMENT, ActiveHeaderFlowFragment.class, "/topic/activeheaderflowfragment", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/AllCircleListFragment", RouteMeta.build(RouteType.FRAGMENT, AllCircleListFragment.class, "/topic/allcirclelistfragment", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/CircleAllFragment", RouteMeta.build(RouteType.FRAGMENT, CircleAllFragment.class, "/topic/circleallfragment", "topic", null, -1, Integer.MIN_VALUE));
    // The member list takes topic_detail_id, while /topic/MyCircleActivity takes circle_detail_id.
    // The two names differ even though both are ids of code 8.
    atlas.put("/topic/CircleMemberListActivity", RouteMeta.build(RouteType.ACTIVITY, CircleMemberListActivity.class, "/topic/circlememberlistactivity", "topic", new java.util.HashMap<String, Integer>(){{put("topic_detail_id", 8); }}, -1, Integer.MIN_VALUE));
    // This key starts with a lower-case letter, and the providers table uses exactly this path for
    // the ICircleService entry. Changing one without the other leaves the two tables out of step.
    atlas.put("/topic/circleServiceImpl", RouteMeta.build(RouteType.PROVIDER, CircleServiceImpl.class, "/topic/circleserviceimpl", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/FindIndexFragment", RouteMeta.build(RouteType.FRAGMENT, FindIndexFragment.class, "/topic/findindexfragment", "topic", null, -1, Integer.MIN_VALUE));
    atlas.put("/topic/MyCircleActivity", RouteMeta.build(RouteType.ACTIVITY, MyCircleActivity.class, "/topic/mycircleactivity", "topic", new java.util.HashMap<String, Integer>(){{put("circle_detail_id", 8); }}, -1, Integer.MIN_VALUE));
    // key_shop_topic_id is shared with /shop/TopicManagerListActivity. key_task_type, with code 8,
    // also appears on /login/MainActivity.
    atlas.put("/topic/TopicDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TopicDetailsActivity.class, "/topic/topicdetailsactivity", "topic", new java.util.HashMap<String, Integer>(){{put("key_shop_topic_id", 8); put("key_task_type", 8); put("key_shop_topic_unread", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/topic/TopicFindFragment", RouteMeta.build(RouteType.FRAGMENT, TopicFindFragment.class, "/topic/topicfindfragment", "topic", null, -1, Integer.MIN_VALUE));
  }
}
