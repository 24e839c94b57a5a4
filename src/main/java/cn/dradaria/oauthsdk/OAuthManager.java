/*
 * Validates caller arguments, then forwards each call to an OAuthManagerProxy built from the given
 * OAuthInfo in the constructor. Token and fuse requests go through a shared precheck. A null
 * Context throws IllegalArgumentException, while a missing network is reported to the callback as
 * a network_error OAuthError and the request is dropped. The sync-login and certification calls
 * check only the Activity, plus the callback for sync login, and user-info lookups pass straight
 * through.
 */
package cn.dradaria.oauthsdk;

import android.app.Activity;
import android.content.Context;

import cn.dradaria.oauthsdk.response.OAuthFuseCallBack;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;
import cn.dradaria.oauthsdk.response.OAuthUseInfoCallBack;
import cn.dradaria.oauthsdk.response.WebSynLoginCallBack;
import cn.dradaria.accountsdk.common.CetificationLackingException;
import cn.dradaria.oauthsdk.utils.NetUtils;

public class OAuthManager implements IOAuthManager {
    /**
     * Receives every validated call; assigned once in the constructor.
     */
    private IOAuthManager mStub;

    /**
     * Both constructors hand info to a new OAuthManagerProxy; this one also passes the Context
     * along.
     */
    public OAuthManager(Context context, OAuthInfo info) {
        mStub = new OAuthManagerProxy(info, context);
    }
    public OAuthManager(OAuthInfo info) {
        mStub = new OAuthManagerProxy(info);
    }

    /**
     * Throws for a null or finishing Activity. With no network it reports network_error to
     * callBack and returns false, so the caller skips the request.
     */
    private boolean checkParams(OAuthTokenCallBack callBack, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            throw new IllegalArgumentException("activity should not be null and should be running");
        } else if (!NetUtils.isNetworkAvailable(activity.getApplicationContext())){
            OAuthError error = new OAuthError("network_error", "no available network");
            callBack.onError(error);
            return false;
        }
        return true;
    }
    /**
     * Context form of the same precheck. Only null is rejected, since a plain Context has no
     * finishing state, and the message still names the activity.
     */
    private boolean checkParams(OAuthTokenCallBack callBack, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("activity should not be null and should be running");
        } else if (!NetUtils.isNetworkAvailable(context)){
            OAuthError error = new OAuthError("network_error", "no available network");
            callBack.onError(error);
            return false;
        }
        return true;
    }
    /**
     * Same test as the Context check, but reports to an OAuthFuseCallBack, which the token check
     * cannot accept.
     */
    private boolean checkParamsFuse(OAuthFuseCallBack callBack, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("activity should not be null and should be running");
        } else if (!NetUtils.isNetworkAvailable(context)){
            OAuthError error = new OAuthError("network_error", "no available network");
            callBack.onError(error);
            return false;
        }
        return true;
    }
    /**
     * No network precheck here; only the Activity and the callback are checked before forwarding.
     */
    @Override
    public void appWebSynlogin(String preference_clientId, final WebSynLoginCallBack callBack, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            throw new IllegalArgumentException("activity should not be null and should be running");
        }
        if (callBack == null) {
            throw new IllegalArgumentException("callback is null");
        }
        if (null != mStub) {
            mStub.appWebSynlogin(preference_clientId, callBack, activity);
        }
    }

    /**
     * Checks the Activity only; a CetificationLackingException thrown by the stub propagates to
     * the caller.
     */
    @Override
    public void jumptoCertificationActivity(Activity activity)throws CetificationLackingException {
        if (activity == null || activity.isFinishing()) {
            throw new IllegalArgumentException("activity should not be null and should be running");
        }
        if (null != mStub) {
            mStub.jumptoCertificationActivity(activity);
        }
    }

    @Override
    public void getOAuthInfoBind(OAuthFuseCallBack callBack, Context context) {
        // On the offline path onError has already been called, so returning keeps the stub from
        // producing a second result.
        if (!checkParamsFuse(callBack, context)) {
            return;
        }
        if (mStub != null) {
            mStub.getOAuthInfoBind(callBack, context);
        }
    }

    @Override
    public void getOAuthInfoNotBind(OAuthFuseCallBack callBack, Context context) {
        if (!checkParamsFuse(callBack, context)) {
            return;
        }
        if (mStub != null) {
            mStub.getOAuthInfoNotBind(callBack, context);
        }
    }

    @Override
    public void ssOAuthCode(OAuthTokenCallBack callBack, Context activity) {
        if (!checkParams(callBack, activity)) {
            return;
        }
        if (null != mStub) {
            mStub.ssOAuthCode(callBack, activity);
        }
    }

    @Override
    public void ssOAuthCodeFuse(OAuthFuseCallBack callBack, Activity activity) {
        // Uses the Context check, so a finishing Activity is not rejected here, unlike in
        // appWebSynlogin.
        if (!checkParamsFuse(callBack, activity)) {
            return;
        }
        if (null != mStub) {
            mStub.ssOAuthCodeFuse(callBack, activity);
        }
    }

    @Override
    public void ssWebOneKeyOAuthCode(OAuthTokenCallBack callBack, Context activity) {
        if (!checkParams(callBack, activity)) {
            return;
        }
        if (null != mStub) {
            mStub.ssWebOneKeyOAuthCode(callBack, activity);
        }
    }

    @Override
    public void webOAuthImplicitToken(OAuthTokenCallBack callBack, Context activity) {
        if (!checkParams(callBack, activity)) {
            return;
        }
        if (null != mStub) {
            mStub.webOAuthImplicitToken(callBack, activity);
        }
    }

    @Override
    public void webOAuthorizationCode(OAuthTokenCallBack callBack, Context activity) {
        if (!checkParams(callBack, activity)) {
            return;
        }
        if (null != mStub) {
            mStub.webOAuthorizationCode(callBack, activity);
        }
    }

    /**
     * Forwarded without any check, so arguments reach the stub exactly as given.
     */
    @Override
    public void getUserOpenInfo(String client_id, String accessToken, OAuthUseInfoCallBack callBack) {
        if (null != mStub) {
            mStub.getUserOpenInfo(client_id, accessToken, callBack);
        }
    }
}
