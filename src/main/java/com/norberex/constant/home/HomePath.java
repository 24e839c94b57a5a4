/*
 * Route path strings for the home module's service, fragments and activities, each of the form
 * /home/Name. A path is matched as a whole string, so every constant must stay distinct.
 */
package com.norberex.constant.home;

public interface HomePath {

    /**
     * Service route, kept separate from the screen routes below.
     */
    String SERVICE_HOME = "/home/HomeServiceImpl";

    String FRAGMENT_HOME = "/home/HomeFragment";
    String FRAGMENT_FOCUS_LIST = "/home/FocusListFragment";

    String FRAGMENT_FOCUS = "/home/FocusFragment";
    String FRAGMENT_FOCUS_FLOW = "/home/FocusFlowFragment";
    String FRAGMENT_ACTIVE_HEADER_FLOW = "/home/ActiveHeaderFlowFragment";
    String FRAGMENT_REVIEW_FLOW = "/home/ReviewFlowFragment";
    /**
     * The constant says RE_BANG, but its path names RankFragment, and the path is what a lookup
     * matches.
     */
    String FRAGMENT_RE_BANG = "/home/RankFragment";
    /**
     * This is a different route from /home/UserRankActivity further down; the two rank paths
     * differ only in their suffix.
     */
    String FRAGMENT_USER_RANK = "/home/UserRankFragment";
    String FRAGMENT_HOME_TOPIC = "/home/HomeTopicFragment";
    String FRAGMENT_HOME_WEB = "/home/HomeWebFragment";
    String FRAGMENT_SEARCH_WORKS = "/home/SearchWorksFragment";
    String FRAGMENT_FIND = "/home/FindFragment";
    String FRAGMENT_FIND_CONTENT = "/home/FindContentFragment";
    String FRAGMENT_COMMENTS_LIST_LIVE = "/home/CommentsLiveQuickFragment";
    /**
     * Points to HomeFocusFragment, which is a different route from the FocusFragment path above.
     */
    String FRAGMENT_FOCUS_FOLLOW = "/home/HomeFocusFragment";


    // 用户页
    String ACTIVITY_LOVED_TA = "/home/LovedTaActivity";
    /**
     * Work and dynamic detail screens, with one route for each content form.
     */
    String ACTIVITY_WORK_DETAIL_ARTICLE = "/home/WorkDetailArticleActivity";
    @Deprecated
    String ACTIVITY_WORK_DETAIL_POSTER = "/home/WorkDetailPosterActivity";
    /**
     * The long video detail screen uses WorkDetailVideoActivity as its path.
     */
    String ACTIVITY_WORK_DETAIL_LONG_VIDEO = "/home/WorkDetailVideoActivity";
    String ACTIVITY_WORK_DETAIL_LIVE = "/home/WorkDetailLiveActivity";
    String ACTIVITY_DYNAMIC_DETAIL = "/home/DynamicDetailActivity";
    // 搜索
    String ACTIVITY_ALL_SEARCH = "/home/AllSearchActivity";

    String ACTIVITY_USER_RANK = "/home/UserRankActivity";

    String ACTIVITY_RECOMMEND_VIDEO = "/home/RecommendVideoActivity";
    // 全屏作品
    String ACTIVITY_RECOMMEND_VIDEO_FULL_SCREEN = "/home/RecommendVideoFullActivity";
    // 用于直播用户中心，推荐
    String ACTIVITY_RECOMMEND_DYNAMIC = "/home/RecommendDynamicActivity";
    // 用于直播用户中心，推荐
    String ACTIVITY_RECOMMEND_WORKS = "/home/RecommendWorksActivity";
    // 用于悬浮窗等播放视频
    String ACTIVITY_VIDEO_VIEW = "/home/VideoViewActivity";
    // 审人 评论详情
    String ACTIVITY_REVIEW_DETAIL = "/home/ReviewDetailActivity";
    // 转发
    String ACTIVITY_FORWARD = "/home/ForwardActivity";
    // 作品举报
    String ACTIVITY_WORKS_REPORT = "/home/WorksReportActivity";
}
