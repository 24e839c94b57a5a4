/*
 * Hosts the browser-based OAuth authorization page. It reads the caller's OAuthResponse callback
 * and OAuthInfo from the launching Intent, loads the authorize URL built from them, and watches
 * navigations for the redirect URI. When the redirect is reached it parses either a code from the
 * query string or a token from the fragment, reports success or error through the callback, and
 * finishes. A failed load swaps the WebView for a tap-to-retry panel, and cookies are cleared on
 * destroy.
 */
package cn.dradaria.oauthsdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthInfo;
import cn.dradaria.oauthsdk.OAuthToken;
import cn.dradaria.oauthsdk.api.NetConfig;
import cn.dradaria.oauthsdk.response.OAuthResponse;
import cn.dradaria.oauthsdk.utils.CookiesUtils;
import cn.dradaria.oauthsdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

import cn.dradaria.oauthsdk.utils.LogUtil;

/**
 * 授权登录界面.
 */
public class WebOAuthActivity extends Activity {
	private static final String TAG = "WebOAuthActivity";

	private OAuthResponse mResponse; // 用户回调
	private OAuthInfo mOAuthInfo; // 源信息

	/**
	 * Set by onReceivedError and read by onHideErrorUI at the next onPageFinished, which uses it
	 * to choose the view to show and then clears it.
	 */
	private boolean isLoadError = false;
	private RelativeLayout mRefreshRL;
	private WebView mWebView;
	/**
	 * True while the current page starts with the authorize prefix; in that state the back key
	 * cancels instead of walking WebView history.
	 */
	private boolean isBackCanFinish = false;
	private String mLoadHeaderStr = null; //授权页面地址前缀

	/**
	 * 解析授权登录code
	 */
	private void handleCodeOARepsonse(String url) {
		LogUtil.info(TAG, "handleCodeResponse");
		// The code flow returns its values as query parameters. For example, cb?code=abc&state=xyz
		// gives code abc and state xyz; when there is no code, the error and error_description
		// parameters become an OAuthError.
		Uri uri = Uri.parse(url);
		String code = uri.getQueryParameter("code");
		String state = uri.getQueryParameter("state");
		if (!TextUtils.isEmpty(code)) {
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("code", code);
			paramsMap.put("state", state);
			handleOAuthToken(new OAuthToken(paramsMap));
		} else {
			String errorCode = uri.getQueryParameter("error");
			String errorDescription = uri.getQueryParameter("error_description");
			handleOAuthError(new OAuthError(errorCode, errorDescription, state));
		}
	}

	/**
	 * 解析OAuth数据信息
	 */
	private void handleImplictOARepsonse(String url) {
		String params = null;
		if (!TextUtils.isEmpty(url)) {
			// indexOf returns -1 when there is no '#', which makes fragmentIndex 0 and skips the
			// substring; a trailing '#' makes it equal the length and is skipped too. For
			// cb#access_token=t&state=s, params becomes access_token=t&state=s.
			int fragmentIndex = url.indexOf("#") + 1;
			if (fragmentIndex > 0 && fragmentIndex < url.length()) {
				params = url.substring(fragmentIndex);
			}
		}

		if (!TextUtils.isEmpty(params)) {
			// Any fragment that contains access_token counts as success; any other fragment is
			// parsed for error fields.
			if (params.contains("access_token")) {
				try {
					Map<String, String> paramsMap = WebUtil
							.splitResponseParams(params);
					handleOAuthToken(new OAuthToken(paramsMap));
				} catch (Exception e) {
					e.printStackTrace();
					handleOAuthError(new OAuthError("response_error", e
							.getMessage()));
				}
			} else {
				try {
					Map<String, String> paramsMap = WebUtil
							.splitResponseParams(params);
					handleOAuthError(new OAuthError(paramsMap.get("error"),
							paramsMap.get("error_description"), paramsMap.get("state")));
				} catch (Exception e) {
					handleOAuthError(new OAuthError("response_error", e
							.getMessage()));
				}
			}
		} else {
			// With no fragment, the error fields are read from the query string instead.
			Uri uri = Uri.parse(url);
			String errorCode = uri.getQueryParameter("error");
			String errorDescription = uri.getQueryParameter("error_description");
			String state = uri.getQueryParameter("state");
			handleOAuthError(new OAuthError(errorCode, errorDescription, state));
		}
	}

	/**
	 * Reports through the callback when one was delivered, then finishes the activity either way.
	 */
	private void handleOAuthError(OAuthError e) {
		LogUtil.info(TAG, "error");
		if (mResponse != null) {
			mResponse.onError(e);
		}
		finish();
	}

	private void handleOAuthToken(OAuthToken token) {
		LogUtil.info(TAG, "token");
		if (mResponse != null) {
			mResponse.onSuccess(token);
		}
		finish();
	}

