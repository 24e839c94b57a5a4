/*
 * Route path strings for the news group, all under /news/, naming both activity and fragment
 * targets; every value is distinct, so no two constants share a route.
 */
package com.norberex.constant.news;

public interface NewsPath {
    String FRAGMENT_NEWS = "/news/NewsFragment";
    String ACTIVITY_NEWS_COMMENT = "/news/CommentActivity";
    String ACTIVITY_NEWS_PRAISE_ME = "/news/PraiseMeActivity";
    String ACTIVITY_NEWS_FOLLOW_ME = "/news/FollowMeActivity";
    String ACTIVITY_NEWS_SYS_NOTIFICATION = "/news/SysNotificationActivity";
    String ACTIVITY_NEWS_CHAT = "/news/NewsChatActivity";
    String ACTIVITY_NEWS_FRIEND = "/news/NewsSearchFriendActivity";
    String FRAGMENT_NEWS_RECOMMEND_LIST = "/news/RecommendUserFragment";
    String ACTIVITY_NEWS_ADD_BLACK = "/news/AddBlackActivity";
}
