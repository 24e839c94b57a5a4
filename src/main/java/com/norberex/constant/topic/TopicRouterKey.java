/*
 * Key strings for the arguments passed along topic and circle routes. They cover activity type and
 * status, application steps, rank list type and source, rule text, H5 content and URLs, and dialog
 * button labels. A key is matched by its exact string, so the value matters, not the Java name.
 * Many values drop the KEY_ and CIRCLE_ parts of their names: KEY_CIRCLE_ACT_STATUS is
 * "act_status" and KEY_MODIFY_PLATE_TYPE is "modify_plate". No two constants here share a value,
 * so all of them can sit in one set of extras without overwriting each other.
 */
package com.norberex.constant.topic;

/**
 * Each key is case-sensitive. KEY_CIRCLE_ACTIVE_FROM_H5 ends in an upper-case H, so a reader
 * asking for "circle_active_from_h5" gets nothing back. KEY_CIRCLE_ACTIVE_TYPE
 * ("key_circle_active_type") and KEY_ACTIVE_TYPE ("active_type") are distinct strings and never
 * alias one another, despite their similar names.
 */
public interface TopicRouterKey {

  /**
   * 圈子 - 活动类型
   */
  String KEY_CIRCLE_ACTIVE_TYPE = "key_circle_active_type";
  /**
   * 圈子 - 来源类型
   */
  String KEY_CIRCLE_FROM_TYPE = "key_circle_from_type";
  /**
   * 话题申请 - 步骤
   */
  String KEY_TOPIC_APPLY_TYPE = "topic_apply_type";
  /**
   * 圈子申请资料 - 步骤
   */
  String KEY_APPLY_INFO_TYPE = "circle_apply_info_type";
  /**
   * 回传资料
   */
  String KEY_APPLY_INFO_MATE = "circle_info_mate";
  /**
   * 圈子申请 - 圈子类型
   */
  String KEY_APPLY_TYPE = "circle_apply_type";
  /**
   * 圈子详情页 - 跳转类型
   */
  String KEY_TOPIC_SETTING_TYPE = "topic_setting_type";
  /**
   * 圈子详情id
   */
  String KEY_CIRCLE_DETAIL_ID = "circle_detail_id";
  /**
   * 已参加/未参加
   */
  String KEY_TOPIC_DETAIL_TYPE = "topic_detail_type";
  /**
   * 中奖人员类型
   */
  String KEY_CIRCLE_WINNING_USER = "winning_user";
  /**
   * 活动详情或状态
   */
  String KEY_ACTIVE_INFO = "active_info";
  /**
   * 分享选择内容
   */
  String KEY_CIRCLE_ACTIVE_DIALOG_TYPE = "circle_active_dialog_type";
  /**
   * 表单类型
   */
  String KEY_TOPIC_FORM_TYPE = "topic_form_type";
  /**
   * 空投内容
   */
  String AIRDROP_CONTENT = "airdrop_content";
  /**
   * 榜或并列排行榜
   */
  String KEY_TOPIC_LIST_TYPE = "key_topic_list_type";
  /**
   * 榜或并列排行榜 - 来源
   */
  String KEY_TOPIC_LIST_FROM_TYPE = "key_topic_list_from_type";
  /**
   * 榜或并列排行榜 - 属性
   */
  String KEY_TOPIC_LIST_ATTR_TYPE = "key_topic_list_attr_type";
  /**
   * 试用活动 - 是否已入围
   */
  String KEY_TRIAL_HAS_BE_IN = "key_trial_has_be_in";
  /**
   * 动态发布从试用活动内页在跳转
   */
  String KEY_DYNAMIC_FROM = "key_dynamic_from";
  /**
   * 规则说明内容
   */
  String RULE_CONTENT = "rule_content";
  /**
   * 规则说明内容 - 从那个模块跳转
   */
  String RULE_CONTENT_FROM_TYPE = "rule_content_from_type";
  /**
   * 圈子性质
   */
  String KEY_MODIFY_PLATE_TYPE = "modify_plate";
  /**
   * 圈子中 - 试用活动状态
   */
  String KEY_CIRCLE_ACT_STATUS = "act_status";
  /**
   * 圈子投票评论
   */
  String KEY_CIRCLE_VOTE_COMMENTS = "circle_vote_comments";
  /**
   * 我需要 -> 跳转精选话题的数量
   */
  String KEY_SHOP_TOPIC_UNREAD = "key_shop_topic_unread";
  /**
   * 我需要 -> 跳转精选话题Id
   */
  String KEY_SHOP_TOPIC_ID = "key_shop_topic_id";
  /**
   * 发布动态从圈子管理中过来
   */
  String KEY_MODIFY_TYPE = "modify_type";
  /**
   * 发布动态跳转是哪个圈子
   */
  String KEY_PLATE_ID = "plate_id";
  /**
   * 活动ID
   */
  String KEY_ACTIVE_ID = "active_id";
  /**
   * 全部内容- 内容数量
   */
  String ALL_CONTENT_COUNT = "all_content_count";
  /**
   * 试用活动状态
   */
  String KEY_ACTIVE_TYPE = "active_type";
  /**
   * 圈子管理权限 - 申请/解散
   */
  String KEY_TOPIC_ADMIN_TYPE = "topic_admin_type";
  /**
   * 话题详情id
   */
  String KEY_TOPIC_DETAIL_ID = "topic_detail_id";
  /**
   * 活动图片详情
   */
  String KEY_CIRCLE_ACTIVE_DETAIL_IMG = "active_detail_img";
  /**
   * 活动标题
   */
  String KEY_CIRCLE_ACTIVE_TITLE = "active_title";
  /**
   * 活动H5内容
   */
  String KEY_ACTIVE_H5_CONTENT = "active_h5_content";
  /**
   * 中奖信息
   */
  String KEY_ACTIVE_WINNER_CONTENT = "key_active_winner_content";
  /**
   * 活动人员信息
   */
  String KEY_ACTIVITY_USER_TYPE = "key_activity_user_type";
  /**
   * 弹窗内容
   */
  String CHOOSE_ACTIVE_DIALOG_CONTENT = "choose_active_dialog_content";
  /**
   * H5链接
   */
  String KEY_CIRCLE_H5_URL = "circle_h5_url";
  /**
   * 是否是从H5跳转的
   */
  String KEY_CIRCLE_ACTIVE_FROM_H5 = "circle_active_from_H5";
  /**
   * 取消按钮
   */
  String KEY_DIALOG_TITLE = "dialog_title";
  /**
   * 确认按钮
   */
  String KEY_DIALOG_SURE_TITLE = "dialog_sure_title";
}
