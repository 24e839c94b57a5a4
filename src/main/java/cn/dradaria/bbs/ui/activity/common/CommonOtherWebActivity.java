/*
 * Hosts a WebView page for a link passed in the intent, first appending device, network,
 * night-mode, picture-mode and app-version parameters to its URL. The WebViewClient decides which
 * navigations stay in the view, which go to other apps through a VIEW intent, and which open a new
 * instance of this screen. When a load fails, an error panel takes the page's place, and its
 * reload button installs a client that also tracks the failure. On forum pages this activity is
 * exposed to the page's JavaScript, which can open profiles, share, save images, read the location
 * and pick images to upload. Each picked image is uploaded in its own request, and once every
 * reply is in, the attachments and their summed size are passed back to the page through
 * appendImage.
 */
package cn.dradaria.bbs.ui.activity.common;

import okhttp3.Call;
import okhttp3.Callback;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseNewsForumActivity;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.ui.activity.CanvesActivity;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.CustomInsetsFrameLayout;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AMapLovcationUtil;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.BitMapInfo;
import cn.dradaria.bbs.utils.FileUtils;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * In launch-ad mode (startAdType equal to "start_ad"), leaving the screen by the back key, back
 * icon or toback opens NavActivity instead of stepping back in WebView history.
 */
public class CommonOtherWebActivity extends BaseNewsForumActivity {

	/**
	 * Request code for the WebView file chooser; onActivityResult hands the chosen Uris to
	 * uploadMessage.
	 */
	public static final int REQUEST_SELECT_FILE = 100;
	/**
	 * Request code for the multi-image picker started by hello(); an OK result starts the upload
	 * run.
	 */
	public static final int REQUEST_IMAGE = 21;
	/**
	 * Request code for the drawing screen started by toCanves(); onActivityResult has no branch of
	 * its own for it.
	 */
	public static final int REQUEST_CANVES = 22;


	/**
	 * Pending file-chooser callback; an older one is answered with null before it is replaced, and
	 * it is cleared once a result is delivered or the chooser cannot be started.
	 */
	public ValueCallback<Uri[]> uploadMessage;

	private ValueCallback<Uri> legacyUploadCallback;

	/**
	 * Created in initPage, stopped in onStop and released in onDestroy.
	 */
	public AMapLocationClient mLocationClient = null;

	/**
	 * Paths returned by the image picker; its size is the number of upload slots that must be
	 * filled before the page is told.
	 */
	private List<String> selectedPaths = new ArrayList<String>();

	private String forumId = "";
	/**
	 * Holds "start_ad" when the intent carried that extra with that value, which switches back
	 * handling and the URL parameters.
	 */
	private String startAdType = "";
	/**
	 * Page address from the intent; stripHashHeadFlag may shorten it, and whether it is a forum
	 * URL decides both the JavaScript bridge and how external links open.
	 */
	private String linkUrl = "";
	private String topTitle = "";

	private ImageView shareIcon;
	private WebView webView;
	private String currentImagePath;
	/**
	 * One entry per selected image, in order: the index as a string while the upload is pending,
	 * then the server's attachment, or an empty string on failure.
	 */
	private List<String> uploadedPaths = new ArrayList<String>();
	/**
	 * Sum of file_size over the successful uploads of the current run; it is sent after the paths.
	 */
	private int totalFileSize;
	private UpLoadBean upLoadResult;
	private UpLoadBean.LoadBean uploadItem;
	/**
	 * Guards uploadedPaths and totalFileSize, which the UI thread and OkHttp callback threads both
	 * change.
	 */
	private final Object uploadLock = new Object();

	/**
	 * Either "wifi" or "3g", sent as netModel.
	 */
	private String netType;
	/**
	 * "1" when night mode is on, otherwise "0"; sent as nightModel.
	 */
	private String nightMode = "0";

	private RelativeLayout commTitleLayout;
	private LinearLayout networkErrorLayout;
	private LinearLayout networkErrorTitleBg;
	private RelativeLayout titleLayout;
	private TextView reloadingText;

	private ImageView networkErrorCloseIcon;

	private String appVersion;

	private String picMode;

