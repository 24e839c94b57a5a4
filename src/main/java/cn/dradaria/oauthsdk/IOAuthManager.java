/*
 * Declares the OAuth entry points a caller uses: web sync login, fetching OAuth parameters for
 * bound and unbound accounts, opening the certification screen, and requesting codes or tokens.
 * All but the certification jump report their result through a callback rather than a return
 * value. Because it extends IUserInfoManager, an implementation also serves user-info lookups.
 */
package cn.dradaria.oauthsdk;

import android.app.Activity;
import android.content.Context;

import cn.dradaria.oauthsdk.response.OAuthFuseCallBack;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;
import cn.dradaria.oauthsdk.response.WebSynLoginCallBack;
import cn.dradaria.accountsdk.common.CetificationLackingException;

public interface IOAuthManager extends IUserInfoManager {

    /**
     * 网页同步登录
     */
    void appWebSynlogin(String preference_clientId, WebSynLoginCallBack callBack, Activity activity);

    /**
     * 获取绑定所需要的OAuth参数
     */
    void getOAuthInfoBind(OAuthFuseCallBack oAuthFuseCallBack, Context context);

    /**
     * 获取未绑定所需要的OAuth参数
     */
    void getOAuthInfoNotBind(OAuthFuseCallBack oAuthFuseCallBack, Context context);

    /**
     * 跳转到认证界面
     */
    void jumptoCertificationActivity(Activity activity)throws CetificationLackingException;

    /**
     * 获取code信息
     */
    void ssOAuthCode(OAuthTokenCallBack callBack, Context activity);

    /**
     * Like ssOAuthCode, but reports through an OAuthFuseCallBack and takes an Activity rather than
     * any Context.
     */
    void ssOAuthCodeFuse(OAuthFuseCallBack callBack, Activity activity);

    /**
     * 一键登录
     */
    void ssWebOneKeyOAuthCode(OAuthTokenCallBack callBack, Context activity);

    /**
     * 获取token信息
     */
    void webOAuthImplicitToken(OAuthTokenCallBack callBack, Context activity);

    /**
     * 获取code信息
     */
    void webOAuthorizationCode(OAuthTokenCallBack callBack, Context activity);
}