	/**
	 * Caches the authorize prefix, the current domain plus AUTHORIZE. Once set it is not rebuilt,
	 * so later environment changes do not reach this activity.
	 */
	private void initString(){
		if(TextUtils.isEmpty(mLoadHeaderStr)){
			StringBuffer buffer = new StringBuffer();
			buffer.append(NetConfig.getURLDOMAIN()).append(NetConfig.AUTHORIZE);
			mLoadHeaderStr = buffer.toString();
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	private void initWebView() {
		ViewGroup.LayoutParams parentLP = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout parent = new FrameLayout(this);
		parent.setLayoutParams(parentLP);
		parent.setFitsSystemWindows(true);
		// The retry panel is stacked above the WebView in the same FrameLayout and stays hidden
		// until a load error.
		mWebView = new ProcessWebView(this);
		mWebView.setLayoutParams(parentLP);
		parent.addView(mWebView);

		// set refresh UI and event
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mRefreshRL = new RelativeLayout(this);
		mRefreshRL.setLayoutParams(params);
		TextView tipsTV = new TextView(this);
		String tipsInfo = "网络出错，点击页面刷新重试";
		tipsTV.setText(tipsInfo);
		tipsTV.setTextSize(20f);
		// A tap retries only when the network is reported available; otherwise it shows a toast
		// and leaves the panel in place.
		mRefreshRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isNetOk = NetUtils.isNetworkAvailable(WebOAuthActivity.this);
				if (!isNetOk) {
					Toast.makeText(WebOAuthActivity.this, "网络出错,请确认网络是否正常", Toast.LENGTH_SHORT).show();
					return;
				} else {
					loadWebUrl();
				}
			}
		});

		ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRefreshRL.addView(tipsTV, params2);
		mRefreshRL.setVerticalGravity(Gravity.CENTER);
		mRefreshRL.setHorizontalGravity(Gravity.CENTER);
		mRefreshRL.setVisibility(View.INVISIBLE);
		parent.addView(mRefreshRL);

		setContentView(parent);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Caching is off and mixed content is never allowed, so each load goes to the network and
		// no plain-HTTP resource loads into an HTTPS page.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(false);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		// Remote debugging of web contents is turned on only when the host app is a debuggable
		// build.
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		mWebView.setWebViewClient(new AuthorizeWebViewClient());
	}

	/**
	 * 加载授权页面
	 */
	private void loadWebUrl(){
		refreshWebView();
	}

	/**
	 * 获取授权页面地址前缀
	 */
	private String oauthHeader() {
		// Lazily builds the same prefix as initString if the prefix is still empty.
		if(TextUtils.isEmpty(mLoadHeaderStr)) {
			mLoadHeaderStr = new StringBuffer().append(NetConfig.getURLDOMAIN()).append(NetConfig.AUTHORIZE).toString();
		}
		return mLoadHeaderStr;
	}

	private void parseIntent() {
		Intent mIntent = getIntent();
		Bundle mBundle = null;
		if (mIntent != null) {
			mBundle = mIntent.getExtras();
		}
		if (mBundle == null) {
			finish();
			return;
		}
		// The keys must match those the launcher puts in the Intent: oauth_response for the
		// Parcelable callback and oauthinfo for the Serializable request.
		mResponse = (OAuthResponse) mBundle.getParcelable("oauth_response");
		mOAuthInfo = (OAuthInfo) mBundle
				.getSerializable("oauthinfo");
	}

	private void refreshWebView() {
		// The full authorize URL is derived from mOAuthInfo by WebUtil.
		String url = WebUtil.getWebUrlWithOAuhtInfo(mOAuthInfo);
		LogUtil.info(TAG, "url=" + url);
		mWebView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initWebView must run before loadWebUrl, because refreshWebView uses mWebView, and
		// parseIntent must also run first so that mOAuthInfo is set.
		initWebView();
		parseIntent();
		loadWebUrl();
		initString();
	}

	@Override
	public void onDestroy() {
		// Cookies are cleared on every destroy, and the fields are dropped so the WebView and the
		// callback are no longer held.
		CookiesUtils.clearCookies(this);
		mWebView = null;
		mOAuthInfo = null;
		mResponse = null;
		super.onDestroy();
	}

	/**
	 * When the last load failed, shows the retry panel, hides the WebView and resets the flag;
	 * otherwise shows the WebView and hides the panel.
	 */
	public void onHideErrorUI() {
		if (isLoadError) {
			if (mRefreshRL != null) {
				mRefreshRL.setVisibility(View.VISIBLE);
			}
			if (mWebView != null) {
				mWebView.setVisibility(View.INVISIBLE);
			}
			isLoadError = false;
		} else {
			if (mWebView != null) {
				mWebView.setVisibility(View.VISIBLE);
			}
			if (mRefreshRL != null) {
				mRefreshRL.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Outside the authorize page, back first walks WebView history when there is any.
			if (!isBackCanFinish) {
				boolean canBack = mWebView.canGoBack();
				if (canBack) {
					mWebView.goBack();
					return false;
				}
			}

			// On the authorize page, or when there is no history, back cancels: the caller gets
			// error 3010 login_cancel and the activity finishes.
			handleOAuthError(new OAuthError("3010", "login_cancel"));

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public class AuthorizeWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtil.info(TAG, "onPageFinished url=" + url);
			// Records whether the finished page is the authorize page, which decides how the back
			// key behaves.
			if (url.startsWith(oauthHeader())) {
				isBackCanFinish = true;
			} else {
				isBackCanFinish = false;
			}
			// Switches between the page and the retry panel using the flag that onReceivedError
			// may have set.
			onHideErrorUI();
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			LogUtil.info(TAG, "onPageStarted url=" + url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			LogUtil.info(TAG, "onReceivedError failingUrl=" + failingUrl);
			isLoadError = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			LogUtil.info(TAG, "onReceivedSslError");
			handler.cancel(); // 设置为加载失败，不允许重试
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 只记录地址本身，不记录携带授权信息的参数部分
			LogUtil.info(TAG, "shouldOverrideUrlLoading url = " + url.split("[?#]")[0]);
			String redirectUri = mOAuthInfo != null ? mOAuthInfo.getRedirectUri() : null;
			if (mOAuthInfo != null && url.startsWith(redirectUri)) {
				if (mOAuthInfo.getResponseType().equals("token")) {
					handleImplictOARepsonse(url);
				} else {
					handleCodeOARepsonse(url);
				}
				return true;
			} else {
				// Any other URL is left to the WebView to load normally.
				return super.shouldOverrideUrlLoading(view, url);
			}
		}
	}
}