	/**
	 * Reset on each page start and set only by the reload-button client's error callback, so its
	 * onPageFinished keeps a failed page hidden.
	 */
	private Boolean loadFailed = Boolean.valueOf(false);
	private CustomInsetsFrameLayout insetsFrameLayout;
	/**
	 * Chosen by the page through hello(); selects the compressed or the original-size decode and
	 * save path.
	 */
	private boolean compressImages;

	/**
	 * Set when onPause paused the WebView, so onResume resumes it only in that case.
	 */
	private boolean webViewPaused = false;

	// Re-syncs the login cookies and reloads the page when a "refresh" broadcast arrives
	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		// Registered for the "refresh" action in onResume and unregistered in onDestroy.
		@Override
		public void onReceive(Context context, Intent intent) {
			// All cookies are cleared and the current uid and token are written again before the
			// reload, so the page is requested with the present login.
			CommonOtherWebActivity.syncCookie(CommonOtherWebActivity.this.getApplicationContext(),
					"https://bbs.example/", CommonOtherWebActivity.this.getUid(),
					CommonOtherWebActivity.this.getToken2());
			CommonOtherWebActivity.this.webView.reload();
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_ohter_web;
	}

	@Override
	protected void initData() {
		// A fully transparent status bar; onCreate's reflection step clears the system's
		// semi-transparent tint as well.
		StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
	}

