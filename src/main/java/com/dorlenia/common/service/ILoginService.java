/*
 * ARouter provider contract that lets modules open the login page and route to detail, content and
 * activity pages without depending on those modules. Methods returning Postcard only describe a
 * route, while the void overloads take a Context and add parameters such as status, params, source
 * type or position id.
 */
package com.dorlenia.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILoginService extends IProvider {

    /**
     * 拉起登录页面
     *
     * @param context
     */
    void goLogin(Context context);

    /**
     * Returns an ARouter Postcard instead of navigating, so the caller can add extras and then
     * call navigation() itself.
     */
    Postcard goDetail(String goToType, String contentId, String topicId);

    void goDetailNavigationWithStatus(Context activity, String goToType, String contentId, String topicId,String status);

    void goDetailNavigation(Context context, String goToType, String contentId, String topicId);

    void goDetailNavigation(Context context, String goToType, String params, String contentId, String topicId);

    void goDetailNavigation(Context context, String goToType, String params, String contentId, String topicId, String sourceType, String type);

    Postcard goContent(String type,String itemId,String channelId);
    void goContentNavigation(Context context, String type,String itemId,String channelId);

    /**
     * Unlike goDetail and goContent, this builder also takes a Context.
     */
    Postcard goActive(Context context, String activityUrl, String activityId);

    void launchMiniProgram(Context context, String activityId);

    void goActiveNavigation(Context context, String activityUrl, String activityId);
    void goActiveNavigation(Context context, String activityUrl, String activityId,int positionId);
}
