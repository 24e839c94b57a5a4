/*
 * Brokers OAuth sign-in for the client described by an OAuthInfo. It can get the result from an
 * account service, a system account client, the accounts app's login screen or the in-app
 * WebOAuthActivity page. Entry points check the OAuthInfo, set its response type, create a
 * ServiceRequestHandler and wrap the caller's callback in a CallBackAdapter inside an
 * OAuthResponse. Queued ServiceAsyncRequests fetch an access token from the IOAuthAccountService
 * on binder 0, and NetApis exchanges that token for an authorization code. Callback helpers post
 * results to the main thread through mHandler, and the static mAccountFromRom picks the
 * system-account branch for the Fuse entry points.
 */
package cn.dradaria.oauthsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;


import cn.dradaria.oauthsdk.aidl.IAccountService;
import cn.dradaria.oauthsdk.aidl.IOAuthAccountService;
import cn.dradaria.oauthsdk.aidl.ServiceAsyncRequest;
import cn.dradaria.oauthsdk.aidl.ServiceRequestHandler;
import cn.dradaria.oauthsdk.api.NetApis;
import cn.dradaria.oauthsdk.api.NetResponse;
import cn.dradaria.oauthsdk.api.NetResponseListener;
import cn.dradaria.oauthsdk.response.OAuthCallBack;
import cn.dradaria.oauthsdk.response.OAuthFuseCallBack;
import cn.dradaria.oauthsdk.response.OAuthResponse;
import cn.dradaria.oauthsdk.response.OAuthTokenCallBack;
import cn.dradaria.oauthsdk.response.OAuthUseInfoCallBack;
import cn.dradaria.oauthsdk.response.WebSynLoginCallBack;
import cn.dradaria.oauthsdk.ui.WebOAuthActivity;
import cn.dradaria.oauthsdk.utils.BundleUtils;
import cn.dradaria.oauthsdk.utils.LogUtil;
import cn.dradaria.accountsdk.common.CetificationLackingException;
import cn.dradaria.oauthsdk.utils.PackageUtils;
import cn.dradaria.oauthsdk.utils.RomUtils;
import com.dorlenia.login.bean.LoginResult2;
import com.ztemt.account.AccountInfoCallback;
import com.ztemt.account.AccountInfoResult;
import com.ztemt.account.ZteAccountClient;

import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Implements IOAuthManager. Each entry point overwrites the shared request fields, so one instance
 * carries one flow at a time.
 */
public class OAuthManagerProxy implements IOAuthManager {
    /**
     * Values of mAccountFromRom; 0 is also the static int's default, so a ROM matching neither
     * check takes the ACCOUNT_FROM_ROM_NUBIA branch.
     */
    public static final int ACCOUNT_FROM_ROM_NUBIA = 0;
    public static final int ACCOUNT_FROM_ROM_ZTE = 1;

    /**
     * Application context from the two-argument constructor; it stays null after the one-argument
     * constructor.
     */
    private Context mContext;
    /**
     * Static, so the ROM branch chosen by the most recent two-argument constructor applies to
     * every instance.
     */
    private static int mAccountFromRom;
    /**
     * Queues ServiceAsyncRequests that receive an IAccountService holder. Most entry points
     * replace it, and destroy() releases it.
     */
    private ServiceRequestHandler mServiceHandler;
    /**
     * Receives getUserOpenInfo calls; both constructors set it, so it is never null after
     * construction.
     */
    private IUserInfoManager mStub;
    private OAuthInfo mOAuthInfo;
    /**
     * Caller callback stored once checkParams or ssWebOneKeyOAuthCode accept the parameters;
     * destroy() clears it.
     */
    private OAuthTokenCallBack mCallBack;
    /**
     * OAuthResponse for the current request. Each flow replaces it, and it is passed as an intent
     * extra so the login screen or web page can report back.
     */
    private OAuthResponse mOAuthResponse;
    /**
     * Bound to the main looper, so every callback posted through the handlerCallBack helpers runs
     * on the UI thread, whatever thread produced the result.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created eagerly by the context constructor, otherwise lazily by the flows that need it.
     */
    private ZteAccountClient mZteClient;// 中兴接口

    /**
     * Without a context, mServiceHandler and mZteClient stay null, and mAccountFromRom keeps
     * whatever value it already had.
     */
    public OAuthManagerProxy(OAuthInfo oAuthInfo) {
        mOAuthInfo = oAuthInfo;
        mStub = new UserManagerProxy();
    }

