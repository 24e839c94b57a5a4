/*
 * Int flags for region levels 0 (country) to 3 (district), password-check purposes 0 to 2, and
 * edit-screen targets.
 */
package com.norberex.constant.user;

public interface UserType {

  /**
   * 国家
   */
  int FLAG_COUNTRY = 0;
  /**
   * 省/州
   */
  int FLAG_STATE = 1;
  /**
   * 城市
   */
  int FLAG_CITY = 2;
  /**
   * 区/县
   */
  int FLAG_DISTRICT = 3;


  /**
   * 验证类型 - 0-验证手机号-绑定手机号; 1-验证邮箱-用于绑定手机号;2-验证邮箱-用于解绑邮箱
   */
  int TYPE_CHECK_PASSWORD_BIND_PHONE_NUMBER = 0;
  int TYPE_CHECK_PASSWORD_FOR_BIND = 1;
  int TYPE_CHECK_PASSWORD_FOR_UNBIND = 2;

  /**
   * 跳转绑定页面 - 1-修改原创简介;1-绑定手机号
   */
  int TYPE_GO_MODIFY_USER_DESC = 1;
  /**
   * Equals TYPE_GO_MODIFY_USER_DESC, so a receiver cannot tell the two apart by value.
   */
  int TYPE_GO_BIND_PHONE_NUMBER = 1;

  /**
   * 编辑 - 2-修改昵称/店铺简介;3-修改店铺名称/设备简介;4-修改设备名称
   */
  int TYPE_GO_MODIFY_NICKNAME = 2;
  /**
   * Equals TYPE_GO_MODIFY_NICKNAME, just as the equipment-description code equals the store-name
   * code.
   */
  int TYPE_GO_MODIFY_STORE_DESC = 2;
  int TYPE_GO_MODIFY_STORE_NAME = 3;
  int TYPE_GO_MODIFY_EQUIPMENT_DESC = 3;
  int TYPE_GO_MODIFY_EQUIPMENT_NAME = 4;
}
