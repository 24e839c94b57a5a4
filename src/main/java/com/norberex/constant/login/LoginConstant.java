/*
 * Three distinct int codes for a publish status: idle, busy and fail.
 */
package com.norberex.constant.login;

public interface LoginConstant {
    int TYPE_PUBLISH_STATUS_IDLE = 1;
    int TYPE_PUBLISH_STATUS_BUSY= 2;
    int TYPE_PUBLISH_STATUS_FAIL=3;

}
