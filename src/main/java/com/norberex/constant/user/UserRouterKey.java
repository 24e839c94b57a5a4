/*
 * Key strings for the arguments passed along user-module routes. They cover password checks, phone
 * and area code, scan content, product and medal ids, poster colours and text, and profile fields.
 * A key is matched by its exact string, so the value matters, not the name. KEY_SHOP_TOPIC_PHOTO
 * reads "key_rank_photo", and the KEY_SPECIAL_ title, height, poster and url keys use a key_share_
 * prefix. KEY_BOTTOM_DESC and KEY_COPY_CONTENT both hold "key_copy_content". A value put under
 * either name is therefore read back under the other, and writing both keeps only the last.
 */
package com.norberex.constant.user;

public interface UserRouterKey {

  /**
   * 验证类型
   */
  String KEY_CHECK_PASSWORD_TYPE = "key_check_password_type";
  /**
   * 邮箱 账号
   */
  String KEY_ACCOUNT_PASSWORD = "key_account_password";

  /**
   * 更改手机号tag
   */
  String KEY_PHONE_TAG = "key_phone_tag";

  /**
   * 旧手机号
   */
  String KEY_OLD_PHONE = "key_old_phone";

  /**
   * 是否是从发布进去的,区分还是从我的页面来
   */
  String KEY_FROM_TYPE = "key_from_type";
  /**
   * 区号
   */
  String KEY_AREA_CODE = "key_area_code";
  /**
   * 扫码内容
   */
  String KEY_SCAN_CODE = "key_scan_code";
  /**
   * 产品id
   */
  String KEY_PRODUCT_ID = "key_product_id";

  /**
   * 选择精选话题列表
   */
  String KEY_RANK_LIST = "key_rank_list";

  /**
   * 精选话题头像
   */
  String KEY_SHOP_TOPIC_PHOTO = "key_rank_photo";

  /**
   * 精选话题名称
   */
  String KEY_SHOP_TOPIC_NAME = "key_rank_name";

  /**
   * From here to KEY_PERSON_DESC, each value is its constant name in lower case, except
   * KEY_RANK_INFO_DESC.
   */
  String KEY_TITLE = "key_title";

  String KEY_DESC = "key_desc";

  String KEY_NICK_NAME = "key_nick_name";

  /**
   * Shares its name with ProductRouteKey.KEY_RANK_INFO_DESC but not its value ("key_rank_desc"
   * against "KEY_RANK_INFO_DESC"). A value stored under one is never found under the other. Using
   * the bare name with both statically imported is ambiguous.
   */
  String KEY_RANK_INFO_DESC = "key_rank_desc";

  String KEY_AVATAR_PATH = "key_avatar_path";

  String KEY_COVER_PATH = "key_cover_path";

  String KEY_PERSON_TYPE = "key_person_type";

  String KEY_PERSON_NAME = "key_person_name";

  String KEY_PERSON_DESC = "key_person_desc";
  /**
   * 圈子展示码
   */
  String KEY_CODE_CONTENT = "key_code_content";
  /**
   * 原创 - 弹窗选择使用
   */
  String KEY_BOOLEAN_SELECT_TYPE = "key_boolean_select_type";
  /**
   * 填写城市标记
   */
  String KEY_SELECT_TYPE = "key_select_type";
  /**
   * 选择的国家位置
   */
  String KEY_SELECT_COUNTRY_POS = "key_select_country_pos";
  /**
   * 关注的来源
   */
  String KEY_FOLLOW_SOURCE = "key_follow_source";
  /**
   * 修改名称类型
   */
  String KEY_CHANGE_NAME_TYPE = "key_change_name_type";
  /**
   * 修改原创简介
   */
  String KEY_CHANGE_DESC_TYPE = "key_change_desc_type";
  /**
   * 我的简介
   */
  String KEY_MY_DESC = "key_my_desc";
  /**
   * 活动id
   */
  String KEY_ACTIVITY_ID = "key_activity_id";
  /**
   * 海报上方标题
   */
  String KEY_COLOR_TITLE = "key_color_title";
  /**
   * 海报中间描述
   */
  String KEY_COLOR_DESC = "key_color_desc";
  /**
   * 背景色
   */
  String KEY_COLOR_BACKGROUND = "key_color_background";
  /**
   * 按钮内容
   */
  String KEY_BUTTON_CONTENT = "key_button_content";
  /**
   * 底部文案
   */
  String KEY_BOTTOM_DESC = "key_copy_content";
  /**
   * 底部文案
   */
  String KEY_COPY_CONTENT = "key_copy_content";

  /**
   * 用户参与人数
   */
  String KEY_USER_JOIN_COUNTS = "key_user_join_counts";
  /**
   * 原创我的专有页面 -> 标题
   */
  String KEY_SPECIAL_TITLE = "key_share_title";
  /**
   * 原创我的专有页面 -> 底部文案
   */
  String KEY_SPECIAL_DESC = "key_special_desc";
  /**
   * 原创我的专有页面 -> 高度
   */
  String KEY_SPECIAL_HEIGHT = "key_share_height";
  /**
   * 原创我的专有页面 -> 海报
   */
  String KEY_SPECIAL_IS_POSTER = "key_share_is_poster";
  /**
   * 原创我的专有页面 -> 网络图片
   */
  String KEY_SPECIAL_URL = "key_share_url";
  /**
   * 徽章id
   */
  String KEY_MEDAL_ID = "key_medal_id";
  /**
   * 徽章等级
   */
  String KEY_MEDAL_LEVEL = "key_medal_level";
  /**
   * 用户id
   */
  String KEY_PERSON_UID = "key_person_uid";
  /**
   * 是否需要刷新首页
   */
  String KEY_BOOLEAN_HOME_REFRESH = "key_boolean_home_refresh";
  /**
   * 账号安全
   */
  String KEY_USER_ACCOUNT_SECURITY = "key_user_account_security";
  /**
   * 图片的link
   */
  String KEY_CODE_URL = "key_code_url";

  /**
   * 小徽章
   */
  String KEY_SMALL_MEDAL = "key_small_medal";

  /**
   * 徽章类型
   */
  String KEY_MEDAL_TYPE = "key_medal_type";

  /**
   * 传递邀请码,给页面展示
   */
  String KEY_INVITE_IMG = "key_invite_img";
  /**
   * 当前内容的点赞状态
   */
  String KEY_CONTENT_PRAISE_FLAG = "key_content_praise_flag";
  /**
   * 传递内容的描述给页面
   */
  String KEY_USER_DESC = "key_user_desc";
}
