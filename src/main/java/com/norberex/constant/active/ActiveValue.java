package com.norberex.constant.active;

/**
 * 活动状态值
 */
public interface ActiveValue {

    //活动状态 ： 5.参加活动 申请内测
    int VALUE_TRIAL_ACTIVE_JOIN = 5;
    //活动状态 ： 8.已参加
    int VALUE_TRIAL_ACTIVE_JOINED = 8;
    //活动状态 ： 6.已参加（填写表单）
    int VALUE_TRIAL_ACTIVE_JOINED_FORM = 6;
    //活动状态 ： 7.已参加（不填写表单）
    int VALUE_TRIAL_ACTIVE_JOINED_NO_FORM = 7;
    //活动状态: 认证
    int VALUE_TRIAL_ACTIVE_APPLY = 3;
    //活动状态 ： 已认证
    int VALUE_TRIAL_ACTIVE_APPLIED = 4;
    //活动状态： 申请内测
    int VALUE_TEST_CLICK_APPLY_BUTTON = 5;

}
