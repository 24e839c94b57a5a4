/*
 * Route path strings for the user module. An Activity section lists profile, settings, phone and
 * account, medal, product registration and many poster screens, and a shorter Fragment section
 * follows it. Every value starts with /user/, and no two constants share a value. Several constant
 * names differ from the screen named in their path. ACTIVITY_MY_FOLLOW points at
 * MyAttentionActivity, ACTIVITY_MY_OTHER_CENTER at UserHomeActivity, and FRAGMENT_USER_MEDAL at
 * MedalListFragment. So search by the string, not the constant name, when tracing a target.
 */
package com.norberex.constant.user;

public interface UserPath {

  /*------------------------------------> Activity <------------------------------------- */
  /**
   * 用户服务
   */
  String ACTIVITY_USER_SERVICE = "/user/UserServiceActivity";
  /**
   * 创作中心
   */
  String ACTIVITY_CREATION_CENTER = "/user/CreativeActivity";
  /**
   * 个人中心 - 草稿箱
   */
  String ACTIVITY_USER_DRAFT = "/user/UserDraftActivity";
  /**
   * 新手机号
   */
  String ACTIVITY_MY_NEW_PHONE = "/user/MyNewPhoneActivity";
  /**
   * 个人中心 - 关注页面
   */
  String ACTIVITY_MY_FOLLOW = "/user/MyAttentionActivity";
  /**
   * 个人中心 - 原创页面
   */
  @Deprecated
  String ACTIVITY_MY_GENERATE = "/user/MyGenerateActivity";
  /**
   * 我的创作 - 作品
   */
  String ACTIVITY_MY_WORKS = "/user/MyWorksActivity";
  /**
   * 我的设备海报
   */
  String ACTIVITY_MY_EQUIP_POSTER = "/user/MyEquipPosterActivity";
  /**
   * 我的作品海报
   */
  String ACTIVITY_MY_WORK_POSTER = "/user/MyWorkPosterActivity";
  /**
   * 其他账号
   */
  String ACTIVITY_MY_OTHER_ACCOUNT = "/user/MyOtherAccountActivity";
  /**
   * 个人中心 - 点赞页面
   */
  String ACTIVITY_MY_LIKE = "/user/MyLikeActivity";
  /**
   * 个人中心 -粉丝
   */
  String ACTIVITY_MY_FANS = "/user/MyFansActivity";
  /**
   * 黑色主题
   */
  String ACTIVITY_BLACK_THEME_ACTIVITY = "/user/BlackThemeActivity";
  /**
   * 设置 - 教程
   */
  String ACTIVITY_MY_TEACHING = "/user/TeachingActivity";
  /**
   * 设置 - 关于应用
   */
  String ACTIVITY_MY_ABOUT_APP = "/user/AboutAppActivity";
  /**
   * 设置 - 第三方SDK
   */
  String ACTIVITY_THIRD_SDK = "/user/ThirdSDKInfoActivity";
  /**
   * 设置 - 播放器
   */
  String ACTIVITY_PLAYER_SETTING = "/user/PlayerSettingActivity";
  /**
   * 绑定手机
   */
  String ACTIVITY_BIND_PHONE = "/user/BindPhoneNumberActivity";
  /**
   * 设置 - 消息通知
   */
  String ACTIVITY_PUSH_SETTING = "/user/PushSettingActivity";
  /**
   * 设置 - 账号安全
   */
  String ACTIVITY_ACCOUNT_SECURITY = "/user/AccountSecurityActivity";
  /**
   * 编辑资料
   */
  String ACTIVITY_MY_EDIT_INFO = "/user/EditInfoActivity";
  /**
   * 选择地区
   */
  String ACTIVITY_SELECT_CITY = "/user/SelectCityActivity";
  /**
   * 国家
   */
  String ACTIVITY_MY_COUNTRY = "/user/CountryListActivity";

  /**
   * 扫码结果页
   */
  String ACTIVITY_MY_SCAN_RESULT = "/user/ScanResultActivity";

  /**
   * 我的个人介绍
   */
  String ACTIVITY_MY_INTRODUCTION = "/user/MyIntroductionActivity";

