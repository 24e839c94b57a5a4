/*
 * Route path strings for topic and circle screens and one circle service. Banner comments group
 * them into Activity, Fragment and Service sections, and a second Activity section follows the
 * service. Every value is a two-segment path. The first segment is /topic for nearly all entries,
 * but the circle manager list fragment uses /circle and the topic manager list activity uses
 * /shop. The interface holds only constants, so code reads them by name rather than implementing
 * it.
 */
package com.norberex.constant.topic;

public interface TopicPath {

  /*------------------------------------> Activity <------------------------------------- */
  /**
   * 我的圈子 (Z瀑布流)
   */
  String ACTIVITY_CIRCLE_ALL_ACTIVITY = "/topic/MyCircleActivity";

  /**
   * 生成列表 - (Z瀑布流)
   */
  String ACTIVITY_CIRCLE_Z_PAPER_ACTIVITY = "/topic/ZPaperActivity";

  /**
   * 空投submit页面 - (Z瀑布流)
   */
  String ACTIVITY_CIRCLE_AIRDROP_ACTIVITY = "/topic/AirdropActivity";

  /**
   * 圈子成员列表 - (Z瀑布流)
   */
  String ACTIVITY_CIRCLE_MEMBER_USER = "/topic/CircleMemberListActivity";

  /**
   * 话题动态发布（只从圈子页面跳转）
   */
  String ACTIVITY_CIRCLE_TOPIC_ACTIVE = "/topic/TopicActiveActivity";

  /**
   * 试用动态发布（只从圈子页面跳转）
   */
  String ACTIVITY_CIRCLE_PUBLIC_TEST = "/topic/TrialActiveActivity";

  /**
   * 试用活动 - 全部排行榜
   */
  String ACTIVITY_CIRCLE_TRIAL_ALL_RANK = "/topic/AllRankListActivity";

  /**
   * 话题关注页面
   */
  @Deprecated
  String ACTIVITY_CIRCLE_TOPIC_FOCUS = "/topic/TopicFocusActivity";

  /**
   * H5 Activity
   */
  String ACTIVITY_CIRCLE_H5_ACTIVITY = "/topic/H5Activity";

  /**
   * 试用活动的流程Activity
   */
  String ACTIVITY_TRIAL_FLOW = "/topic/TrialFlowActivity";


  /*------------------------------------> Fragment <------------------------------------- */

  /**
   * 话题更多查看 - 首页
   */
  String FRAGMENT_CIRCLE_TOPIC_FIND_FRAGMENT = "/topic/TopicFindFragment";

  /**
   * 热门排行
   */
  String FRAGMENT_CIRCLE_RANKING_GET_FRAGMENT = "/topic/HotRankFragment";

  /**
   * 话题更多查看 - 更多话题
   */
  String FRAGMENT_CIRCLE_FIND_INDEX_FRAGMENT = "/topic/FindIndexFragment";

  /**
   * 全部圈子
   */
  String FRAGMENT_CIRCLE_ALL_FRAGMENT = "/topic/CircleAllFragment";

  /**
   * 试用活动 - h5Fragment
   */
  String FRAGMENT_CIRCLE_ACTIVE_H5_FRAGMENT = "/topic/ActiveH5Fragment";
  /**
   * 试用活动 - 中奖名单Fragment
   */
  String FRAGMENT_CIRCLE_WINNING_FRAGMENT = "/topic/ActiveWinningFragment";
  /**
   * 试用活动 - 活动人员
   */
  String FRAGMENT_CIRCLE_ACTIVITY_USER_FRAGMENT = "/topic/ActivityUserFragment";
  /**
   * 圈子管理列表
   */
  String FRAGMENT_CIRCLE_MANAGER_LIST = "/circle/CircleManagerListFragment";
  /**
   * 试用活动 - 头部流
   */
  String FRAGMENT_ACTIVE_HEADER_FLOW = "/topic/ActiveHeaderFlowFragment";
  /**
   * 圈子活动排行榜
   */
  String FRAGMENT_PUBLIC_TEST_RANK = "/topic/PublicTestRankFragment";

  /**
   * 全部圈子列表
   */
  String FRAGMENT_ALL_CIRCLE_LIST = "/topic/AllCircleListFragment";


  /*------------------------------------> SERVICE <------------------------------------- */
  /**
   * 圈子服务
   */
  String SERVICE_CIRCLE_SERVICE = "/topic/circleServiceImpl";


  /*------------------------------------> ACTIVITY <------------------------------------- */

  /**
   * 圈子试用公开测试
   */
  String ACTIVITY_CIRCLE_PUBLIC_ACTIVE_LIST_ACTIVITY =
      "/topic/publicActivityListActivity";

  /**
   * 话题管理列表页
   */
  String ACTIVITY_TOPIC_MANAGER_LIST = "/shop/TopicManagerListActivity";

  /**
   * 表单填写 Activity
   */
  String ACTIVITY_TOPIC_FORM_ACTIVITY = "/topic/CircleInfoFormActivity";

  /**
   * 话题详情
   */
  String ACTIVITY_TOPIC_DETAIL = "/topic/TopicDetailsActivity";
}
