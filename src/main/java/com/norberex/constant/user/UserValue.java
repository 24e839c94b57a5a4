package com.norberex.constant.user;

/**
 * VALUE_MY_LIKE equals VALUE_MY_FROM_PUBLIC_TEST. Source values skip 7, and WORK is the int
 * default 0.
 */
public interface UserValue {

  /**
   * 点赞的跳转类型
   */
  int VALUE_MY_LIKE = 2;

  /**
   * 点赞的跳转类型来的标记页
   */
  // 公开测试
  int VALUE_MY_FROM_PUBLIC_TEST  =2;
  //福利中奖
  int VALUE_MY_FROM_LUCKY  =4;
  // 话题
  int VALUE_MY_FROM_TOPIC = 1;
  // 作品
  int VALUE_MY_FROM_WORK = 0 ;
  // 点评
  int VALUE_MY_FROM_REVIEW = 3;
  //一般分享的
  int VALUE_MY_FROM_GENERAL_SHARE = 10;
  // 邀请
  int VALUE_MY_FROM_INVITE = 5;
  //个人中心
  int VALUE_MY_FROM_PERSON_CENTER = 6;
  // 设备
  int VALUE_MY_FROM_EQUIPMENT = 8;
  //排行榜
  int VALUE_MY_FROM_RANK = 9;


  /**
   * 播放器设置
   */
  int VALUE_PLAYER_SETTING = 1116;
}
