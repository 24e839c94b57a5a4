package com.norberex.constant.topic;

/**
 * Status and source codes for circle activities. The trial lifecycle runs 1 to 5 from "not
 * started" to "ended". Topic activity states (1–2) and trial/review states (3–8) don't overlap, so
 * one int can carry either kind and still be told apart. Click sources start at 3, not 0.
 * VALUE_FORM_MODULE_CIRCLE shares 1 with VALUE_FROM_TYPE_SEND, so those groups must not be mixed.
 */
public interface TopicValue {

  /**
   * 圈子详情 - 申请试用活动状态
   */
  // 申请未开始
  int VALUE_ACTIVE_STATUS_START = 1;
  // 报名中
  int VALUE_ACTIVE_STATUS_APPLYING = 2;
  // 报名结束,等待应用中
  int VALUE_ACTIVE_STATUS_APPLY_END = 3;
  // 活动中
  int VALUE_ACTIVE_STATUS_TRIALING = 4;
  // 活动结束
  int VALUE_ACTIVE_STATUS_END = 5;


  /**
   * 试用活动 - 点击来源
   */
  // 点击申请试用文字
  int VALUE_TEST_CLICK_DOWN_TEXT = 3;
  // 点击底部悬浮
  int VALUE_TEST_CLICK_FLOAT_BOTTOM = 4;
  // 点击申请试用按钮
  int VALUE_TEST_CLICK_APPLY_BUTTON = 5;

  /**
   * 话题活动状态
   */
  // 参加
  int VALUE_TOPIC_ACTIVE_JOIN = 1;
  // 已经参加
  int VALUE_TOPIC_ACTIVE_JOINED = 2;


  /**
   * 试用活动/点评活动状态
   */
  // 申请试用
  int VALUE_TRIAL_ACTIVE_APPLY = 3;
  // 试用申请成功/竞买
  int VALUE_TRIAL_ACTIVE_APPLIED = 4;
  // 点评活动
  int VALUE_TRIAL_ACTIVE_JOIN = 5;
  // 点评已参与 已经填过表单
  int VALUE_TRIAL_ACTIVE_JOINED_FORM = 6;
  // 点评已参与 未填表单
  int VALUE_TRIAL_ACTIVE_JOINED_NO_FORM = 7;
  // 点评已参与
  int VALUE_TRIAL_ACTIVE_JOINED = 8;

  /**
   * 动态的来源
   */
  // 默认 从圈子页面
  int VALUE_FROM_TYPE_DEFAULT = 0;
  // 从发布页面 换图片等
  int VALUE_FROM_TYPE_SEND = 1;

  /***************************************中奖信息弹窗 来源**************************************************/
  /**圈子*/
  int VALUE_FORM_MODULE_CIRCLE = 1;

  /**
   * 点评结果
   */
  int VALUE_FORM_MODULE_REVIEW = 2;
}
