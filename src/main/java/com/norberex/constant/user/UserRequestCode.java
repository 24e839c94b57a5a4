/*
 * Integer codes 1 through 5, each distinct, telling apart which user-module request or result came
 * back.
 */
package com.norberex.constant.user;

public interface UserRequestCode {

  /**
   * 编辑资料
   */
  int MODIFY_USER_INFO = 1;
  /**
   * 注册新的产品返回
   */
  int REGISTER_NEW_PRODUCT_SUCCESS = 2;
  /**
   * 编辑个人简介
   */
  int MODIFY_USER_PROFILE = 3;
  /**
   * 密码检验通过
   */
  int CODE_CHECK_PASSWORD_SUCCESS = 4;
  /**
   * 未绑定邮箱
   */
  int CODE_CHECK_PASSWORD_UNBIND = 5;
}
