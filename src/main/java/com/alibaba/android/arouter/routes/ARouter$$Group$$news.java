/*
 * Registers the news group's routes: seven activities and two fragments, all under /news/.
 * loadInto fills ARouter's route map the first time a path in this group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.news.activity.AddBlackActivity;
import com.dorlenia.news.activity.ChatDetailActivity;
import com.dorlenia.news.activity.CommentActivity;
import com.dorlenia.news.activity.FollowMeActivity;
import com.dorlenia.news.activity.NewsSearchFriendActivity;
import com.dorlenia.news.activity.PraiseMeActivity;
import com.dorlenia.news.activity.SysNotificationActivity;
import com.dorlenia.news.fragment.RecommendUserFragment;
import com.dorlenia.news.news.NewsFragment;

import java.util.Map;

public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // -2147483648 is Integer.MIN_VALUE written out. It is the same extra value the other tables
    // use, and -1 is the same priority.
    atlas.put("/news/AddBlackActivity", RouteMeta.build(RouteType.ACTIVITY, AddBlackActivity.class, "/news/addblackactivity", "news", new java.util.HashMap<String, Integer>(){{put("key_chat_another_uid", 8); }}, -1, -2147483648));
    atlas.put("/news/CommentActivity", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/news/commentactivity", "news", null, -1, -2147483648));
    atlas.put("/news/FollowMeActivity", RouteMeta.build(RouteType.ACTIVITY, FollowMeActivity.class, "/news/followmeactivity", "news", null, -1, -2147483648));
    // The key names NewsChatActivity, but the target is ChatDetailActivity. It shares
    // key_chat_another_uid, with code 8, with the AddBlackActivity route.
    atlas.put("/news/NewsChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatDetailActivity.class, "/news/newschatactivity", "news", new java.util.HashMap<String, Integer>(){{put("key_chat_another_uid", 8); put("key_chat_nickname", 8); }}, -1, -2147483648));
    // For a FRAGMENT route, ARouter's navigation returns a new fragment instance instead of
    // starting anything.
    atlas.put("/news/NewsFragment", RouteMeta.build(RouteType.FRAGMENT, NewsFragment.class, "/news/newsfragment", "news", null, -1, -2147483648));
    atlas.put("/news/NewsSearchFriendActivity", RouteMeta.build(RouteType.ACTIVITY, NewsSearchFriendActivity.class, "/news/newssearchfriendactivity", "news", null, -1, -2147483648));
    atlas.put("/news/PraiseMeActivity", RouteMeta.build(RouteType.ACTIVITY, PraiseMeActivity.class, "/news/praisemeactivity", "news", null, -1, -2147483648));
    // This is the only fragment in the group that declares an extra.
    atlas.put("/news/RecommendUserFragment", RouteMeta.build(RouteType.FRAGMENT, RecommendUserFragment.class, "/news/recommenduserfragment", "news", new java.util.HashMap<String, Integer>(){{put("key_news_recommend_user", 8); }}, -1, -2147483648));
    atlas.put("/news/SysNotificationActivity", RouteMeta.build(RouteType.ACTIVITY, SysNotificationActivity.class, "/news/sysnotificationactivity", "news", null, -1, -2147483648));
  }
}
