package com.norberex.constant.topic;

/**
 * Int codes in several independent groups whose values overlap. 1 means "sent" as a source, topic
 * activity as an activity type, "be in" for rank lists, and topic activity for the header. Compare
 * a value only against constants from its own group. In the rank-list group the values don't
 * follow declaration order: BE_IN=1, USER_SORT=2, BE_IN_EMPTY=3, ORDINARY_USER_SORT=4.
 */
public interface TopicType {
  /**
   * 热门来源 - 默认
   */
  int TYPE_CIRCLE_ALL_FROM_DEFAULT = 0;
  /**
   * 热门来源 - 动态-添加操作返回
   */
  int TYPE_CIRCLE_ALL_FROM_SEND = 1;

  /**
   * 活动类型 - 话题活动
   */
  int TYPE_CIRCLE_TOPIC_ACTIVE = 1;
  /**
   * 活动类型 - 试用活动
   */
  int TYPE_CIRCLE_TEST_ACTIVE = 2;
  /**
   * 活动类型 - 横评活动
   */
  int TYPE_HENG_PING_ACTIVE = 3;


  /**
   * 活动排行榜-进入人员
   */
  int TYPE_RANK_LIST_BE_IN = 1;
  /**
   * 活动排行榜-进入人员 - 空数据
   */
  int TYPE_RANK_LIST_BE_IN_EMPTY = 3;
  /**
   * 活动排行榜-参与的赛马排序
   */
  int TYPE_RANK_LIST_USER_SORT = 2;

  /**
   * 活动排行榜-并列排行榜 -自己的参与比赛
   */
  int TYPE_RANK_LIST_ORDINARY_USER_SORT = 4;

  /**
   * 圈子详情-头部- 话题活动
   */
  int TYPE_TOP_HEADER_TOPIC_ACTIVE = 1;
  /**
   * 圈子详情-头部- 试用活动
   */
  int TYPE_TOP_HEADER_TEST_ACTIVE = 2;
  /**
   * 圈子详情-头部- 点评活动
   */
  int TYPE_TOP_HEADER_REVIEW_ACTIVE = 3;
  /**
   * 圈子详情-头部- 产品详情
   */
  int TYPE_TOP_HEADER_PRODUCT_DETAIL = 4;

  /**
   * 圈子详情-头部- 话题详情
   */
  int TYPE_TOP_HEADER_TOPIC_DETAIL = 5;

}