	/**
	 * Outside launch-ad mode, back first walks WebView history, then finishes; the menu key is
	 * consumed in both modes, and any other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (this.startAdType.equals("start_ad")) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				startActivityAnimated(NavActivity.class);
				finish();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
				System.out.println("back——当前url:" + this.webView.getOriginalUrl());
				this.webView.goBack();
				System.out.println("back——goBack后url:" + this.webView.getOriginalUrl());
				return true;
			}

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();

				return false;
			}

			if (keyCode == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From API 24, the hidden DecorView field holding the semi-transparent status bar color is
		// set to 0 through reflection; any failure is ignored and the default tint stays.
		if (Build.VERSION.SDK_INT >= 24)
			try {
				Class decorViewClass = Class.forName("com.android.internal.policy.DecorView");
				Field colorField = decorViewClass.getDeclaredField("mSemiTransparentStatusBarColor");
				colorField.setAccessible(true);
				colorField.setInt(getWindow().getDecorView(), 0);
			} catch (Exception e) {
			}
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		} catch (Exception e) {
		}
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		// Given the window manager here and null in onDestroy.
		setConfigCallback(windowManager);
		// The order matters: readIntentExtras sets topTitle and finds shareIcon, which initViews
		// then uses, and initPage needs linkUrl plus every view that stripHashHeadFlag and
		// loadWebUrl hide or show.
		readIntentExtras();
		initViews();
		initPage();
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Message 101 applies the night-mode colors through messageHandler once the views exist.
		this.messageHandler.sendEmptyMessage(101);
		this.webView.getSettings().setSavePassword(false);
		// Replaced by the reload button's client, which routes URLs the same way but also records
		// load failures.
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					System.out.println("w3url:" + url);
					// A URL ending in .apk or .zip is offered to another app; no return follows,
					// so an http(s) one still goes through the checks below and is loaded here as
					// well.
					if ((url.substring(url.length() - 4, url.length()).equals(".apk"))
							|| (url.substring(url.length() - 4, url.length()).equals(".zip"))) {
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
						CommonOtherWebActivity.this.startActivity(intent);
					}
					// Schemes other than http and https, such as tel: or mailto:, are handed to
					// another app, and the WebView does not load them.
					if ((!url.startsWith("http:")) && (!url.startsWith("https:"))) {
						Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
						CommonOtherWebActivity.this.startActivity(intent);
						return true;
					}
					// While this screen shows a forum page, any link outside the forum opens in a
					// new CommonOtherWebActivity and the current page stays where it is.
					if (NewsForumDetailActivity.isForumUrl(CommonOtherWebActivity.this.linkUrl) && !NewsForumDetailActivity.isForumUrl(url)) {
						openOtherWeb(url);
						return true;
					}
					// The URL is loaded explicitly and false is returned, so the WebView itself
					// handles the navigation.
					view.loadUrl(url);
					return false;
				} catch (Exception e) {
					return true;
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				CommonOtherWebActivity.this.loadFailed = Boolean.valueOf(false);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				try {
					CommonOtherWebActivity.this.showProgress(false);
				} catch (Exception e) {
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				try {
					// The page and title are swapped for the error panel, whose reload text and
					// close icon are handled in onClick.
					CommonOtherWebActivity.this.webView.setVisibility(View.GONE);
					CommonOtherWebActivity.this.commTitleLayout.setVisibility(View.GONE);
					CommonOtherWebActivity.this.networkErrorLayout.setVisibility(View.VISIBLE);
					CommonOtherWebActivity.this.showProgress(false);
				} catch (Exception e) {
				}
			}
		});

		// Replaces the chrome client that loadWebUrl set during initPage, so from here on the
		// progress indicator is hidden by onPageFinished and onReceivedError, not by progress
		// updates.
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			@TargetApi(21)
			public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
											 WebChromeClient.FileChooserParams fileChooserParams) {
				// An earlier chooser still waiting gets null so the page's first request completes
				// before the new callback is stored.
				if (CommonOtherWebActivity.this.uploadMessage != null) {
					CommonOtherWebActivity.this.uploadMessage.onReceiveValue(null);
					CommonOtherWebActivity.this.uploadMessage = null;
				}
				CommonOtherWebActivity.this.uploadMessage = filePathCallback;
				Intent intent = fileChooserParams.createIntent();
				try {
					CommonOtherWebActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
				} catch (ActivityNotFoundException e) {
					// With no app to show the chooser, the callback is dropped and false is
					// returned, so the WebView treats the request as not handled.
					CommonOtherWebActivity.this.uploadMessage = null;
					Toast.makeText(CommonOtherWebActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_SHORT)
							.show();
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * Created on the main thread while the activity is built, so upload callbacks from OkHttp
	 * threads use it to reach the UI; message 1 sends paths to the page and 101 applies night
	 * colors.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					String pathsStr = "";
					try {
						for (int i = 0; i < CommonOtherWebActivity.this.uploadedPaths.size(); i++) {
							// a picture whose upload failed is left empty and not sent
							if (CommonOtherWebActivity.this.uploadedPaths.get(i).length() > 0) {
								pathsStr = pathsStr + CommonOtherWebActivity.this.uploadedPaths.get(i) + ",";
							}
						}
						// Example: uploadedPaths ["a.jpg", "", "b.jpg"] with a total of 300 gives
						// "a.jpg,b.jpg,300", so the page reads the paths and then the size after
						// the last comma.
						CommonOtherWebActivity.this.toJsPaths(pathsStr + CommonOtherWebActivity.this.totalFileSize);
					} catch (Exception e) {
					}
					break;
				case 101:
					try {
						// Night mode switches the status bar to dark mode and sets dark
						// backgrounds on the title, WebView and frame.
						if (AppUtil.getIsnotifynew(CommonOtherWebActivity.this.getApplicationContext())) {
							StatusBarUtil2.setStatusBarLightMode(CommonOtherWebActivity.this, false);
							CommonOtherWebActivity.this.setNaviColor(-12829633);
							NightModeUtils.setTitleBackGroundColor(CommonOtherWebActivity.this.getApplicationContext(),
									CommonOtherWebActivity.this.titleLayout, 2);
							NightModeUtils.setBackGroundColor(CommonOtherWebActivity.this.getApplicationContext(),
									CommonOtherWebActivity.this.webView, 2);
							NightModeUtils.setBackGroundColor(CommonOtherWebActivity.this.getApplicationContext(),
									CommonOtherWebActivity.this.insetsFrameLayout, 2);
						}
					} catch (Exception e) {
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Same popup as shareText, but called directly on the caller's thread, with errors swallowed.
	 */
	public void shareText2(String title, String url, String iconUrl) {
		try {
			initPopupWindow(title, url, iconUrl);
		} catch (Exception e) {
		}
	}