    /**
     * With a null context this behaves like the one-argument constructor.
     */
    public OAuthManagerProxy(OAuthInfo oAuthInfo, Context context) {
        mOAuthInfo = oAuthInfo;
        mStub = new UserManagerProxy();
        // init
        if (null != context) {
            // The application context is kept instead of the caller's, so an Activity passed here
            // is not held by this object.
            mContext = context.getApplicationContext();
            if (RomUtils.isNubiaRom(mContext)) {// nubia接口
                mAccountFromRom = ACCOUNT_FROM_ROM_NUBIA;
            } else if (RomUtils.isZteRom(mContext)) {// 中兴接口
                mAccountFromRom = ACCOUNT_FROM_ROM_ZTE;
            }
            // The account client and service handler are created whatever branch was chosen.
            mZteClient = ZteAccountClient.getInstance(mContext);
            mServiceHandler = new ServiceRequestHandler(mContext);
        }
    }

    /**
     * Checks run in order: OAuthInfo, then client id, then redirect URI. The first failure throws
     * IllegalArgumentException, and callBack is stored only when all three pass.
     */
    private void checkParams(OAuthInfo oAuthInfo, OAuthTokenCallBack callBack) {
        if (null == oAuthInfo) {
            throw new IllegalArgumentException("oauthinfo is null");
        }

        if (TextUtils.isEmpty(oAuthInfo.getClientId())) {
            throw new IllegalArgumentException("client_id is null");
        }

        if (TextUtils.isEmpty(oAuthInfo.getRedirectUri())) {
            throw new IllegalArgumentException("redirect_uri is empty");
        }
        mCallBack = callBack;
    }

    /**
     * Called by CallBackAdapter after it forwards onSuccess or onError. The handler is released
     * but the field still holds it, so later entry points that create a new ServiceRequestHandler
     * start fresh.
     */
    private void destroy() {
        if (null != mServiceHandler) {
            mServiceHandler.release();
        }
        if (null != mCallBack) {
            mCallBack = null;
        }
    }