  /**
   * 修改名字
   */
  String ACTIVITY_MY_EDIT_NAME = "/user/ModifyNameActivity";

  /**
   * 我的反馈
   */
  String ACTIVITY_MY_FEEDBACK = "/user/MyFeedBackActivity";
  /**
   * 验证码
   */
  String ACTIVITY_MY_CAPTCHA = "/user/MyCaptchaActivity";
  /**
   * 黑名单
   */
  String ACTIVITY_MY_BLACK_LIST = "/user/MyBlackActivity";
  /**
   * 徽章页面
   */
  String ACTIVITY_USER_MEDAL = "/user/UserMedalActivity";
  /**
   * 查看徽章详情
   */
  String ACTIVITY_MEDAL_DETAIL = "/user/MedalDetailActivity";
  /**
   * 设置
   */
  String ACTIVITY_MY_SETTING = "/user/MySettingActivity";
  /**
   * 注册产品列表
   */
  String ACTIVITY_REGISTER_PRODUCT_LIST = "/user/MyProductActivity";
  /**
   * 注册新的产品
   */
  String ACTIVITY_REGISTER_NEW_PRODUCT = "/user/RegisterNewProductActivity";
  /**
   * 旧手机号
   */
  String ACTIVITY_MY_OLD_PHONE = "/user/OldPhoneActivity";
  /**
   * 我的邀请
   */
  String ACTIVITY_MY_INVITE = "/user/MyInviteActivity";
  /**
   * 我的邀请海报
   */
  String ACTIVITY_MY_INVITE_POSTER = "/user/MyInvitePosterActivity";
  /**
   * 我的能量星邀请海报
   */
  String ACTIVITY_MY_ENERGY_STAR_INVITE_POSTER = "/user/ACTIVITY_MY_ENERGY_STAR_INVITE_POSTER";
  /**
   * 我的排行榜海报
   */
  String ACTIVITY_MY_RANK_POSTER = "/user/MyRankPosterActivity";
  /**
   * 我的专有海报
   */
  String ACTIVITY_MY_SPECIAL_POSTER = "/user/MySpecialPosterActivity";
  /**
   * 我的活动海报
   */
  String ACTIVITY_MY_ACTIVE_POSTER = "/user/MyActivePosterActivity";
  /**
   * 个人中心海报
   */
  String ACTIVITY_MY_PERSON_CENTER_POSTER = "/user/MyPersonCenterPosterActivity";
  /**
   * 看自己和他人的徽章
   */
  String ACTIVITY_USER_MEDAL_WEAR = "/user/WearMedalActivity";
  /**
   * 我的徽章海报
   */
  String ACTIVITY_MY_MEDAL_POSTER = "/user/MyMedalPosterActivity";
    /**
    * 我的一枚徽章海报
    */
  String ACTIVITY_MY_ONE_MEDAL_POSTER = "/user/MyOneMedalPosterActivity";

  /**
   * 我的等级
   */
  String ACTIVITY_MY_GRADE = "/user/MyGradeActivity";

  /**
   * 别人的个人中心
   */
  String ACTIVITY_MY_OTHER_CENTER = "/user/UserHomeActivity";

  /*------------------------------------> FRAGMENT <------------------------------------- */

  /**
   * 个人中心 - 首页
   */
  String FRAGMENT_MY_FRAGMENT = "/user/MyFragment";

  /**
   * 官方精选/我的报名 Fragment
   */
  String FRAGMENT_MY_THIRD = "/user/MyFragmentThird";

  /**
   * 个人中心 - 作品
   */
  String FRAGMENT_CENTER_WORKS = "/user/CenterWorksFragment";

  /**
   * 个人中心 - 我的产品
   */
  String FRAGMENT_MINE_PRODUCT = "/user/UserProductFragment";
  /**
   * 我点赞的内容
   */
  String FRAGMENT_MY_LIKE_CONTENT = "/user/LikeContentFragment";
  /**
   * 我的徽章
   */
  String FRAGMENT_USER_MEDAL = "/user/MedalListFragment";
}
