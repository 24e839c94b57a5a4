/*
 * Route path strings, mostly under the login group, for activities and one service. Each is a
 * slash, a group segment and a name. As interface fields they are compile-time constants copied
 * into callers, so changing one needs those callers recompiled.
 */
package com.norberex.constant.login;

/**
 * 路由
 */
public interface LoginPath {
    String ACTIVITY_LOGIN_PRE_LOGIN = "/login/PerLoginActivity";
    String ACTIVITY_LOGIN_BIND_PHONE = "/login/bindPhoneActivity";
    String ACTIVITY_LOGIN_PHONE_LOGIN = "/login/phoneLogin1Activity";
    @Deprecated
    String ACTIVITY_HOME_PUSH_FORWARD = "/login/PushForwardActivity";
    /**
     * Sits under the app group, not login, even though it is declared here.
     */
    String ACTIVITY_LOGIN_SPLASH = "/app/splashActivity";
    String SERVICE_LOGIN_GO_DETAIL = "/login/StartActivityUtilsImpl";
    @Deprecated
    String ACTIVITY_LOGIN_INTERESTED_CHOOSE = "/login/interestedChooseActivity";
    @Deprecated
    String ACTIVITY_LOGIN_WEB_SCHEME = "/login/WebSchemeActivity";
    String ACTIVITY_LOGIN_MAIN = "/login/MainActivity";
    String ACTIVITY_LOGIN_RESET_PASSWORD = "/login/resetPasswordActivity";
    String ACTIVITY_LOGIN_FIND_PASSWORD = "/login/findPasswordActivity";
    String ACTIVITY_HOME_RECOMMEND_FRIEND = "/login/HomeRecommendUserActivity";
    String ACTIVITY_LOGIN_ANIMATION="/login/animationActivity";
}