    /**
     * 不需要绑定刷新nubia token
     * 
     * @param back
     * @param context
     */
    private void getSsoauthCodeNubia(final OAuthCallBack back, final Context context) {
        // Replaces mOAuthResponse for this request; the async request below reads it when it runs.
        CallBackAdapter callBackAdapter = new CallBackAdapter(mOAuthInfo, back);
        mOAuthResponse = new OAuthResponse(callBackAdapter);

        PackageUtils.isNubiaSupportOAuthVersion(context);
        PackageUtils.isCheckAccountPermisson(context);

        ServiceAsyncRequest asyncRequest = new ServiceAsyncRequest() {

            @Override
            public void processRequest(IAccountService holder) {
                // The fields are read when the request executes, not when it is queued.
                OAuthInfo tempOfnubiaInfo = mOAuthInfo;
                OAuthResponse tempOfNubiaResponse = mOAuthResponse;

                Bundle inBundle = BundleUtils.genInBundleOAuthInfo(tempOfnubiaInfo);
                Bundle oB = new Bundle();
                try {
                    // getCode fills oB as an out parameter; an access token under
                    // "oauth_access_token" means an account is signed in.
                    IOAuthAccountService.Stub.asInterface(holder.getBinder(0))
                            .getCode(inBundle, oB);
                    // A missing token is reported as error "-1"/"not login" instead of opening a
                    // login screen, which is how this path differs from requestOAuth.
                    if (TextUtils.isEmpty(oB.getString("oauth_access_token", ""))) {
                        OAuthError oAuthError = new OAuthError("-1", "not login");
                        handlerCallBack(back, null, oAuthError);
                    } else {
                        // The exchange result goes to the OAuthResponse built around back, not to
                        // back directly. A 3006 reply becomes an error instead of a login jump.
                        handleOutBundleFuse(oB, tempOfNubiaResponse, context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, whether a RemoteException, a binder problem or a failure inside
                    // the exchange, reaches the caller as "json exception".
                    handlerCallBack(back, null, new OAuthError("json exception", "json exception"));
                }
            }

        };
        // Created here only when missing, for the case where the one-argument constructor left it
        // null.
        if (null == mServiceHandler) {
            mServiceHandler = new ServiceRequestHandler(context.getApplicationContext());
        }
        mServiceHandler.sendRequest(asyncRequest);

    }

    /**
     * 不需要绑定刷新nubia token
     * 
     * @param back
     * @param context
     */
    private void getSsoauthCodeNubiaFuce(OAuthFuseCallBack back, Context context) {
        final OAuthFuseCallBack oAuthFuseCallBack = back;
        // Adapts the token callback to the fuse callback by placing the token in
        // OAuthResponseFuse.oAuthToken. User-info events are dropped.
        OAuthCallBack oAuthCallBack = new OAuthCallBack() {

            @Override
            public void onSuccess(OAuthToken oAuthToken) {
                LogUtil.debug("getSsoauthCodeNubiaFuce onSuccess token:" + oAuthToken);
                OAuthResponseFuse oAuthResponseFuse = new OAuthResponseFuse();
                oAuthResponseFuse.oAuthToken = oAuthToken;
                oAuthFuseCallBack.onSuccess(oAuthResponseFuse);
            }

            @Override
            public void onError(OAuthError e) {
                LogUtil.debug("getSsoauthCodeNubiaFuce onError error:" + e);
                oAuthFuseCallBack.onError(e);

            }

            @Override
            public void onUserInfo(UserInfo userInfo) {

            }

        };
        getSsoauthCodeNubia(oAuthCallBack, context);
    }

    /**
     * 未登录情况直接获取一键不需要绑定ZTE
     * 
     * @param back
     * @param context
     */
    private void getZteInfoNotBind(final OAuthFuseCallBack back, final Context context) {

        // Built from the application context when the constructor did not create it.
        if (null == mZteClient) {
            mZteClient = ZteAccountClient.getInstance(context.getApplicationContext());
        }
        try {
            // The account info callback can run on another thread, so every outcome goes through
            // mHandler.
            mZteClient.getSystemAccountInfoNotBind(new AccountInfoCallback() {

                @Override
                public void onComplete(AccountInfoResult accountInfo) throws RemoteException {
                    LogUtil.debug("getSystemAccountInfoNotBind onComplete accountInfo:" + accountInfo);
                    // A null result and a result without systemAccountInfo both reach the caller
                    // as onSuccess(null), so callers must null-check the fuse response.
                    if (null == accountInfo) {
                        handlerCallBacSuccessFuse(back, null);
                    } else {
                        LogUtil.debug(
                                "getSystemAccountInfoNotBind onComplete accountInfo.zteSystemAccountInfo:"
                                        + accountInfo.systemAccountInfo);
                        if (null == accountInfo.systemAccountInfo) {
                            handlerCallBacSuccessFuse(back, null);
                        } else {
                            OAuthResponseFuse oAuthResponseFuse = new OAuthResponseFuse();
                            oAuthResponseFuse.zteSystemAccountInfo = accountInfo.systemAccountInfo;
                            handlerCallBacSuccessFuse(back, oAuthResponseFuse);
                        }
                    }
                }

                @Override
                public void onException(int code, String msg) {
                    // The numeric code becomes the error code string; for example code 5 gives
                    // OAuthError("5", msg).
                    OAuthError error = new OAuthError("" + code, msg);
                    LogUtil.debug("getSystemAccountInfoNotBind onComplete onException:" + error);
                    handlerCallBacErrorFuse(back, error);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown synchronously by getSystemAccountInfoNotBind, reported with
            // the exception's message.
            handlerCallBacErrorFuse(back, new OAuthError("json exception",
                    e.getMessage()));
        }
    }

    /**
     * WebOAuthActivity reads "oauthinfo" as a Serializable and "oauth_response" as a Parcelable,
     * so the two types must keep supporting those forms.
     */
    private void goToWebOAuthActivity(Context context, OAuthInfo oAuthInfo, OAuthResponse response) {
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();
        mbundle.putSerializable("oauthinfo", oAuthInfo);
        mbundle.putParcelable("oauth_response", response);
        intent.putExtras(mbundle);
        intent.setClass(context, WebOAuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * Trades the access token in oB for an authorization code. NetApis.getCode returns its
     * NetResponse directly, so callers run this off the main thread: inside a service request or
     * the thread started by CallBackAdapter.onCode.
     */
    private void handleOutBundle(Bundle oB, OAuthCallBack back, Context context) {

        // A null bundle or a missing token counts as a cancelled login, error "3010".
        if (oB == null
                || TextUtils.isEmpty(oB.getString("oauth_access_token", ""))) {
            handlerCallBack(back, null, new OAuthError("3010",
                    "login_cancel"));
        } else {
            String access_token = oB.getString("oauth_access_token", "");

            // Insertion order is kept; the server receives access_token, client_id, scope and
            // state.
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("access_token", access_token);
            params.put("client_id", mOAuthInfo.getClientId());
            params.put("scope", mOAuthInfo.getScope());
            params.put("state", mOAuthInfo.getState());
            NetResponse response = NetApis.getInstance().getCode(params);
            int response_code = response.getCode();
            LogUtil.debug("response_code:" + response_code);
            // 3006 opens the accounts app login screen only when a context exists. From onCode the
            // context is null, so a 3006 there falls to the last branch and becomes error "3006"
            // with the server message.
            if (null != context && response_code == 3006) {// token 过期或者不存在，直接跳到登陆界面
                jumpToLoginActivity(context);
            } else if (response_code == 0 && null != response.getResponse()) {
                try {
                    // A non-String "code" or "state" value throws ClassCastException here, which
                    // the catch turns into "json exception".
                    String code = (String) response.get("code");

                    Map<String, String> tokenMap = new LinkedHashMap<String, String>();
                    tokenMap.put("code", code);
                    tokenMap.put("state",
                            (String) response.get("state"));

                    handlerCallBack(back, new OAuthToken(tokenMap), null);
                } catch (Exception e) {

                    e.printStackTrace();
                    handlerCallBack(back, null,
                            new OAuthError("json exception", "json exception"));
                }
            } else {
                handlerCallBack(back, null,
                        new OAuthError(String.valueOf(response_code), response.getMessage()));
            }
        }

    }

    /**
     * Same exchange as handleOutBundle, except a 3006 reply becomes an error instead of opening
     * the login screen, so the Fuse flows never leave the caller's screen.
     */
    private void handleOutBundleFuse(Bundle oB, OAuthCallBack back, Context context) {

        if (oB == null
                || TextUtils.isEmpty(oB.getString("oauth_access_token", ""))) {
            handlerCallBack(back, null, new OAuthError("3010",
                    "login_cancel"));
        } else {
            String access_token = oB.getString("oauth_access_token", "");

            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("access_token", access_token);
            params.put("client_id", mOAuthInfo.getClientId());
            params.put("scope", mOAuthInfo.getScope());
            params.put("state", mOAuthInfo.getState());
            NetResponse response = NetApis.getInstance().getCode(params);
            int response_code = response.getCode();
            LogUtil.debug("response_code:" + response_code);
            if (null != context && response_code == 3006) {// token 过期或者不存在
                handlerCallBack(back, null,
                        new OAuthError(String.valueOf(response_code), response.getMessage()));
            } else if (response_code == 0 && null != response.getResponse()) {
                try {
                    String code = (String) response.get("code");

                    Map<String, String> tokenMap = new LinkedHashMap<String, String>();
                    tokenMap.put("code", code);
                    tokenMap.put("state",
                            (String) response.get("state"));

                    handlerCallBack(back, new OAuthToken(tokenMap), null);
                } catch (Exception e) {

                    e.printStackTrace();
                    handlerCallBack(back, null,
                            new OAuthError("json exception", "json exception"));
                }
            } else {
                handlerCallBack(back, null,
                        new OAuthError(String.valueOf(response_code), response.getMessage()));
            }
        }

    }

    /**
     * Posts onError to the main thread; the callback must be non-null when the runnable runs.
     */
    private void handlerCallBacErrorFuse(final OAuthFuseCallBack oAuthCallBack,
            final OAuthError error) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                oAuthCallBack.onError(error);
            }
        };
        mHandler.post(runnable);
    }

    /**
     * Posts onSuccess, which may carry a null response, to the main thread.
     */
    private void handlerCallBacSuccessFuse(final OAuthFuseCallBack oAuthCallBack,
            final OAuthResponseFuse oAuthToken) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                oAuthCallBack.onSuccess(oAuthToken);
            }
        };
        mHandler.post(runnable);
    }

    /**
     * The token wins when both arguments are set. When both are null the runnable does nothing and
     * the caller gets no callback.
     */
    private void handlerCallBack(final OAuthCallBack oAuthCallBack, final OAuthToken oAuthToken,
            final OAuthError error) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != oAuthToken) {
                    oAuthCallBack.onSuccess(oAuthToken);
                } else if (null != error) {
                    oAuthCallBack.onError(error);
                }
            }
        };
        mHandler.post(runnable);
    }

    /**
     * Sends the current mOAuthResponse, so the login screen reports to the request that hit the
     * 3006.
     */
    private void jumpToLoginActivity(Context context) {
        Bundle bundle = BundleUtils.genInBundleOAuthInfo(mOAuthInfo);
        startApkLogin(context, mOAuthResponse, bundle);
    }

    /**
     * Falls back to the web page when the account service version or the account permission check
     * fails.
     */
    private void requestOAuth(OAuthCallBack back, final Context context) {
        CallBackAdapter callBackAdapter = new CallBackAdapter(mOAuthInfo, back);
        mOAuthResponse = new OAuthResponse(callBackAdapter);

        boolean isSupport = PackageUtils.isNubiaSupportOAuthVersion(context);
        boolean checkAccountPermisson = PackageUtils.isCheckAccountPermisson(context);

        if (isSupport && checkAccountPermisson) {

            ServiceAsyncRequest asyncRequest = new ServiceAsyncRequest() {

                @Override
                public void processRequest(IAccountService holder) {
                    OAuthInfo tempOfnubiaInfo = mOAuthInfo;
                    OAuthResponse tempOfNubiaResponse = mOAuthResponse;
                    Bundle inBundle = BundleUtils.genInBundleOAuthInfo(tempOfnubiaInfo);
                    Bundle oB = new Bundle();
                    try {
                        IOAuthAccountService.Stub
                                .asInterface(holder.getBinder(0))
                                .getCode(inBundle, oB);
                        // With no signed-in account, the accounts app login screen handles the
                        // rest and reports through tempOfNubiaResponse.
                        if (TextUtils.isEmpty(oB.getString("oauth_access_token", ""))) {
                            Bundle bundle = BundleUtils.genInBundleOAuthInfo(tempOfnubiaInfo);
                            startApkLogin(context, tempOfNubiaResponse, bundle);
                        } else {
                            handleOutBundle(oB, tempOfNubiaResponse, context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure with the service falls back to the web page instead of
                        // reporting an error.
                        goToWebOAuthActivity(context, tempOfnubiaInfo, tempOfNubiaResponse);
                    }
                }

            };
            mServiceHandler.sendRequest(asyncRequest);
        } else {
            goToWebOAuthActivity(context, mOAuthInfo, mOAuthResponse);
        }
    }

    /**
     * Unlike requestOAuth this never opens the web page. Unsupported setups become error "2000",
     * and a missing account opens the accounts app login before any service call.
     */
    private void requestWebssOAuth(OAuthCallBack back, final Context context) {
        CallBackAdapter callBackAdapter = new CallBackAdapter(mOAuthInfo, back);
        mOAuthResponse = new OAuthResponse(callBackAdapter);

        boolean isSupport = PackageUtils.isNubiaSupportOAuthVersion(context);
        boolean checkAccountPermisson = PackageUtils.isCheckAccountPermisson(context);
        if (isSupport && (checkAccountPermisson)) {
            if (!PackageUtils.isAccountLogin(context)) {// 先检测是否有登录的账号
                Bundle bundle = BundleUtils.genInBundleOAuthInfo(mOAuthInfo);
                startApkLogin(context, mOAuthResponse, bundle);
            } else {
                ServiceAsyncRequest asyncRequest = new ServiceAsyncRequest() {

                    @Override
                    public void processRequest(IAccountService holder) {
                        OAuthInfo tempOfnubiaInfo = mOAuthInfo;
                        OAuthResponse tempOfNubiaResponse = mOAuthResponse;
                        Bundle inBundle = BundleUtils.genInBundleOAuthInfo(tempOfnubiaInfo);
                        Bundle oB = new Bundle();
                        try {
                            IOAuthAccountService.Stub
                                    .asInterface(holder.getBinder(0))
                                    .getCode(inBundle, oB);
                            if (TextUtils.isEmpty(oB.getString("oauth_access_token",
                                    ""))) {
                                Bundle bundle = BundleUtils.genInBundleOAuthInfo(tempOfnubiaInfo);
                                startApkLogin(context, tempOfNubiaResponse, bundle);
                            } else {
                                handleOutBundle(oB, tempOfNubiaResponse, context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            OAuthError oAuthError = new OAuthError(" 2001", "exception");
                            // Service failures are reported through the OAuthResponse as an
                            // "exception" error.
                            handlerCallBack(mOAuthResponse, null, oAuthError);
                        }
                    }

                };
                mServiceHandler.sendRequest(asyncRequest);
            }
        } else {
            OAuthError oAuthError = new OAuthError("2000", "app no support");
            handlerCallBack(mOAuthResponse, null, oAuthError);
        }
    }

    /**
     * Both the intent and the optional bundle carry the caller's package name and SDK_VERSION.
     * putExtras copies the bundle, so its keys sit beside the intent's own extras with the same
     * values.
     */
    private void startApkLogin(Context context, OAuthResponse response, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction("cn.dradaria.account.OAUTH_ACTION");
        intent.putExtra("packagename", context.getPackageName());
        intent.putExtra("SDK_VERSION", "1.0.3");
        if (bundle != null) {
            bundle.putString("packagename", context.getPackageName());
            bundle.putString("SDK_VERSION", "1.0.3");
            intent.putExtras(bundle);
        }
        // This is an explicit component in the cn.dradaria.accounts package, so startActivity fails
        // if that app or activity is absent.
        intent.setClassName("cn.dradaria.accounts", "cn.dradaria.accounts.AccountIntroActivity");
        // Added after the bundle, so this OAuthResponse is the value under "oauth_response" on the
        // intent.
        intent.putExtra("oauth_response", response);
        context.startActivity(intent);

    }

    /**
     * Reports bad parameters through callBack with error code "0" instead of throwing like
     * checkParams, so callBack must be non-null.
     */
    @Override
    public void ssWebOneKeyOAuthCode(OAuthTokenCallBack callBack, Context context) {
        if (null == mOAuthInfo) {
            callBack.onError(new OAuthError("0",
                    "oauthinfo is null"));
            return;
        }

        if (TextUtils.isEmpty(mOAuthInfo.getClientId())) {
            callBack.onError(new OAuthError("0",
                    "client_id is null"));
            return;
        }

        if (TextUtils.isEmpty(mOAuthInfo.getRedirectUri())) {
            callBack.onError(new OAuthError("0",
                    "redirect_uri is empty"));
            return;
        }

        mCallBack = callBack;
        mOAuthInfo.setResponseType("code");
        // A new handler per call, built from the caller's context as given.
        mServiceHandler = new ServiceRequestHandler(context);
        requestWebssOAuth(callBack, context);
    }

    @Override
    public void webOAuthImplicitToken(OAuthTokenCallBack callBack, Context context) {
        // Throws IllegalArgumentException on a null OAuthInfo, client id or redirect URI before
        // anything is started.
        checkParams(mOAuthInfo, callBack);
        // "token" asks the web page for an implicit-grant token instead of a code.
        mOAuthInfo.setResponseType("token");
        mServiceHandler = new ServiceRequestHandler(context);
        CallBackAdapter callBackAdapter = new CallBackAdapter(mOAuthInfo, callBack);
        mOAuthResponse = new OAuthResponse(callBackAdapter);
        // The web page is used even where the account service is available.
        goToWebOAuthActivity(context, mOAuthInfo, mOAuthResponse);
    }

    @Override
    public void webOAuthorizationCode(OAuthTokenCallBack callBack, Context context) {
        checkParams(mOAuthInfo, callBack);
        mOAuthInfo.setResponseType("code");
        mServiceHandler = new ServiceRequestHandler(context);
        CallBackAdapter callBackAdapter = new CallBackAdapter(mOAuthInfo, callBack);
        mOAuthResponse = new OAuthResponse(callBackAdapter);
        goToWebOAuthActivity(context, mOAuthInfo, mOAuthResponse);
    }

    /**
     * For ACCOUNT_FROM_ROM_ZTE this chains two steps: read the system account, then sign in
     * through NetApis.loginBindSignIn to get an OAuth code. The success response then carries both
     * the account info and the token. Other ROMs use the service-based code flow.
     */
    @Override
    public void getOAuthInfoBind(final OAuthFuseCallBack back, Context context) {
        LogUtil.debug("getOAuthInfoBind");
        final OAuthFuseCallBack oAuthFuseCallBack = back;
        // A null context returns without any callback.
        if (null == context) {
            return;
        }
        LogUtil.debug("getOAuthInfoBind ACCOUNT_FROM_ROM_ZTE:" + ACCOUNT_FROM_ROM_ZTE);
        if (mAccountFromRom == ACCOUNT_FROM_ROM_ZTE) {// 中兴系统
            getZteInfoNotBind(new OAuthFuseCallBack() {
                @Override
                public void onSuccess(final OAuthResponseFuse responseFuse) {
                    LogUtil.debug("getOAuthInfoBind getZteInfoNotBind oAuthResponseFuse:" + responseFuse);
                    if (null == responseFuse || null == responseFuse.zteSystemAccountInfo) {
                        // No system account is still reported as success with a null response, as
                        // in getZteInfoNotBind.
                        handlerCallBacSuccessFuse(oAuthFuseCallBack, null);
                    } else {
                        LogUtil.debug("getOAuthInfoBind getZteInfoNotBind onSuccess oAuthResponseFuse.zteSystemAccountInfo:"
                                + responseFuse.zteSystemAccountInfo);
                        String zteToken = responseFuse.zteSystemAccountInfo.token;
                        // Parameters are sent in insertion order: zapp_id from RomUtils, the
                        // system account token, client_id, scope and state.
                        Map<String, String> params = new LinkedHashMap<String, String>();
                        params.put("zapp_id", RomUtils.zteAppId);
                        params.put("social_access_token", zteToken);
                        LogUtil.debug("getOAuthInfoBind loginBindSignIn mZteAppid:" + RomUtils.zteAppId);
                        LogUtil.debug("getOAuthInfoBind loginBindSignIn zteToken empty:"
                                + TextUtils.isEmpty(zteToken));
                        params.put("client_id", mOAuthInfo.getClientId());
                        params.put("scope", mOAuthInfo.getScope());
                        params.put("state", mOAuthInfo.getState());
                        NetApis.getInstance().loginBindSignIn(
                                new NetResponseListener<LoginResult2>() {

                                    @Override
                                    public void onResult(LoginResult2 result) {
                                        LogUtil.debug("getOAuthInfoBind loginBindSignIn result:" + result);
                                        // Only code 0 counts as success; the code is read from
                                        // getOAuthCode(). Any other code becomes an error carrying
                                        // the server's code and message.
                                        if (result.getCode() == 0) {
                                            Map<String, String> tokenMap = new LinkedHashMap<String, String>();
                                            tokenMap.put("code",
                                                    result.getOAuthCode());
                                            OAuthToken oAuthToken = new OAuthToken(tokenMap);
                                            OAuthResponseFuse oAuthResponseFuse = new OAuthResponseFuse();
                                            oAuthResponseFuse.zteSystemAccountInfo = responseFuse.zteSystemAccountInfo;
                                            oAuthResponseFuse.oAuthToken = oAuthToken;
                                            handlerCallBacSuccessFuse(oAuthFuseCallBack,
                                                    oAuthResponseFuse);
                                        } else {
                                            OAuthError error = new OAuthError(""
                                                    + result.getCode(), result.getMessage());
                                            handlerCallBacErrorFuse(oAuthFuseCallBack, error);
                                        }

                                    }
                                }, params);
                    }

                }

                @Override
                public void onError(OAuthError e) {
                    // Called directly because getZteInfoNotBind already posted this error to the
                    // main thread.
                    oAuthFuseCallBack.onError(e);

                }

            }, context);

        } else {// nubia系统
            getSsoauthCodeNubiaFuce(back, context);
        }

    }

    /**
     * The ACCOUNT_FROM_ROM_ZTE branch returns only the system account info, with no OAuth code. A
     * null context returns without any callback.
     */
    @Override
    public void getOAuthInfoNotBind(OAuthFuseCallBack back, Context context) {
        LogUtil.debug("getOAuthInfoNotBind");
        if (null == context) {
            return;
        }
        LogUtil.debug("getOAuthInfoNotBind mAccountFromRom:" + mAccountFromRom);
        if (mAccountFromRom == ACCOUNT_FROM_ROM_ZTE) {// 中兴系统
            getZteInfoNotBind(back, context);
        } else {// nubia系统
            getSsoauthCodeNubiaFuce(back, context);
        }
    }

    /**
     * Starts the certification screen with request code 10001, so the caller's onActivityResult
     * sees that code. Any exception from startActivityForResult, such as a missing activity,
     * becomes CetificationLackingException.
     */
    @Override
    public void jumptoCertificationActivity(Activity activity)
            throws CetificationLackingException {
        Intent intent = new Intent();
        intent.setClassName("cn.dradaria.accounts",
                "cn.dradaria.accounts.details.certification.CertificationActivity");
        intent.setAction("cn.dradaria.account.CERTIFICATION_ACTION");
        try {
            activity.startActivityForResult(intent, 10001);
        } catch (Exception e) {
            throw new CetificationLackingException();
        }
    }

    /**
     * Delivers the web sync result on whatever thread runs it. An empty URL means failure and
     * sends mErrerMsg to onError; any other URL goes to onSuccess.
     */
    public class WebSynLoginRunable implements Runnable {
        private String mSynUrl;
        private String mErrerMsg;
        private WebSynLoginCallBack mCallBack;

        public WebSynLoginRunable(WebSynLoginCallBack callBack, String syncUrl, String errorMsg) {
            mSynUrl = syncUrl;
            mErrerMsg = errorMsg;
            mCallBack = callBack;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(mSynUrl)) {
                mCallBack.onError(mErrerMsg);
            } else {
                mCallBack.onSuccess(mSynUrl);
            }
        }
    }

    /**
     * Inner class, so its callbacks reach the enclosing instance's handleOutBundle and destroy().
     */
    public class CallBackAdapter extends OAuthCallBackAdapter {

        public CallBackAdapter(OAuthCallBack oAuthCallBack) {
            super(oAuthCallBack);
        }

        public CallBackAdapter(OAuthInfo oAuthInfo, OAuthCallBack oAuthCallBack) {
            super(oAuthCallBack);

        }

        @Override
        public void onToken(Bundle outBundle) throws RemoteException {

        }

        @Override
        public void onCode(final Bundle outBundle) throws RemoteException {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handleOutBundle(outBundle, new OAuthResponse(CallBackAdapter.this), null);
                }
            }).start();

        }

        @Override
        public void onUserInfo(UserInfo userInfo) throws RemoteException {
            mOAuthBack.onUserInfo(userInfo);
        }

        @Override
        public void onSuccess(OAuthToken tokens) throws RemoteException {
            mOAuthBack.onSuccess(tokens);
            destroy();
        }

        @Override
        public void onError(OAuthError error) throws RemoteException {
            mOAuthBack.onError(error);
            destroy();
        }

    }

    /**
     * Asks the account service to turn webUrl into a signed-in sync URL. Unsupported setups fail
     * right away with "app no support" on the calling thread.
     */
    @Override
    public void appWebSynlogin(final String webUrl, final WebSynLoginCallBack callBack,
            final Activity activity) {
        mServiceHandler = new ServiceRequestHandler(activity.getApplicationContext());
        if (!PackageUtils.isNubiaSupportWebSynLogin(activity)) {
            callBack.onError("app no support");
            return;
        }

        ServiceAsyncRequest asyncRequest = new ServiceAsyncRequest() {

            @Override
            public void processRequest(IAccountService holder) {
                String synUrl = "";
                String errerMg = "";
                try {
                    LogUtil.debugValue("webUrl", webUrl);
                    IOAuthAccountService iOAuthAccountService = IOAuthAccountService.Stub
                            .asInterface(holder.getBinder(0));

                    Bundle oB = new Bundle();
                    Bundle inBundle = new Bundle();
                    inBundle.putString("web_url", webUrl);
                    iOAuthAccountService.appWebSynlogin(inBundle, oB);
                    // The service writes "syn_url" on success; "error" is read only when it is
                    // empty. For example, an empty syn_url with error "denied" ends in
                    // onError("denied").
                    synUrl = oB.getString("syn_url", "");
                    if (TextUtils.isEmpty(synUrl)) {
                        errerMg = oB.getString("error", "");
                    }
                    LogUtil.debugValue("synUrl", synUrl);
                    LogUtil.debugValue("errerMg", errerMg);
                    // On an exception, the trace is printed and the callback gets an error.
                    activity.runOnUiThread(new WebSynLoginRunable(callBack, synUrl, errerMg));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception makes the callback get onError("exception").
                    activity.runOnUiThread(new WebSynLoginRunable(callBack, "", "exception"));
                }
            }

        };
        mServiceHandler.sendRequest(asyncRequest);
    }

    /**
     * A null activity returns without any callback.
     */
    @Override
    public void ssOAuthCodeFuse(final OAuthFuseCallBack back, Activity activity) {
        if (null == activity) {
            return;
        }
        if (null == mServiceHandler) {
            mServiceHandler = new ServiceRequestHandler(activity.getApplicationContext());
        }
        if (mAccountFromRom == ACCOUNT_FROM_ROM_ZTE) {// 中兴系统
            if (null == mZteClient) {
                mZteClient = ZteAccountClient.getInstance(activity.getApplicationContext());
            }
            // On this branch the result is left to mZteClient.startLogin, and back is not used in
            // this method.
            mZteClient.startLogin(activity);
        } else {
            final OAuthFuseCallBack oAuthFuseCallBack = back;
            // Wraps back so the code token arrives as OAuthResponseFuse.oAuthToken. The parameter
            // checks in ssOAuthCode can still throw IllegalArgumentException from here.
            ssOAuthCode(new OAuthTokenCallBack() {

                @Override
                public void onSuccess(OAuthToken oAuthToken) {
                    OAuthResponseFuse oAuthResponseFuse = new OAuthResponseFuse();
                    oAuthResponseFuse.oAuthToken = oAuthToken;
                    oAuthFuseCallBack.onSuccess(oAuthResponseFuse);

                }

                @Override
                public void onError(OAuthError e) {
                    oAuthFuseCallBack.onError(e);

                }

            }, activity);
        }

    }

    /**
     * Service-based code flow, with fallbacks to the accounts app login screen or the web page
     * inside requestOAuth.
     */
    @Override
    public void ssOAuthCode(OAuthTokenCallBack callBack, Context context) {
        checkParams(mOAuthInfo, callBack);
        mOAuthInfo.setResponseType("code");
        mServiceHandler = new ServiceRequestHandler(context);
        requestOAuth(callBack, context);
    }

    @Override
    public void getUserOpenInfo(String user_open_id, String open_id,
            OAuthUseInfoCallBack callBack) {
        // Delegates the open-info lookup and its callback to mStub.
        if (mStub != null) {
            mStub.getUserOpenInfo(user_open_id, open_id, callBack);
        }
    }

}
