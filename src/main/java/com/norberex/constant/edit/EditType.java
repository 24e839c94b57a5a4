/*
 * Integer codes naming where an edit screen was opened from. They run from 0 to 7, with no
 * constant for 3.
 */
package com.norberex.constant.edit;

public interface EditType {

    // editActivity  来源 0:主流程，1：活动（添加活动）；2：公测
    int TYPE_EDIT_FROM_MAIN = 0;
    int TYPE_EDIT_FROM_ACTIVITY = 1;
    int TYPE_EDIT_FROM_PUBLIC_TEST = 2;
    int TYPE_EDIT_FROM_TOPIC_DETAILS = 4;
    int TYPE_EDIT_FROM_PRODUCT_DETAILS = 5;
    // 抽奖来源
    int TYPE_EDIT_FROM_LOTTERY_DETAILS = 6;
    // 试用任务
    int TYPE_EDIT_FROM_TRIAL_TASK = 7;
}
