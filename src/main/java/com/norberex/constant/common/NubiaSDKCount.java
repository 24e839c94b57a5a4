/*
 * Holds push SDK app id and key strings, one pair for debug builds and one pair for release
 * builds.
 */
package com.norberex.constant.common;

public interface NubiaSDKCount {
    String PUSH_REYUN_DEBUG_APPID = "YOUR_REYUN_DEBUG_APPID";
    String PUSH_REYUN_DEBUG_APPKEY = "YOUR_REYUN_DEBUG_APPKEY";
    String PUSH_REYUN_RELEASE_APPID = "YOUR_REYUN_RELEASE_APPID";
    String PUSH_REYUN_RELEASE_APPKEY = "YOUR_REYUN_RELEASE_APPKEY";
}
