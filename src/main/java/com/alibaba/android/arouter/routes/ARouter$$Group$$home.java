/*
 * Fills the caller's map with the twenty "home" group routes: ten activities, nine fragments and
 * the HomeServiceImpl provider. Each put keys a RouteMeta by the path with its original case. The
 * RouteMeta itself stores the lower-cased path, the group name "home", the target class and, for
 * activities, a map of extra names to integer type codes; fragment and provider entries pass null
 * there. Nothing is read back or checked, so a path repeated in a later put would replace the
 * earlier entry without notice.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorlenia.home.HomeServiceImpl;
import com.dorlenia.home.content.ui.activity.DynamicDetailActivity;
import com.dorlenia.home.content.ui.activity.ForwardActivity;
import com.dorlenia.home.content.ui.activity.LovedTaActivity;
import com.dorlenia.home.content.ui.activity.WorkDetailArticleActivity;
import com.dorlenia.home.content.ui.activity.WorkDetailVideoActivity;
import com.dorlenia.home.content.ui.activity.WorksReportActivity;
import com.dorlenia.home.flow.ui.activity.RecommendDynamicActivity;
import com.dorlenia.home.flow.ui.activity.RecommendVideoActivity;
import com.dorlenia.home.flow.ui.activity.RecommendWorksActivity;
import com.dorlenia.home.flow.ui.fragment.FindContentFragment;
import com.dorlenia.home.flow.ui.fragment.FindFragment;
import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.dorlenia.home.flow.ui.fragment.HomeFocusFragment;
import com.dorlenia.home.flow.ui.fragment.HomeFragment;
import com.dorlenia.home.flow.ui.fragment.HomeTopicFragment;
import com.dorlenia.home.flow.ui.fragment.HomeWebFragment;
import com.dorlenia.home.flow.ui.fragment.ReviewFlowFragment;
import com.dorlenia.home.search.ui.AllSearchActivity;
import com.dorlenia.home.search.ui.SearchWorkFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AllSearchActivity declares three extras: key_home_search_type uses code 3, while the
    // category and result keys share code 8.
    atlas.put("/home/AllSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AllSearchActivity.class, "/home/allsearchactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_home_search_category", 8); put("key_home_search_type", 3); put("key_home_search_result", 8); }}, -1, Integer.MIN_VALUE));
    // DynamicDetailActivity has the largest extras map in this group, with eight keys mixing codes
    // 8, 0 and 3. Its key_content_id uses 8, as it does on the recommend and work detail routes
    // below.
    atlas.put("/home/DynamicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailActivity.class, "/home/dynamicdetailactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_from_uid", 8); put("key_content_status", 8); put("key_is_comment", 0); put("key_vote_comment_id", 8); put("key_is_forward", 0); put("key_from_type", 8); put("key_content_id", 8); put("key_vote_anonymous_check", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/FindContentFragment", RouteMeta.build(RouteType.FRAGMENT, FindContentFragment.class, "/home/findcontentfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/FindFragment", RouteMeta.build(RouteType.FRAGMENT, FindFragment.class, "/home/findfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/FocusFlowFragment", RouteMeta.build(RouteType.FRAGMENT, FocusFlowFragment.class, "/home/focusflowfragment", "home", null, -1, Integer.MIN_VALUE));
    // ForwardActivity declares one extra, key_common_forward_info, with code 10, the only code-10
    // key in this group.
    atlas.put("/home/ForwardActivity", RouteMeta.build(RouteType.ACTIVITY, ForwardActivity.class, "/home/forwardactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_common_forward_info", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeFocusFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFocusFragment.class, "/home/homefocusfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/homefragment", "home", null, -1, Integer.MIN_VALUE));
    // HomeServiceImpl is the one PROVIDER entry here and, like the fragments, declares no extras.
    atlas.put("/home/HomeServiceImpl", RouteMeta.build(RouteType.PROVIDER, HomeServiceImpl.class, "/home/homeserviceimpl", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeTopicFragment", RouteMeta.build(RouteType.FRAGMENT, HomeTopicFragment.class, "/home/hometopicfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/HomeWebFragment", RouteMeta.build(RouteType.FRAGMENT, HomeWebFragment.class, "/home/homewebfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/LovedTaActivity", RouteMeta.build(RouteType.ACTIVITY, LovedTaActivity.class, "/home/lovedtaactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/RecommendDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendDynamicActivity.class, "/home/recommenddynamicactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/RecommendVideoActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendVideoActivity.class, "/home/recommendvideoactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_content_eid", 8); put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/RecommendWorksActivity", RouteMeta.build(RouteType.ACTIVITY, RecommendWorksActivity.class, "/home/recommendworksactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/ReviewFlowFragment", RouteMeta.build(RouteType.FRAGMENT, ReviewFlowFragment.class, "/home/reviewflowfragment", "home", null, -1, Integer.MIN_VALUE));
    // The route key and path say SearchWorksFragment while the target class is SearchWorkFragment.
    // The route name is therefore not derived from the class name, and the path as written is what
    // identifies this route in the map.
    atlas.put("/home/SearchWorksFragment", RouteMeta.build(RouteType.FRAGMENT, SearchWorkFragment.class, "/home/searchworksfragment", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/WorkDetailArticleActivity", RouteMeta.build(RouteType.ACTIVITY, WorkDetailArticleActivity.class, "/home/workdetailarticleactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_personal_id", 8); put("key_content_status", 8); put("key_is_comment", 0); put("key_content_eid", 8); put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    // WorkDetailVideoActivity adds key_video_progress and key_video_duration with code 4, on top
    // of the five keys it shares with the article route above.
    atlas.put("/home/WorkDetailVideoActivity", RouteMeta.build(RouteType.ACTIVITY, WorkDetailVideoActivity.class, "/home/workdetailvideoactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_personal_id", 8); put("key_content_status", 8); put("key_is_comment", 0); put("key_video_progress", 4); put("key_content_eid", 8); put("key_video_duration", 4); put("key_content_id", 8); }}, -1, Integer.MIN_VALUE));
    // Here key_content_id is registered with code 3 rather than the 8 used on the other home
    // routes; codes are stored per route, so one key name can carry different codes on different
    // routes.
    atlas.put("/home/WorksReportActivity", RouteMeta.build(RouteType.ACTIVITY, WorksReportActivity.class, "/home/worksreportactivity", "home", new java.util.HashMap<String, Integer>(){{put("key_news_another_id", 8); put("key_report_type", 3); put("key_content_id", 3); }}, -1, Integer.MIN_VALUE));
  }
}