	/**
	 * Loads the page before the progress indicator is shown; the location client is created here
	 * so getLocation can serve the page.
	 */
	private void initPage() {
		this.appVersion = AppUtil.getVersionCode(getApplicationContext());
		loadWebUrl();

		this.mLocationClient = AMapLovcationUtil.inLocation(this);
		try {
			showProgress(true);
		} catch (Exception e) {
		}
	}

	private void readIntentExtras() {
		this.shareIcon = ((ImageView) findViewById(R.id.title_iv_share));
		if (getIntent().hasExtra("toptitle")) {
			this.topTitle = getIntent().getStringExtra("toptitle");
			// For two fixed page titles the share icon is hidden.
			if ((this.topTitle.equals("积分商城")) || (this.topTitle.equals("幸运抽奖")))
				this.shareIcon.setVisibility(View.GONE);
		}
		if (getIntent().hasExtra("link"))
			this.linkUrl = getIntent().getStringExtra("link");
		if (getIntent().hasExtra("forum"))
			this.forumId = getIntent().getStringExtra("forum");
		if (getIntent().hasExtra("start_ad"))
			this.startAdType = getIntent().getStringExtra("start_ad");
		if (baseUtil.isWifi(getApplicationContext()))
			this.netType = "wifi";
		else
			this.netType = "3g";
		if (AppUtil.getIsnotifynew(getApplicationContext()))
			this.nightMode = "1";
		// Picture mode is read from preferences, defaulting to "1".
		this.picMode = PrefsUtil.getString2(getApplicationContext(), "PIC_MODEL", "1");
	}

	private void initViews() {
		initTitleBar(this.topTitle);
		this.titleLayout = ((RelativeLayout) findViewById(R.id.common_title));
		this.commTitleLayout = ((RelativeLayout) findViewById(R.id.comm_title_rl));
		this.insetsFrameLayout = ((CustomInsetsFrameLayout) findViewById(R.id.a_web3_ci_bg));
		this.webView = ((WebView) findViewById(R.id.detail_wv));
		this.networkErrorLayout = ((LinearLayout) findViewById(R.id.no_title_network_reload_ll));
		this.networkErrorTitleBg = ((LinearLayout) findViewById(R.id.no_title_network_reload_title_bg));
		this.reloadingText = ((TextView) findViewById(R.id.no_title_network_reload_tv_reloading));
		this.networkErrorCloseIcon = ((ImageView) findViewById(R.id.no_title_network_reload_iv_close));

		// The share icon, the error panel's close icon and its reload text all go through onClick.
		this.shareIcon.setOnClickListener(this);
		this.networkErrorCloseIcon.setOnClickListener(this);
		this.reloadingText.setOnClickListener(this);
	}

	/**
	 * Example: linkUrl "page?id=5" outside launch-ad mode on Wi-Fi becomes "page?id=5&uid= &token=
	 * &netModel=wifi&nightModel=0&picModel=1&model=..."; without a '?', "?&" opens the query
	 * instead.
	 */
	private void loadWebUrl() {
		String pageUrl;
		String startAdUrl;
		try {
			System.out.println("web3:" + this.linkUrl + "&uid= &token= &start_ad=start_ad&model="
					+ Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + this.netType + "&nightModel="
					+ this.nightMode + "&picModel=" + this.picMode + "&appVersion=" + this.appVersion);

			// The marker is stripped first so it does not end up in the middle of the query
			// string.
			stripHashHeadFlag();

			if (baseUtil.isNetworkAvailable(getApplicationContext())) {
				if (this.linkUrl.contains("?")) {
					// Launch-ad mode adds start_ad=start_ad and lists the same parameters in a
					// different order.
					if (this.startAdType.equals("start_ad")) {
						startAdUrl = this.linkUrl + "&uid= &token= &" + "start_ad" + "=" + this.startAdType + "&model="
								+ Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + this.netType
								+ "&nightModel=" + this.nightMode + "&picModel=" + this.picMode + "&appVersion="
								+ this.appVersion;
						initWeb(this.webView, startAdUrl);
					} else {
						System.out.println("--");
						pageUrl = this.linkUrl + "&uid= &token= &netModel=" + this.netType + "&nightModel="
								+ this.nightMode + "&picModel=" + this.picMode + "&model=" + Build.MODEL + "&modelUI="
								+ Build.DISPLAY + "&appVersion=" + this.appVersion;
						initWeb(this.webView, pageUrl);
					}
				} else if (this.startAdType.equals("start_ad")) {
					startAdUrl = this.linkUrl + "?&uid= &token= &" + "start_ad" + "=" + this.startAdType + "&model="
							+ Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + this.netType + "&nightModel="
							+ this.nightMode + "&picModel=" + this.picMode + "&appVersion=" + this.appVersion;
					initWeb(this.webView, startAdUrl);
				} else {
					pageUrl = this.linkUrl + "?&uid= &token= &netModel=" + this.netType + "&nightModel=" + this.nightMode
							+ "&picModel=" + this.picMode + "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY
							+ "&appVersion=" + this.appVersion;
					initWeb(this.webView, pageUrl);
				}

				// The JavaScript bridge is added only on forum pages, so its methods are callable
				// only from there.
				if (NewsForumDetailActivity.isForumUrl(this.linkUrl)) {
					this.webView.addJavascriptInterface(this, "nubia");
				}
				WebChromeClient chromeClient = new WebChromeClient() {
					@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
					}

					@Override
					public void onProgressChanged(WebView view, int newProgress) {
						// The progress indicator is hidden once loading reaches 30 percent,
						// without waiting for the page to finish.
						if (newProgress >= 30)
							CommonOtherWebActivity.this.showProgress(false);
						super.onProgressChanged(view, newProgress);
					}
				};
				this.webView.setWebChromeClient(chromeClient);
			} else {
				// With no network the page is never loaded and the error panel shows at once.
				this.webView.setVisibility(View.GONE);
				this.commTitleLayout.setVisibility(View.GONE);
				this.networkErrorLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	// A forum page's links to other sites open in a screen of their own, away from its interface
	private void openOtherWeb(String url) {
		// The new screen gets an empty title and no start_ad extra, so it behaves as a normal
		// page.
		Intent intent = new Intent(getApplicationContext(), CommonOtherWebActivity.class);
		intent.putExtra("link", url);
		intent.putExtra("toptitle", "");
		startActivityAnimated(intent);
	}

	// A link ending in "&&&hashead" hides the common title bar; the marker is stripped from the URL
	private void stripHashHeadFlag() {
		try {
			// Example: "page?x=1&&&hashead" ends with the 10-character marker and becomes
			// "page?x=1"; a link no longer than the marker is left as it is.
			if (this.linkUrl.length() > 10) {
				String suffix = this.linkUrl.substring(this.linkUrl.length() - 10, this.linkUrl.length());
				if (suffix.equals("&&&hashead")) {
					// With the title bar hidden, the error panel shows its own title background
					// instead.
					this.titleLayout.setVisibility(View.GONE);
					this.networkErrorTitleBg.setVisibility(View.VISIBLE);
					this.linkUrl = this.linkUrl.substring(0, this.linkUrl.length() - 10);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_iv_share:
				// The share icon closes the screen.
				finish();
				break;
			case R.id.no_title_network_reload_tv_reloading:
				// Reloading needs the network; otherwise only a toast is shown and the error panel
				// stays.
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					showProgress(true);
					this.commTitleLayout.setVisibility(View.VISIBLE);
					this.networkErrorLayout.setVisibility(View.GONE);
					// Unlike the onCreate client, this one records failures in loadFailed and
					// shows the WebView again in onPageFinished only when the load did not fail.
					this.webView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
							try {
								System.out.println("w3url:" + url);
								if ((url.substring(url.length() - 4,
										url.length()).equals(".apk"))
										|| (url.substring(url.length() - 4,
										url.length()).equals(".zip"))) {
									Intent intent = new Intent("android.intent.action.VIEW",
											Uri.parse(url));
									CommonOtherWebActivity.this.startActivity(intent);
								}
								Uri linkUri;
								if ((!url.startsWith("http:"))
										&& (!url.startsWith("https:"))) {
									linkUri = Uri.parse(url);
									Intent intent = new Intent("android.intent.action.VIEW", linkUri);
									CommonOtherWebActivity.this.startActivity(intent);
									return true;
								}
								if (NewsForumDetailActivity.isForumUrl(CommonOtherWebActivity.this.linkUrl) && !NewsForumDetailActivity.isForumUrl(url)) {
									openOtherWeb(url);
									return true;
								}
								view.loadUrl(url);
								return false;
							} catch (Exception e) {
							}
							// Any exception cancels the navigation.
							return true;
						}

						@Override
						public void onPageStarted(WebView view, String url,
												  Bitmap favicon) {
							super.onPageStarted(view, url, favicon);
							CommonOtherWebActivity.this.loadFailed = Boolean.valueOf(false);
						}

						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							try {
								CookieManager.getInstance();
								if (!CommonOtherWebActivity.this.loadFailed.booleanValue())
									CommonOtherWebActivity.this.webView.setVisibility(View.VISIBLE);
								CommonOtherWebActivity.this.showProgress(false);
							} catch (Exception e) {
							}
						}

						@Override
						public void onReceivedError(WebView view, int errorCode,
													String description, String failingUrl) {
							super.onReceivedError(view, errorCode, description,
									failingUrl);

							try {
								CommonOtherWebActivity.this.webView.setVisibility(View.GONE);
								CommonOtherWebActivity.this.commTitleLayout.setVisibility(View.GONE);
								CommonOtherWebActivity.this.networkErrorLayout.setVisibility(View.VISIBLE);
								CommonOtherWebActivity.this.loadFailed = Boolean.valueOf(true);
								CommonOtherWebActivity.this.showProgress(false);
							} catch (Exception e) {
							}
						}
					});
					// Reloads under the new client, so the next onPageFinished or onReceivedError
					// decides which of the page and the error panel is visible.
					this.webView.reload();
				} else {
					showToast("网络不可用!");
				}
				break;
			case R.id.title_iv_back:
				// The back icon follows the same rules as the back key: NavActivity in launch-ad
				// mode, otherwise WebView history first.
				if (startAdType.equals("start_ad")) {
					startActivityAnimated(NavActivity.class);
					finish();
				} else {
					if (this.webView.canGoBack()) {
						LogUtil.log("title_iv_back cangoback");
						this.webView.goBack();
					} else {
						finishWithAnimation();
					}
				}
				break;
			case R.id.no_title_network_reload_iv_close:
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed without further action; others go to the superclass.
		return (item.getItemId() == R.id.action_settings)
				|| (super.onOptionsItemSelected(item));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri result;
		// An OK picker result stores the "select_result" list and starts the uploads; the return
		// skips the other branches.
		if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
			try {
				this.selectedPaths = data.getStringArrayListExtra("select_result");
				processSelectedImages();
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (Build.VERSION.SDK_INT >= 21) {
			if ((requestCode == REQUEST_SELECT_FILE) && (this.uploadMessage != null)) {
				this.uploadMessage
						.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
				this.uploadMessage = null;
			}
		} else if (requestCode == 2) {
			if (this.legacyUploadCallback != null) {
				// A missing intent or a result that is not OK is passed on as null, so the page's
				// request still completes.
				result = (data == null) || (resultCode != RESULT_OK) ? null : data.getData();
				this.legacyUploadCallback.onReceiveValue(result);
				this.legacyUploadCallback = null;
			}
		} else
			Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void toLoginAndOtherLink() {
		// Only logs the current link.
		LogUtil.log("toLoginAndOtherLink() " + this.linkUrl);
	}

	@JavascriptInterface
	public void toMeOherActivity(String uid) {
		// Opens a profile only when the uid differs from the logged-in user's own.
		if (!TextUtils.equals(uid, getUid())) {
			Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
			intent.putExtra("OtherId", uid);
			startActivity(intent);
		}
	}

	@JavascriptInterface
	public void toSaveBitmap(String url) {
		// Downloads and saves the image only when the network is available; otherwise a toast is
		// shown.
		if (baseUtil.isNetworkAvailable(getApplicationContext()))
			BitMapInfo.downLoadBitmap(this, url);
		else
			showToast("网络不可用！");
	}

	@JavascriptInterface
	public void toLogin() {
		requireLogin();
	}

	@JavascriptInterface
	public void toback() {
		LogUtil.log("toback");
		// Mirrors the back key: NavActivity in launch-ad mode, otherwise the screen finishes.
		if (this.startAdType.equals("start_ad")) {
			startActivityAnimated(NavActivity.class);
			finish();
		} else {
			finishWithAnimation();

		}
	}

	@JavascriptInterface
	public void tomain() {
		startActivityAnimated(NavActivity.class);
		finish();
	}

	@JavascriptInterface
	public String getLocation() {
		// Returns the location string straight to the page's script.
		return AMapLovcationUtil.getAmapLocation(getApplicationContext());
	}

	@JavascriptInterface
	public void shareText(String title, String url, String iconUrl) {
		// Bridge methods run on a WebView background thread, so the popup is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initPopupWindow(title, url, iconUrl);
			}
		});
	}

	@JavascriptInterface
	public void hello(boolean compress) {
		// Stored for processSelectedImages, which runs when the picker's result returns.
		this.compressImages = compress;

		Intent intent = new Intent(this, MultiImageSelectorActivity.class);

		intent.putExtra("show_camera", true);

		// The picker allows up to 9 images, with the camera offered.
		intent.putExtra("max_select_count", 9);

		intent.putExtra("select_count_mode", 1);

		startActivityForResult(intent, REQUEST_IMAGE);
	}

	// Saves each selected image as jpg and uploads it as base64; uploadedPaths holds the index until the upload answers or fails
	private void processSelectedImages() throws IOException {
		// The list and total are reset under the lock before any new request is queued.
		synchronized (this.uploadLock) {
			this.uploadedPaths = new ArrayList<String>();
			this.totalFileSize = 0;
		}
		Bitmap picBit;
		for (int i = 0; i < this.selectedPaths.size(); i++) {
			String selectedPath = this.selectedPaths.get(i);
			if (this.compressImages) {
				picBit = BitMapInfo.revitionImageSize(selectedPath);
			} else {
				picBit = BitMapInfo.originalrevitionImageSize(selectedPath);
			}
			// Example: "/dir/IMG_1.png" gives "IMG_1", which is saved and then read back from
			// FileUtils.SDPATH + "IMG_1.jpg".
			String fileName = selectedPath.substring(selectedPath.lastIndexOf("/") + 1, selectedPath.lastIndexOf("."));
			if (this.compressImages) {
				FileUtils.saveBitmap(picBit, ""+fileName);
			} else {
				FileUtils.originalsaveBitmap(picBit, ""+fileName);
			}
			this.currentImagePath = FileUtils.SDPATH+fileName + ".jpg";

			// The saved jpg, not the original file, is what gets base64-encoded and uploaded.
			String base64 = BitMapInfo.imgToBase64(this.currentImagePath, null);
			// Queuing the request and adding its slot under one lock means a reply, which also
			// takes the lock, always finds its index in the list.
			synchronized (this.uploadLock) {
				uploadImage(base64, ""+i);
				this.uploadedPaths.add(""+i);
			}
		}
	}

	/**
	 * Called from messageHandler on the main thread, which loadUrl needs.
	 */
	public void toJsPaths(String paths) {
		this.webView.getSettings().setSavePassword(false);
		if (paths != null) {
			// Backslashes and single quotes are escaped so the value stays inside the
			// single-quoted script argument; a null argument is written as the text null.
			paths = paths.replace("\\", "\\\\").replace("'", "\\'");
		}
		this.webView.loadUrl("javascript:appendImage('" + paths + "')");
	}

	@JavascriptInterface
	public void toCanves() {
		Intent intent = new Intent(this, CanvesActivity.class);
		startActivityForResult(intent, REQUEST_CANVES);
	}

	/**
	 * Posts one base64 image with its index as th; the reply's th picks which slot gets its
	 * attachment.
	 */
	private void uploadImage(String imgs, String th) {
		newCall(new FormBody.Builder()
				.add("mod", "upload")
				.add("type", "postBase64")
				.add("imgs", imgs)
				.add("th", th)
				.build()
		).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				int allUploaded = 1;
				synchronized (CommonOtherWebActivity.this.uploadLock) {
					try {
						// a picture whose upload failed or was refused is left empty, so the page still gets the others
						CommonOtherWebActivity.this.uploadedPaths.set(Integer.parseInt(th), "");
						for (int k = 0; k < CommonOtherWebActivity.this.uploadedPaths.size(); k++) {
							// Same completion test as onResponse: a slot of length 1 is still
							// pending.
							if (CommonOtherWebActivity.this.uploadedPaths.get(k).length() == 1)
								allUploaded = 0;
						}
						// Comparing sizes keeps the page from being told while
						// processSelectedImages is still adding slots.
						if ((CommonOtherWebActivity.this.uploadedPaths.size() == CommonOtherWebActivity.this.selectedPaths.size())
								&& (allUploaded != 0)) {
							CommonOtherWebActivity.this.messageHandler.sendEmptyMessage(1);
						}
					} catch (Exception ex) {
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int allUploaded = 1;
				Gson gson = new Gson();
				try {
					String body = response.body().string();
					synchronized (CommonOtherWebActivity.this.uploadLock) {
						// Each reply is expected to carry result.th, result.attachment and
						// result.file_size.
						CommonOtherWebActivity.this.upLoadResult = gson.fromJson(
								body, UpLoadBean.class);
						CommonOtherWebActivity.this.uploadItem = CommonOtherWebActivity.this.upLoadResult.result;
						CommonOtherWebActivity.this.uploadedPaths.set(CommonOtherWebActivity.this.uploadItem.th,
								CommonOtherWebActivity.this.uploadItem.attachment);
						// Only successful replies add to the total.
						CommonOtherWebActivity.this.totalFileSize = (CommonOtherWebActivity.this.totalFileSize + CommonOtherWebActivity.this.uploadItem.file_size);
						// An entry of length 1 is still a pending index, not an uploaded attachment
						for (int k = 0; k < CommonOtherWebActivity.this.uploadedPaths.size(); k++) {
							if (CommonOtherWebActivity.this.uploadedPaths.get(k).length() == 1)
								allUploaded = 0;
						}
						if ((CommonOtherWebActivity.this.uploadedPaths.size() == CommonOtherWebActivity.this.selectedPaths.size())
								&& (allUploaded != 0)) {
							CommonOtherWebActivity.this.messageHandler.sendEmptyMessage(1);
						}
					}
				} catch (Exception e) {
					// Any read, parse or slot error, including a reply without a result, is
					// treated as a failure of the index sent with this request.
					onFailure(call, null);
				}
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates stop whenever the screen is no longer visible; errors, such as a
		// missing client, are ignored.
		try {
			this.mLocationClient.stopLocation();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			if (this.webView != null) {
				// The WebView is paused through reflection and the flag set; on API 11 and later
				// onPause is also called directly.
				this.webView.getClass().getMethod("onPause").invoke(this.webView, (Object[])null);
				webViewPaused = true;
			}

			if (Build.VERSION.SDK_INT >= 11) {
				this.webView.onPause();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Undoes the registration from onResume.
		unregisterReceiver(refreshReceiver);

		try {
			setConfigCallback(null);
			// Child views are removed before destroy, then the location client is released and the
			// fields are cleared; any failure is ignored.
			this.webView.removeAllViews();
			this.webView.destroy();
			this.mLocationClient.onDestroy();
			this.webView = null;
			this.selectedPaths = null;
			this.uploadedPaths = null;
			System.gc();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh");
		// The receiver is registered on every resume, so the refresh action reaches this screen
		// only after it has resumed.
		registerReceiver(refreshReceiver, filter);


		try {
			if(webViewPaused) {
				if (this.webView != null) {
					// Resumes only a WebView that onPause paused.
					this.webView.getClass().getMethod("onResume").invoke(this.webView, (Object[])null);
				}
				webViewPaused = false;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears every session and stored cookie, then writes uid and token cookies for the given URL
	 * and syncs them; any exception is ignored.
	 */
	public static void syncCookie(Context context, String url, String uid, String token) {
		try {
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();
			cookieManager.getCookie(url);
			cookieManager.setCookie(url, "uid=" + uid);
			cookieManager.setCookie(url, "token=" + token);
			CookieSyncManager.getInstance().sync();
			cookieManager.getCookie(url);
		} catch (Exception e) {
		}
	}
}
