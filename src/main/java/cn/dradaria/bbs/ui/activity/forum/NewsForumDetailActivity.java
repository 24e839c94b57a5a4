/*
 * Shows one forum thread in a WebView wrapped by native title, bottom-action and comment-composer
 * bars, and registers this activity with the page's JavaScript under the name "nubia" so the page
 * can open screens, start replies, share, and hide or show the bars. Native HTTP calls built with
 * newCall fetch the thread's counts and share data, toggle collection and likes, and upload
 * images. Their callbacks run off the main thread, store results in fields and post numbered
 * messages to the handler, which updates the views for those results. A reply is posted through
 * the page: the composer text, comma-joined attachment ids, location and reply target go to the
 * page function app_submit_message. The share dialog sends the thread link through the WeChat,
 * Weibo and QQ SDKs, the system share sheet, the clipboard or a browser.
 */
package cn.dradaria.bbs.ui.activity.forum;

import okhttp3.Call;
import okhttp3.Callback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.FormBody;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.EmojiGridAdapter;
import cn.dradaria.bbs.adapter.EmojiPagerAdapter;
import cn.dradaria.bbs.adapter.ForumDetailPicAdapter;
import cn.dradaria.bbs.base.BaseNewsForumActivity;
import cn.dradaria.bbs.bean.ForumCollectionBean;
import cn.dradaria.bbs.bean.ForumCommonBean;
import cn.dradaria.bbs.bean.ForumLookGvBean;
import cn.dradaria.bbs.bean.ForumRecommendBean;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.listener.BasicPermissionListener;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.CanvesActivity;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.common.CommonOtherWebActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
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
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.keyboard.KeyboardUtil;
import cn.dradaria.bbs.wxapi.WXActivityRegistry;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager.OnPageChangeListener drives the dots under the emoji pager,
 * GestureDetector.OnGestureListener supplies the swipe-back in onFling, and
 * BasicPermissionListener receives the location permission outcomes used to push a location into
 * the page.
 */
public class NewsForumDetailActivity extends BaseNewsForumActivity implements ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, BasicPermissionListener {
	private TextView replyCount, zanCount;
	private LinearLayout commentLayout, zanLayout;
	private ImageView zanIcon;
	private TextView shareButton, collectionButton, copyLinkButton, browserLinkButton, reportButton;
	private RelativeLayout contentLayout;
	private RelativeLayout rootLayout;
	private WebView webView;
	private LinearLayout noNetworkLayout;
	private TextView reloadText;
	private ImageView noNetworkCloseIv;
	/**
	 * Holds the value returned by the drawing screen; the same value is also handed straight to
	 * uploadCanvasImage.
	 */
	private String canvasImagePath;
	private UpLoadBean uploadResult;
	private UpLoadBean.LoadBean uploadData;
	private View customView;
	private FrameLayout fullscreenHolder;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Running total of the file_size values reported by successful image uploads.
	 */
	private int uploadedSize;
	private String savedImagePath;

	/**
	 * Filled by loadThreadInfo on an HTTP callback thread, and only when the server answers with
	 * errCode 0. It stays null until then, which is why the share, copy-link and browser buttons
	 * check it first.
	 */
	private ForumCommonBean threadInfo;
	private ForumCollectionBean collectionResult;
	private ForumRecommendBean recommendResult;
	private ForumDetailPicAdapter picAdapter;
	private EmojiPagerAdapter emojiPagerAdapter;
	/**
	 * Parallel to emojiCodes: the icon at index i is shown for the code at index i. Both arrays
	 * are filled by handler message 109.
	 */
	private int[] emojiIcons;
	private String[] emojiCodes;
	/**
	 * Both values are sent to the page as the netModel and picModel query parameters.
	 */
	private String netType, picModel;
	private IntentFilter refreshFilter = null;
	/**
	 * Reset in onPageStarted and set in onReceivedError. onKeyDown and the reload client's
	 * onPageFinished read it to tell a failed page from a good one.
	 */
	private Boolean pageError = false;
	/**
	 * Thumbnail URL of the pending share, stored before handler message 68 prefetches it into
	 * shareBitmap.
	 */
	private String shareImageUrl = "";
	private PopupWindow releasePopup;

	/**
	 * Must equal the "case 10" in onRequestPermissionsResult, which resumes the image download
	 * that asked for storage access.
	 */
	public int EXTERNAL_STORAGE_REQ_CODE = 10;
	private String savePicUrl = "";
	/**
	 * Match-parent parameters shared by the fullscreen video holder and the video view placed
	 * inside it.
	 */
	protected final FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

	/**
	 * Set by toOtherLink before it opens the authentication page, so that onResume reloads the
	 * thread once the user returns.
	 */
	private boolean needReload = false;
	GestureDetector gestureDetector;

	private RelativeLayout titleLayout;
	private LinearLayout bottomCommentLayout;
	private ImageView backIcon;
	private TextView titleText;
	private ImageView mustIcon;
	private RelativeLayout mustLayout;

	private RelativeLayout bottomCommentRl;
	private TextView releaseText;
	private RelativeLayout commentInputLayout;

	private ImageView addIcon, lookIcon;
	private EditText commentEdit;
	private ImageView postIcon;

	private LinearLayout addMustLayout;
	private LinearLayout locationLayout;
	private TextView locationText;
	private GridView picGrid;
	private LinearLayout picLayout;
	private LinearLayout locationBtnLayout;
	private LinearLayout canvesLayout;
	private LinearLayout friendsLayout;
	private LinearLayout lookLayout;
	private ViewPager imageViewPager;
	private LinearLayout pointContainer;

	/**
	 * Placeholder thread id that is used only when the starting intent carries no "tid" extra.
	 */
	private String tid = "1";

	private String lubanDemoTag = "luban_circle_demo";

	/**
	 * Request codes for the image picker and the drawing screen. onActivityResult tells the two
	 * results apart by these values.
	 */
	public final int REQUEST_IMAGE = 21;
	public final int REQUEST_CANVES = 22;
	/**
	 * Replaced as a whole by the picker's "select_result" list. Its size is the number of upload
	 * slots that uploadImage waits for.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	private List<String> tempPaths = new ArrayList<String>();

	private final int defaultPage = 1;
	/**
	 * Only "" and "topic" make loadWebPage load anything, and both load the same thread URL.
	 */
	private String forumType = "";

	/**
	 * One slot per selected image. A slot starts as its own index ("0", "1", ...), becomes the
	 * uploaded host on success, or "" on failure. A slot whose text is one character long is still
	 * pending, which works because the picker allows at most 9 images, so indices stay single
	 * digits. Example with 3 images: ["0","1","2"], then ["h0","h1","2"] is still waiting on slot
	 * 2.
	 */
	private List<String> uploadedThumbs = new ArrayList<String>();
	/**
	 * picHosts and picAttachments grow in step, one entry per uploaded picture, so deletePicList
	 * can remove the same index from both.
	 */
	private List<String> picHosts = new ArrayList<String>();
	private List<String> picAttachments = new ArrayList<String>();
	/**
	 * The attachments joined with a trailing comma, for example "a1,a2,". It is sent to the page
	 * as is when a reply is posted.
	 */
	private String picsPath = "";
	private List<GridView> emojiViews = new ArrayList<GridView>();

	/**
	 * Query flag for the page: "1" when AppUtil.getIsnotifynew reports night mode, otherwise "0".
	 */
	private String nightMode = "0";

	/**
	 * Equals "start_ad" when the activity was opened from the start advert. In that case, leaving
	 * goes to NavActivity instead of only finishing.
	 */
	private String startFrom = "";

	/**
	 * Set in onPause after pausing the WebView through reflection, so that onResume resumes it
	 * once and then clears the flag.
	 */
	private boolean webNeedsResume = false;

	/**
	 * Last two characters of the cookie string for the most recently finished URL. onKeyDown lets
	 * the page handle back only when this equals "ok".
	 */
	private String cookieTail = "";

	/**
	 * Post id and author name of the floor being answered. Empty strings mean the reply goes to
	 * the thread itself.
	 */
	private String replyPid = "", replyAuthor = "";


	/**
	 * Hands the comma-joined attachment list to the page's appendImage function. Handler message 2
	 * calls it on the main thread.
	 */
	public void toJsPaths(String s) {
		LogUtil.log("toJsPaths paths " + s);
		webView.getSettings().setSavePassword(false);
		webView.loadUrl("javascript:appendImage('" + s + "')");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_news_forum_detail;
	}

	@Override
	protected void initData() {
		// Makes the status bar fully transparent (alpha 0).
		StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initViews must bind webView before anything touches it, and
		// readIntentExtras must set tid and forumType before startLoading builds the request and
		// the URL.
		super.onCreate(savedInstanceState);
		// Both branches make the same request with code 1, which has no case in
		// onRequestPermissionsResult. The answer is only read later, through checkSelfPermission,
		// when the location button is tapped.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
			}
		}

		initViews();
		readIntentExtras();
		startLoading();
		// Compatibility mode lets this HTTPS page load some plain-HTTP resources, such as images,
		// instead of blocking them all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Messages 101 and 109 are queued and run after onCreate returns. They apply night colours
		// and fill the emoji arrays.
		handler.sendEmptyMessage(101);
		gestureDetector = new GestureDetector(this, this);
		// Replaces the WebView's default client. A second client with slightly different behaviour
		// is installed when the user taps reload on the no-network panel.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					// Checks the last four characters for a download link, which is then handed to
					// the system viewer. A URL shorter than four characters throws here, and the
					// catch below turns that into "handled".
					if (url.substring(url.length() - 4, url.length()).equals(".apk") || url.substring(url.length() - 4, url.length()).equals(".zip")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
					// Web links on the forum host stay in this WebView, and other web links open
					// in CommonOtherWebActivity. Any other scheme goes to the system; if no app
					// can take it, startActivity throws and the exception is swallowed.
					if (url.startsWith("http:") || url.startsWith("https:")) {
						System.out.println("url:" + url);
						if (isForumUrl(url)) {
							view.loadUrl(url);
						} else {
							openOtherWeb(url);
						}
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					}
				} catch (Exception e) {
				}

				// Returning true tells the WebView not to navigate by itself. Forum pages still
				// load, because of the explicit view.loadUrl above.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				pageError = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					CookieManager cookieManager = CookieManager.getInstance();
					// If the URL has no cookies, getCookie returns null and this line throws, so
					// showProgress(false) is skipped. The spinner is then hidden by
					// onProgressChanged reaching 100.
					cookieTail = cookieManager.getCookie(url).substring(cookieManager.getCookie(url).length() - 2);
					showProgress(false);
				} catch (Exception e) {
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				try {
					// Swaps the page for the no-network panel. setGoneBottomRl(true) posts message
					// 8, which also hides both bottom bars.
					titleLayout.setVisibility(View.GONE);
					webView.setVisibility(View.GONE);
					noNetworkLayout.setVisibility(View.VISIBLE);
					setGoneBottomRl(true);
					pageError = true;
					showProgress(false);
				} catch (Exception e) {
				}
			}

			@Nullable
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}
		});

		// Replaces the plain WebChromeClient set in initViews. This one supports HTML5 fullscreen
		// video and hides the spinner at full progress.
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public View getVideoLoadingProgressView() {
				// Empty full-size frame that the WebView shows while a video is preparing.
				FrameLayout frameLayout = new FrameLayout(NewsForumDetailActivity.this);
				frameLayout.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				return frameLayout;
			}

			@Override
			public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
				showCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress is reported from 0 to 100; only the final 100 hides the spinner.
				if (newProgress == 100) {
					showProgress(false);
				}
			}
		});
		handler.sendEmptyMessage(109);
	}

	/**
	 * Only one fullscreen view at a time: a second request is answered at once by telling its
	 * callback that the view is already hidden. Otherwise the video view is wrapped in a black
	 * FullscreenHolder laid over the whole decor view, and the callback is kept for
	 * hideCustomView.
	 */
	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		getWindow().getDecorView();
		FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
		fullscreenHolder = new FullscreenHolder(this);
		fullscreenHolder.addView(view, fullParams);
		decor.addView(fullscreenHolder, fullParams);

		customView = view;
		// setFullScreen(false) adds FLAG_FULLSCREEN, so the status bar disappears while the video
		// plays.
		setFullScreen(false);
		customViewCallback = callback;
	}

	/**
	 * Reverses showCustomView in the opposite order: the window flag is cleared, the holder is
	 * removed, and only then is the WebView told through the saved callback that the custom view
	 * is gone.
	 */
	private void hideCustomView() {
		if (customView == null) {
			return;
		}
		setFullScreen(true);
		FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
		decor.removeView(fullscreenHolder);
		fullscreenHolder = null;
		customView = null;
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Highlights the dot whose index equals the selected page and resets all the others.
		// Example: selecting page 1 of 2 gives dots default, highlighted.
		int size = pointContainer.getChildCount();
		for (int ii = 0; ii < size; ii++) {
			pointContainer.getChildAt(ii).setBackgroundResource(position == ii ? R.mipmap.content_yingdaoye_check_hig : R.mipmap.content_yingdaoye_check_default);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Builds exactly two dots, matching the two emoji grids. Each dot is 25x25 px, the second has
	 * a 48 px left margin, and the first starts highlighted because the pager opens on page 0.
	 */
	private void initIndicator() {
		try {
			pointContainer.removeAllViews();
			for (int i = 0; i < 2; i++) {
				View view = new View(this);
				view.setBackgroundResource(R.mipmap.content_yingdaoye_check_default);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(25, 25);
				if (i != 0) {
					layoutParams.leftMargin = 48;
				} else {
					view.setBackgroundResource(R.mipmap.content_yingdaoye_check_hig);
				}
				pointContainer.addView(view, layoutParams);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * The mask is always FLAG_FULLSCREEN, so the flag is set or cleared. enable=true clears it
	 * (bits 0) and enable=false sets it, which is the reverse of what the parameter name suggests.
	 */
	private void setFullScreen(boolean enable) {
		int bits = 0;
		if (!enable) {
			bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		getWindow().setFlags(bits, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void startLoading() {
		// The native counts request runs in the background while the page loads; its answer
		// arrives later through handler message 3.
		loadThreadInfo();
		loadWebPage();
		showProgress(true);
	}

	private void readIntentExtras() {
		// "forum" is read only when "tid" is also present. Without a tid, the default tid and an
		// empty forumType are used.
		if (getIntent().hasExtra("tid")) {
			tid = getIntent().getStringExtra("tid");
			if (getIntent().hasExtra("forum")) {
				forumType = getIntent().getStringExtra("forum");
			}
		}

		// Anything that baseUtil.isWifi does not report as Wi-Fi is sent to the page as "3g".
		if (baseUtil.isWifi(getApplicationContext())) {
			netType = "wifi";
		} else {
			netType = "3g";
		}

		if (getIntent().hasExtra("start_ad")) {
			startFrom = getIntent().getStringExtra("start_ad");
		}

		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			nightMode = "1";
		}

		// Picture-mode preference, defaulting to "1" when it was never stored.
		picModel = PrefsUtil.getString2(getApplicationContext(), "PIC_MODEL", "1");
	}

	/**
	 * Binds every view and routes taps on the title, bottom bar, composer, more-menu and
	 * no-network panel to this activity's onClick, which switches on the view id.
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.detail_rl_all);
		contentLayout = (RelativeLayout) findViewById(R.id.a_rl_all);
		webView = (WebView) findViewById(R.id.detail_wv);

		titleLayout = (RelativeLayout) findViewById(R.id.forum_title_rl);
		backIcon = (ImageView) findViewById(R.id.forum_title_iv_back);
		titleText = (TextView) findViewById(R.id.forum_title_tv_center);

		mustIcon = (ImageView) findViewById(R.id.forum_title_iv_must);
		mustLayout = (RelativeLayout) findViewById(R.id.forum_title_rl_must);

		bottomCommentLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_ll);

		bottomCommentRl = (RelativeLayout) findViewById(R.id.forum_bottom_comment_rl);
		releaseText = (TextView) findViewById(R.id.forum_bottom_comment_tv_release);
		commentInputLayout = (RelativeLayout) findViewById(R.id.forum_bottom_comment_input_rl);

		addIcon = (ImageView) findViewById(R.id.forum_bottom_comment_input_iv_add);
		lookIcon = (ImageView) findViewById(R.id.forum_bottom_comment_input_iv_look);
		commentEdit = (EditText) findViewById(R.id.forum_bottom_comment_input_et);
		postIcon = (ImageView) findViewById(R.id.forum_bottom_comment_input_iv_post);

		addMustLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_add_must);
		locationLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_loccation);
		locationText = (TextView) findViewById(R.id.forum_bottom_comment_input_tv_loccation);
		picGrid = (GridView) findViewById(R.id.forum_bottom_comment_input_gv);
		picLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_pic);
		locationBtnLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_v_Location);
		canvesLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_ty);
		friendsLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_friends);
		lookLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_ll_look);
		imageViewPager = (ViewPager) findViewById(R.id.forum_bottom_comment_input_viewpager);
		pointContainer = (LinearLayout) findViewById(R.id.forum_bottom_comment_input_point_container);

		replyCount = (TextView) findViewById(R.id.forum_bottom_comment_tv_res);
		zanCount = (TextView) findViewById(R.id.forum_bottom_comment_tv_zan);

		commentLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_ll_pl);
		zanLayout = (LinearLayout) findViewById(R.id.forum_bottom_comment_ll_zan);
		zanIcon = (ImageView) findViewById(R.id.forum_bottom_comment_iv_zan);

		shareButton = (TextView) findViewById(R.id.forum_title_tv_share);
		collectionButton = (TextView) findViewById(R.id.forum_title_tv_collection);
		copyLinkButton = (TextView) findViewById(R.id.forum_title_tv_copy_link);
		browserLinkButton = (TextView) findViewById(R.id.forum_title_tv_browser_link);
		reportButton = (TextView) findViewById(R.id.forum_title_tv_report);

		noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_reload_ll);
		noNetworkCloseIv = (ImageView) findViewById(R.id.no_network_reload_iv_close);
		reloadText = (TextView) findViewById(R.id.no_network_reload_tv_reloading);
		// Placeholder chrome client, replaced in onCreate by the one that handles fullscreen video
		// and progress.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());
		noNetworkCloseIv.setOnClickListener(this);
		reloadText.setOnClickListener(this);



		backIcon.setOnClickListener(this);
		mustIcon.setOnClickListener(this);
		mustLayout.setOnClickListener(this);

		releaseText.setOnClickListener(this);
		addIcon.setOnClickListener(this);
		lookIcon.setOnClickListener(this);
		postIcon.setOnClickListener(this);
		picLayout.setOnClickListener(this);
		locationBtnLayout.setOnClickListener(this);
		canvesLayout.setOnClickListener(this);
		friendsLayout.setOnClickListener(this);
		imageViewPager.setOnPageChangeListener(this);
		commentInputLayout.setOnClickListener(this);

		shareButton.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		copyLinkButton.setOnClickListener(this);
		browserLinkButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);

		commentLayout.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		postIcon.setOnClickListener(this);

		// Tapping or focusing the text field closes the emoji panel, so the panel and the soft
		// keyboard are never both open.
		commentEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lookLayout.setVisibility(View.GONE);
			}
		});
		commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				lookLayout.setVisibility(View.GONE);
			}
		});

		// The composer starts hidden. The release button, setReply and handler messages 6 and 9
		// are what open it.
		commentInputLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return false;
	}

	/**
	 * Swipe thresholds are 250 px. Only a rightward swipe acts, and only if the vertical drift is
	 * within ±250 px. Example: start (100,500), end (400,600) gives dx 300 > 250 and dy −100, so
	 * it goes back. The other three directions are left empty.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float x1 = e1.getX();
		float x2 = e2.getX();
		float y1 = e1.getY();
		float y2 = e2.getY();

		if (x1 - x2 > 250 && Math.abs(velocityX) > 0) {

		} else if (x2 - x1 > 250 && Math.abs(velocityX) > 0) {
			if (y1 - y2 <= 250 && y1 - y2 >= -250) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					// With no WebView history, the page's own slideLeftBackPre function decides
					// what going back means.
					webView.getSettings().setSavePassword(false);
					webView.loadUrl("javascript:slideLeftBackPre()");
				}
			}
		} else if (y1 - y2 > 250 && Math.abs(velocityY) > 0) {

		} else if (y2 - y1 > 250 && Math.abs(velocityY) > 0) {

		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {

	}

	/**
	 * The logged URL masks uid and token, and the loaded URL sends them blank. The page also
	 * receives the device model, the build display string, the network type, night mode, picture
	 * mode and a version number.
	 */
	private void loadWebPage() {
		if (forumType.equals("")) {
			System.out.println("帖子详情：https://bbs.community.example/forum.php?mod=app_thread_detail_new&tid=" + tid + "&uid=***&token=***" + "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picModel + "&version=2.2.2");
			initWeb(webView, "https://bbs.community.example/forum.php?mod=app_thread_detail_new&tid=" + tid + "&uid= &token= &model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picModel + "&version=2.2.2");
		} else if (forumType.equals("topic")) {
			LogUtil.log("https://bbs.community.example/forum.php?mod=app_thread_detail_new&tid=" + tid + "&uid=***&token=***" + "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picModel + "&version=2.2.2");
			initWeb(webView, "https://bbs.community.example/forum.php?mod=app_thread_detail_new&tid=" + tid + "&uid= &token= &model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picModel + "&version=2.2.2");
		}
		// Registers this activity under the name "nubia", making every @JavascriptInterface method
		// below callable from the page.
		webView.addJavascriptInterface(this, "nubia");
	}

	// Pages of the forum itself are shown with the "nubia" interface, in this WebView and in CommonOtherWebActivity
	public static boolean isForumUrl(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase("bbs.community.example");
	}

	// Other web pages are opened in their own activity
	private void openOtherWeb(String url) {
		// An empty "toptitle" extra is passed, so the title is left to CommonOtherWebActivity.
		Intent intent = new Intent(getApplicationContext(), CommonOtherWebActivity.class);
		intent.putExtra("link", url);
		intent.putExtra("toptitle", "");
		startActivityAnimated(intent);
	}

	// Escapes text for use inside a single-quoted JavaScript string literal
	private static String escapeJs(String text) {
		// Backslashes must be doubled first; otherwise the backslashes added before quotes and
		// newlines would be doubled again. Example: it's becomes it\'s. A null argument becomes
		// the text "null".
		return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Requires network, then a login (uid and token), then maps the stored
			// "Authentication" value. "0" and "1" open the composer, and only "1" raises the
			// keyboard. "-2" shows the verification dialog, and "-1" opens AuthenticationActivity
			// with page_type "2". Any other value leaves auth at −1 and nothing happens.
			case R.id.forum_bottom_comment_tv_release:
				if (mustLayout.getVisibility() == View.VISIBLE) {
					mustLayout.setVisibility(View.GONE);
				}
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken2())) {
						int auth = -1;
						switch (PrefsUtil.getString2(getApplicationContext(), "Authentication", "")) {
							case "0":
								auth = 0;
								break;
							case "-2":
								auth = 1;
								break;
							case "-1":
								auth = 2;
								break;
							case "1":
								auth = 3;
								break;
						}
						switch (auth) {
							case 0:
								bottomCommentLayout.setVisibility(View.GONE);
								commentInputLayout.setVisibility(View.VISIBLE);
								break;
							case 1:
								showAuthDialog();
								break;
							case 2:
								Intent nextIntent = new Intent(getApplicationContext(), AuthenticationActivity.class);
								nextIntent.putExtra("page_type", "2");
								startActivity(nextIntent);
								break;
							case 3:
								bottomCommentLayout.setVisibility(View.GONE);
								commentInputLayout.setVisibility(View.VISIBLE);
								KeyboardUtil.showSoftInput(commentEdit);
								break;
						}
					} else {
						requireLogin();
					}
				} else {
					showToast("网络不给力，请稍后重试");
				}
				break;
			case R.id.forum_bottom_comment_ll_pl:
				if (mustLayout.getVisibility() == View.VISIBLE) {
					mustLayout.setVisibility(View.GONE);
				}
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					// The reply counter does not open a native list; it asks the page to scroll to
					// the replies through app_jump_to_floor.
					webView.loadUrl("javascript:app_jump_to_floor()");
				} else {
					showToast("网络不给力，请稍后重试");
				}
				break;
			case R.id.forum_bottom_comment_ll_zan:
				if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken2())) {
					// The server toggles the like; handler message 19 updates the icon and the
					// count from the answer.
					addRecommend();
				} else {
					requireLogin();
				}
				break;

			case R.id.forum_bottom_comment_input_rl:
				// Tapping the composer's background cancels it: the reply target is dropped, the
				// bottom bar is toggled, the panels and keyboard are hidden, and message 7
				// restores the default hint.
				replyPid = "";
				replyAuthor = "";
				if (bottomCommentLayout.getVisibility() == View.VISIBLE) {
					bottomCommentLayout.setVisibility(View.GONE);
				} else {
					bottomCommentLayout.setVisibility(View.VISIBLE);
				}
				commentInputLayout.setVisibility(View.GONE);
				lookLayout.setVisibility(View.GONE);
				KeyboardUtil.hideSoftInput(this);
				handler.sendEmptyMessage(7);
				break;
			case R.id.forum_bottom_comment_input_iv_add:
				if (addMustLayout.getVisibility() == View.VISIBLE) {
					addMustLayout.setVisibility(View.GONE);
				} else {
					addMustLayout.setVisibility(View.VISIBLE);
				}
				lookLayout.setVisibility(View.GONE);
				break;
			case R.id.forum_bottom_comment_input_iv_look:
				KeyboardUtil.hideSoftInput(this);
				if (lookLayout.getVisibility() == View.VISIBLE) {
					lookLayout.setVisibility(View.GONE);
				} else {
					lookLayout.setVisibility(View.VISIBLE);
					// The emoji pager is built once, on first open. Each of the two 7-column grids
					// receives both parallel arrays and its page index. The arrays are already
					// filled, because message 109 was queued in onCreate.
					if (emojiPagerAdapter == null) {
						emojiPagerAdapter = new EmojiPagerAdapter();
						imageViewPager.setAdapter(emojiPagerAdapter);
						for (int i = 0; i < 2; i++) {
							GridView gridView = new GridView(this);
							EmojiGridAdapter adapter = new EmojiGridAdapter(this, new ForumLookGvBean(emojiIcons, emojiCodes), i);
							gridView.setNumColumns(7);
							gridView.setVerticalSpacing(6);
							gridView.setHorizontalSpacing(8);
							gridView.setAdapter(adapter);
							emojiViews.add(gridView);
						}
						emojiPagerAdapter.setPages(emojiViews);
						initIndicator();
					}
					addMustLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.forum_bottom_comment_input_iv_post:
				// Spaces are removed before counting, and more than two characters are required.
				// Example: "a b" becomes "ab", length 2, and is rejected with the toast. The text,
				// location and reply pid are escaped before being embedded; picsPath is passed as
				// is.
				if (!commentEdit.getText().toString().equals("") && commentEdit.getText().toString().replace(" ", "").length() > 2) {
					String location = locationText.getText().toString();
					// A location is sent only while its row is visible. A hidden row sends "" even
					// if text is still set.
					if (locationText.getVisibility() != View.VISIBLE) {
						location = "";
					}
					System.out.println("canvasPic:" + picsPath + "     " + location);


					webView.loadUrl("javascript:app_submit_message('" + escapeJs(commentEdit.getText().toString()) + "','" + picsPath + "','" + escapeJs(location) + "','" + escapeJs(replyPid) + "')");
					// goneInput clears the pictures, reply target, text and location, then shows
					// the bottom bar again.
					goneInput();
				} else {
					showToast("回复内容不能少于3个字");
				}
				break;
			case R.id.forum_bottom_comment_input_ll_pic:
				// The picture button uses the compressing upload path.
				hello(true);
				break;
			case R.id.forum_bottom_comment_input_ll_v_Location:
				// Checks only the current grant; no prompt is shown here. When allowed, the text
				// is filled from getLocation and the location row toggles.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					showToast("请在设置中手动开启应用定位权限");
				} else {
					locationText.setText(getLocation());
					if (locationLayout.getVisibility() == View.VISIBLE) {
						locationLayout.setVisibility(View.GONE);
					} else {
						locationLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.forum_bottom_comment_input_ll_ty:
				toCanves();
				break;
			case R.id.forum_bottom_comment_input_ll_friends:
				Intent friendsIntent = new Intent(getApplicationContext(), ForumMsgChooseActivity.class);
				// The chosen user's "user" extra is appended to the text in onActivityResult under
				// request code 10001.
				startActivityForResult(friendsIntent, 10001);
				break;


			case R.id.forum_title_iv_back:
				// From the start advert the user goes to NavActivity, otherwise this screen only
				// closes. toback and onKeyDown follow the same rule.
				if (startFrom.equals("start_ad")) {
					startActivityAnimated(NavActivity.class);
					finish();
				} else {
					finishWithAnimation();
				}
				break;
			case R.id.forum_title_iv_must:
				if (mustLayout.getVisibility() == View.VISIBLE) {
					mustLayout.setVisibility(View.GONE);
				} else {
					mustLayout.setVisibility(View.VISIBLE);
					// Opening the more-menu also sets its background to fully transparent
					// (0x00000000).
					mustLayout.setBackgroundColor(0x00000000);
				}
				break;
			case R.id.forum_title_rl_must:
				mustLayout.setVisibility(View.GONE);
				break;
			case R.id.forum_title_tv_share:
				if (threadInfo != null) {
					try {
						// If building the share with the picture throws, it is retried with an
						// empty picture URL, which makes the share sheet fall back to the bundled
						// logo.
						initPopupWindow1(threadInfo.shareInfo.text, threadInfo.shareInfo.link, threadInfo.shareInfo.picUrl);
					} catch (Exception e) {
						initPopupWindow1(threadInfo.shareInfo.text, threadInfo.shareInfo.link, "");
					}
				} else {
					showToast("获取数据失败");
				}
				mustLayout.setVisibility(View.GONE);
				break;
			case R.id.forum_title_tv_collection:
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					mustLayout.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken2())) {
						collectThread();
					} else {
						requireLogin();
					}
				} else {
					showToast("网络不给力，请稍后重试");
				}
				break;
			case R.id.forum_title_tv_copy_link:
				if (threadInfo != null) {
					// Copies the thread's share link to the clipboard through the static copy
					// helper, which trims it.
					copy(threadInfo.shareInfo.link, this);
				} else {
					showToast("获取数据失败");

				}
				showToast("复制成功");
				mustLayout.setVisibility(View.GONE);
				break;
			case R.id.forum_title_tv_browser_link:
				if (threadInfo != null) {
					toBrowser(threadInfo.shareInfo.link);
				} else {
					showToast("获取数据失败");
				}
				mustLayout.setVisibility(View.GONE);
				break;
			case R.id.forum_title_tv_report:
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					mustLayout.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken2())) {
						// Same "Authentication" mapping as the release button. "0" and "1" ask the
						// page to open its report form through app_report.
						int auth = -1;
						switch (PrefsUtil.getString2(getApplicationContext(), "Authentication", "")) {
							case "0":
								auth = 0;
								break;
							case "-2":
								auth = 1;
								break;
							case "-1":
								auth = 2;
								break;
							case "1":
								auth = 3;
								break;
						}
						switch (auth) {
							case 0:
								webView.loadUrl("javascript:app_report()");
								break;
							case 1:
								showAuthDialog();
								break;
							case 2:
								Intent nextIntent = new Intent(getApplicationContext(), AuthenticationActivity.class);
								nextIntent.putExtra("page_type", "2");
								startActivity(nextIntent);
								break;
							case 3:
								webView.loadUrl("javascript:app_report()");
								break;
						}
					} else {
						requireLogin();
					}
				} else {
					showToast("网络不给力，请稍后重试");
				}
				break;


			case R.id.no_network_reload_iv_close:
				// Closing the no-network panel leaves the screen.
				finishWithAnimation();
				break;
			//无网络时，点击重连
			case R.id.no_network_reload_tv_reloading:
				// Restores the title and bottom bar, installs a fresh WebViewClient and reloads.
				// The new client differs from the first one: forum links return false,
				// onPageFinished shows the WebView again unless an error occurred, and a load
				// error shows the bottom bar (message 12) instead of hiding it.
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					showProgress(true);
					noNetworkLayout.setVisibility(View.GONE);
					titleLayout.setVisibility(View.VISIBLE);
					setGoneBottomRl(false);
					webView.setWebViewClient(new WebViewClient() {

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							boolean handled = true;
							try {
								if (url.substring(url.length() - 4, url.length()).equals(".apk") || url.substring(url.length() - 4, url.length()).equals(".zip")) {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(intent);
								}
								//如果是网页链接，就直接加载；否则通过Intent的形式启动相关组件
								if (url.startsWith("http:") || url.startsWith("https:")) {
									if (isForumUrl(url)) {
										view.loadUrl(url);
										// Forum links report not overridden, while links opened
										// elsewhere keep handled = true.
										handled = false;
									} else {
										openOtherWeb(url);
									}
								} else {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(intent);
								}
							} catch (Exception e) {
							}
							return handled;
						}

						@Override
						public void onPageStarted(WebView view, String url, Bitmap favicon) {
							super.onPageStarted(view, url, favicon);
							pageError = false;
						}

						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							try {
								CookieManager cookieManager = CookieManager.getInstance();
								cookieTail = cookieManager.getCookie(url).substring(cookieManager.getCookie(url).length() - 2);
								// Needed because an earlier load error set the WebView to GONE; it
								// is shown again only when this load did not fail.
								if (!pageError) {
									webView.setVisibility(View.VISIBLE);
								}
								showProgress(false);
							} catch (Exception e) {
							}
						}

						@Override
						public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
							super.onReceivedError(view, errorCode, description, failingUrl);
							try {
								titleLayout.setVisibility(View.GONE);
								webView.setVisibility(View.GONE);
								noNetworkLayout.setVisibility(View.VISIBLE);
								setGoneBottomRl(false);
								pageError = true;
								showProgress(false);
							} catch (Exception e) {
							}
						}

						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
							}
						}
					});
					// Reloads the current URL and registers the "nubia" interface again.
					webView.reload();
					webView.addJavascriptInterface(this, "nubia");
				} else {
					showToast("网络不可用!");
				}
				break;

			default:
				break;
		}
	}


	/**
	 * Inserts an emoji at the cursor as an ImageSpan over its code text, so the field shows a
	 * picture but getText() still holds the code, for example "{:4_90:}". The bitmap is the
	 * top-left 236x236 area of the resource scaled by 0.5, giving 118x118. A resource smaller than
	 * 236 px makes createBitmap throw, and the catch only logs it.
	 */
	public void putLookIv(String s, int resId) {
		try {
			SpannableString ss1 = new SpannableString(s);
			Bitmap emojiBitmap = BitmapFactory.decodeResource(getResources(), resId);
			System.out.println(emojiBitmap.getWidth() + "   " + emojiBitmap.getHeight());
			Matrix matrix = new Matrix();
			matrix.preScale(0.5f, 0.5f);
			Bitmap cuttedImg = Bitmap.createBitmap(emojiBitmap, 0, 0, 236, 236, matrix, false);
			ImageSpan imageSpan = new ImageSpan(this, cuttedImg);
			ss1.setSpan(imageSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			int index = commentEdit.getSelectionStart();
			Editable editable = commentEdit.getText();
			editable.insert(index, ss1);
			System.out.println("===" + editable.toString());
		} catch (Exception e) {
			System.out.println("添加表情异常：" + e.toString());
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Dismisses the release popup only while it is showing, then drops the reference so it is not
	 * dismissed twice.
	 */
	@Override
	public void dismissReleasePop() {
		if (releasePopup != null && releasePopup.isShowing()) {
			releasePopup.dismiss();
			releasePopup = null;
		}
	}

	private LinearLayout wechatMomentsLayout, weiboLayout, qqLayout, qzoneLayout, systemShareLayout, copyShareLayout, browserShareLayout;
	private TextView cancelText;

	/**
	 * Several request codes are handled here. If the result carries no intent (for example after a
	 * cancel), the extras lookups throw and the catches only log.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		try {
			if (requestCode == 10001) {
				commentEdit.append(intent.getStringExtra("user"));
			}
			// Results with request code 10103 are passed to the QQ SDK, which reports the share
			// outcome to a new QqShareListener.
			if (tencent != null && requestCode == 10103) {
				Tencent.onActivityResultData(requestCode, resultCode, intent, new QqShareListener());
			}
			// Image picks are accepted only with RESULT_OK. Drawings below are read whatever the
			// result code, relying on the catch when nothing came back.
			if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
				selectedPaths = intent.getStringArrayListExtra("select_result");
				try {
					uploadSelectedImages();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (requestCode == REQUEST_CANVES) {
				try {
					canvasImagePath = intent.getStringExtra("canvasImage");
					// The returned "canvasImage" value is sent directly as the upload's imgs
					// field, with th "1".
					uploadCanvasImage(intent.getStringExtra("canvasImage"), "1");
				} catch (Exception e) {
					System.out.println("异常；；" + e.toString());
				}
			}
		} catch (Exception e) {
			System.out.println("异常11" + e.toString());
		}
	}

	/**
	 * Removes one uploaded picture from both parallel lists and rebuilds picsPath. Example:
	 * attachments [a,b,c] with position 1 give "a,c,". An index the lists do not have throws, and
	 * the exception is swallowed.
	 */
	public void deletePicList(int position) {
		try {
			if (picHosts.size() > 0 && picHosts.size() >= position) {
				picHosts.remove(position);
				picAttachments.remove(position);
				picsPath = "";
				for (int i = 0; i < picAttachments.size(); i++) {
					picsPath += picAttachments.get(i) + ",";
				}
				picAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Turns the QQ SDK's three outcomes into short toasts.
	 */
	private class QqShareListener implements IUiListener {
		@Override
		public void onComplete(Object o) {
			showMsg("分享成功");
		}

		@Override
		public void onError(UiError uiError) {
			showMsg("分享失败");
		}

		@Override
		public void onCancel() {
			showMsg("分享取消");
		}
	}

	@JavascriptInterface
	public void toLogin() {
		requireLogin();
	}

	@JavascriptInterface
	public void toSaveBitmap(String picUrl) {
		System.out.println("图片url:" + picUrl);
		// Stored so that, if a storage prompt is needed, the permission callback (case 10) can
		// still download the same picture.
		savePicUrl = picUrl;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From API 23 both storage permissions must be granted at run time; otherwise the
			// request code 10 prompt is shown and the download waits for the answer.
			if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
			} else {
				System.out.println("图片url1:" + picUrl);
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					try {
						BitMapInfo.downLoadBitmap(getApplicationContext(), savePicUrl);
					} catch (Exception e) {
						showToast("系统异常请稍后再试");
					}
				} else {
					showToast("网络不可用!");
				}
			}
		} else {
			if (baseUtil.isNetworkAvailable(getApplicationContext())) {
				try {
					BitMapInfo.downLoadBitmap(getApplicationContext(), savePicUrl);
				} catch (Exception e) {
					System.out.println("图片e url:" + e.toString());
					showToast("系统异常请稍后再试");
				}
			} else {
				showToast("网络不可用!");
			}
		}
	}

	@JavascriptInterface
	public void toCanves() {
		startActivityForResult(new Intent(getApplicationContext(), CanvesActivity.class), REQUEST_CANVES);
	}

	@JavascriptInterface
	public void Reload() {
		// Builds the thread URL like loadWebPage, but without the version parameter and without
		// checking forumType.
		initWeb(webView, "https://bbs.community.example/forum.php?mod=app_thread_detail_new&tid=" + tid + "&uid= &token= &model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picModel);
	}

	@JavascriptInterface
	public void toImm(boolean move) {
		try {
			if (move) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
			} else {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			}
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void toback() {
		if (startFrom.equals("start_ad")) {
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

	/**
	 * Overrides the base activity's method and is also callable from the page; the URL goes to
	 * whatever app handles ACTION_VIEW.
	 */
	@Override
	@JavascriptInterface
	public void toBrowser(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * Also used by the native location button. Returns whatever AMapLovcationUtil produces for the
	 * current fix.
	 */
	@JavascriptInterface
	public String getLocation() {
		return AMapLovcationUtil.getAmapLocation(getApplicationContext());
	}

	@JavascriptInterface
	public void shareText(String shareText, String shareUrl, String shareThumb) {
		// The page sends quotes as the HTML entity, which is turned back into a quote mark.
		// Example: &quot;Hi&quot; becomes "Hi". The dialog is then built on the UI thread.
		String shareText2 = shareText.replace("&quot;", "\"");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					initPopupWindow1(shareText2, shareUrl, shareThumb);
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			}
		});
	}

	@JavascriptInterface
	public void toMeOherActivity(String uid) {
		LogUtil.log("uid" + uid);
		// Tapping your own name does nothing; other users open their profile.
		if (!TextUtils.equals(uid, getUid())) {
			Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
			intent.putExtra("OtherId", uid);
			startActivity(intent);
		}
	}

	@JavascriptInterface
	public void hello(boolean compress) {
		// From API 23 the picker is reached through clickCamera's permission check. Below that it
		// opens directly, allowing up to 9 images with the camera tile shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			clickCamera(compress);
		} else {
			// compressImage is read later by uploadSelectedImages to choose between the scaled and
			// the original BitMapInfo paths.
			compressImage = compress;
			// 启动多图选择
			Intent intent = new Intent(this, MultiImageSelectorActivity.class);
			// 是否显示拍摄图片
			intent.putExtra("show_camera", true);
			// 最大可选择图片数量
			intent.putExtra("max_select_count", 9);
			// 选择模式
			intent.putExtra("select_count_mode", 1);
			startActivityForResult(intent, REQUEST_IMAGE);
		}
	}

	@JavascriptInterface
	public void toOtherLink(String page_type) {
		System.out.println("toOtherLink:" + page_type);
		// Makes onResume reload the thread after the authentication page closes, so the page can
		// reflect the new state.
		needReload = true;
		Intent intent = new Intent(getApplicationContext(), AuthenticationActivity.class);
		intent.putExtra("page_type", page_type);
		startActivityAnimated(intent);
	}


	@JavascriptInterface
	public void toReward(String link) {
		System.out.println("toReward:" + link);
		Intent link2 = new Intent(getApplicationContext(), ForumRewardActivity.class);
		link2.putExtra("link", link);
		startActivity(link2);
	}

	/**
	 * Links ending in ".zip" or ".apk" go to the system viewer, and all others open in
	 * CommonOtherWebActivity. A URL shorter than four characters throws on the substring.
	 */
	@JavascriptInterface
	public void toNewWeb(String url) {
		System.out.println("toReward:" + url);
		if (url.substring(url.length() - 4, url.length()).equals(".zip")) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		} else if (url.substring(url.length() - 4, url.length()).equals(".apk")) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getApplicationContext(), CommonOtherWebActivity.class);
			intent.putExtra("link", url);
			intent.putExtra("toptitle", "");
			startActivityAnimated(intent);
		}
	}

	@JavascriptInterface
	public void closeLoad() {
		// Message 34 hides the spinner on the main thread.
		handler.sendEmptyMessage(34);
	}


	@JavascriptInterface
	public void goneInput() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					picHosts.clear();
					picAttachments.clear();
					picsPath = "";

					replyPid = "";
					// If threadInfo is still null this line throws, and the catch skips the
					// remaining resets.
					commentEdit.setHint("回复:" + threadInfo.shareInfo.author);
					locationText.setText("");
					commentEdit.setText("");
					locationLayout.setVisibility(View.GONE);
					bottomCommentLayout.setVisibility(View.VISIBLE);
					commentInputLayout.setVisibility(View.GONE);
					lookLayout.setVisibility(View.GONE);
					KeyboardUtil.hideSoftInput(NewsForumDetailActivity.this);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Uses the same "Authentication" mapping as the release button, but only "1" records the reply
	 * target. It then opens the composer through message 6 (with keyboard) when the bottom bar is
	 * showing, or message 9 (with a 55 px bottom margin) when it is not. "0" opens the composer
	 * without a reply target.
	 */
	@JavascriptInterface
	@SuppressLint("WrongConstant")
	public void setReply(String username, String pid) {
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			if (!TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken2())) {
				switch (PrefsUtil.getString2(getApplicationContext(), "Authentication", "")) {
					case "0":
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								bottomCommentLayout.setVisibility(View.GONE);
								commentInputLayout.setVisibility(View.VISIBLE);
							}
						});
						break;
					case "-2":
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showAuthDialog();
							}
						});
						break;
					case "-1":
						Intent nextIntent = new Intent(getApplicationContext(), AuthenticationActivity.class);
						nextIntent.putExtra("page_type", "2");
						startActivity(nextIntent);
						break;
					case "1":
						System.out.println("username" + username + "   " + pid);
						replyPid = pid;
						replyAuthor = username;
						if (bottomCommentLayout.getVisibility() == View.VISIBLE) {
							handler.sendEmptyMessage(6);
						} else {
							handler.sendEmptyMessage(9);
						}
						break;
				}
			} else {
				requireLogin();
			}
		} else {
			showToast("网络不给力，请稍后重试");
		}
	}

	@JavascriptInterface
	public void setGoneCommentRl() {
		// Message 8 hides both bottom bars and lets the content reach the bottom edge.
		handler.sendEmptyMessage(8);
	}

	@JavascriptInterface
	public void setGoneBottomRl(boolean isShow) {
		// true hides the bars (message 8), and false shows the bottom bar again (message 12).
		if (isShow) {
			handler.sendEmptyMessage(8);
		} else {
			handler.sendEmptyMessage(12);
		}
	}

	@JavascriptInterface
	public void sendPrivateLetter(String plid, String touid) {
		Intent intent = new Intent(this, CommonWebActivity.class);
		// The link is relative; CommonWebActivity receives only the private-message path with the
		// conversation and user ids.
		intent.putExtra("link", "forum.php?mod=app_pm&plid=" + plid + "&puid=" + touid);
		startActivityAnimated(intent);
	}

	@JavascriptInterface
	public void isShowTitle(boolean isShow) {
		// true hides the title and bottom bars (message 10), and false shows them (message 11).
		if (isShow) {
			handler.sendEmptyMessage(10);
		} else {
			handler.sendEmptyMessage(11);
		}
	}


	public void clickCamera(boolean compress) {
		// All three permissions are needed. If any is missing, one prompt asks for all three with
		// code 88, and case 88 reopens the picker with compressImage set to true whatever was
		// passed here.
		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA}, 88);
		} else {
			compressImage = compress;
			// 启动多图选择
			Intent intent = new Intent(this, MultiImageSelectorActivity.class);
			// 是否显示拍摄图片
			intent.putExtra("show_camera", true);
			// 最大可选择图片数量
			intent.putExtra("max_select_count", 9);
			// 选择模式
			intent.putExtra("select_count_mode", 1);
			startActivityForResult(intent, REQUEST_IMAGE);
		}
	}

	/**
	 * Chooses the compressing or the original-size path in uploadSelectedImages. It is set just
	 * before each picker launch.
	 */
	private boolean compressImage;

	/**
	 * Black full-screen container for HTML5 video. Returning true from onTouchEvent keeps touches
	 * from reaching the page underneath.
	 */
	class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}
	}

	/**
	 * Runs on the main thread. For each picked path it scales the image, saves a copy named after
	 * the file, records a pending slot, and starts one base64 upload whose th is the slot index.
	 */
	private void uploadSelectedImages() throws IOException {
		uploadedThumbs = new ArrayList<String>();
		for (int i = 0; i < selectedPaths.size(); i++) {
			String imagePath = selectedPaths.get(i);
			Bitmap finalBitmap = null;
			if (compressImage) {
				finalBitmap = BitMapInfo.revitionImageSize(imagePath);
			} else {
				finalBitmap = BitMapInfo.originalrevitionImageSize(imagePath);
			}
			// Takes the text between the last "/" and the last ".", so "/sdcard/DCIM/a.b.jpg"
			// gives "a.b". A path with no dot makes substring throw.
			String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
			if (compressImage) {
				savedImagePath = FileUtils.saveBitmap(getApplicationContext(), finalBitmap, fileName + "");
			} else {
				savedImagePath = FileUtils.originalsaveBitmap(getApplicationContext(), finalBitmap, fileName + "");
			}
			// The slot must exist before the upload starts, because both upload callbacks write
			// into it by index.
			uploadedThumbs.add(i + "");
			uploadImage(BitMapInfo.imgToBase64(savedImagePath, null), i + "");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		try {
			if (webView != null) {
				// WebView.onPause is called through reflection and then directly again on API 11
				// and later. The flag tells onResume to resume the WebView.
				Method m = webView.getClass().getMethod("onPause");
				m.invoke(webView, (Object[]) null);
				webNeedsResume = true;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webView.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@SuppressLint("WrongConstant")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		webView.canGoBack();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the error panel showing, back leaves the screen, going to NavActivity after the
			// start advert.
			if (noNetworkLayout.getVisibility() == View.VISIBLE) {
				if (startFrom.equals("start_ad")) {
					startActivityAnimated(NavActivity.class);
					finish();
				} else {
					finish();
					System.gc();
					System.runFinalization();
				}
			}
			// WebView history is used first, and the bottom bar is shown again because a subpage
			// may have hidden it.
			if (webView.canGoBack()) {
				webView.goBack();
				handled = true;
				bottomCommentLayout.setVisibility(View.VISIBLE);
			} else {
				// With no history, a good page whose cookie ends in "ok" handles back itself
				// through backPrePage, with the title bar restored first if it was hidden. A
				// hidden title also routes back to the page. Otherwise the screen is left.
				if (pageError == false && cookieTail.equals("ok")) {
					if (titleLayout.getVisibility() == View.GONE) {
						handler.sendEmptyMessage(11);
					}
					webView.getSettings().setSavePassword(false);
					webView.loadUrl("javascript:backPrePage()");
				} else if (titleLayout.getVisibility() == View.GONE) {
					webView.loadUrl("javascript:backPrePage()");
					handler.sendEmptyMessage(11);
				} else {
					if (startFrom.equals("start_ad")) {
						startActivityAnimated(NavActivity.class);
						finish();
					} else {
						finish();
						System.gc();
						System.runFinalization();
					}
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {//屏蔽menu按钮
			// The hardware menu key is consumed so that no options menu opens from it.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}


	/**
	 * Created while the activity is being constructed on the main thread, so it is bound to the
	 * main looper. HTTP callbacks and JavaScript calls post message codes here, and only this code
	 * updates views for them.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
				// Sent when every upload slot has settled. It rebuilds picsPath from the
				// attachments and gives the grid a new adapter over picHosts.
				case 1:
					try {
						picsPath = "";
						for (int i = 0; i < picAttachments.size(); i++) {
							picsPath += picAttachments.get(i) + ",";
						}
						System.out.println("pic:" + picsPath);
						picAdapter = new ForumDetailPicAdapter(NewsForumDetailActivity.this, picHosts);
						picGrid.setAdapter(picAdapter);
					} catch (Exception e) {
						System.out.println("UP_LPAD" + e.toString());
					}
					break;

				case 2:
					try {
						toJsPaths(picsPath);
					} catch (Exception e) {
					}
					break;


				case 3:
					// Shows the reply and like counts from the thread data; is_common "1" means
					// the user already liked the thread, so the filled icon is shown.
					replyCount.setText(threadInfo.threadInfo.replies);
					zanCount.setText(threadInfo.threadInfo.recommend_add);
					commentEdit.setHint("回复:" + threadInfo.shareInfo.author);
					if (threadInfo.threadInfo.is_common.equals("1")) {
						zanIcon.setImageResource(R.mipmap.forum_comment_zan_in_ic);
					}
					break;
				case 4:
					handler.sendEmptyMessage(34);
					// The server's code gives the new state: 1 collected, 0 removed, −1 failed.
					// The button text follows it.
					switch (collectionResult.code) {
						case -1:
							showToast("收藏失败");
							collectionButton.setText("收藏");
							break;
						case 0:
							showToast("取消收藏");
							collectionButton.setText("收藏");
							break;
						case 1:
							showToast("收藏成功");
							collectionButton.setText("已收藏");
							break;
					}
					break;


				case 6:
					// Opens the composer for a reply to replyAuthor and raises the keyboard.
					commentEdit.setHint("回复:" + replyAuthor);
					bottomCommentLayout.setVisibility(View.GONE);
					commentInputLayout.setVisibility(View.VISIBLE);
					KeyboardUtil.showSoftInput(commentEdit);
					break;
				case 7:
					if (threadInfo != null) {
						commentEdit.setHint("回复:" + threadInfo.shareInfo.author);
					} else {
						// Without thread data the hint becomes the prefix alone.
						commentEdit.setHint("回复:");
					}
					break;
				case 8:
					bottomCommentLayout.setVisibility(View.GONE);
					commentInputLayout.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					// A zero bottom margin lets the content fill the space the bottom bars used.
					layoutParams.bottomMargin = 0;
					contentLayout.setLayoutParams(layoutParams);
					break;
				case 9:
					commentEdit.setHint("回复:" + replyAuthor);
					bottomCommentLayout.setVisibility(View.GONE);
					commentInputLayout.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					// 55 px keeps room for the composer under the content.
					layoutParams3.bottomMargin = 55;
					contentLayout.setLayoutParams(layoutParams3);
					break;
				case 10:
					titleLayout.setVisibility(View.GONE);
					bottomCommentLayout.setVisibility(View.GONE);
					commentInputLayout.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					layoutParams4.bottomMargin = 0;
					// Hiding the title still leaves a 120 px top margin above the content.
					layoutParams4.topMargin = 120;
					contentLayout.setLayoutParams(layoutParams4);
					break;
				case 11:
					titleLayout.setVisibility(View.VISIBLE);
					bottomCommentLayout.setVisibility(View.VISIBLE);
					commentInputLayout.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					layoutParams5.bottomMargin = 55;
					contentLayout.setLayoutParams(layoutParams5);
					break;
				case 12:
					bottomCommentLayout.setVisibility(View.VISIBLE);
					commentInputLayout.setVisibility(View.GONE);
					RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					layoutParams2.bottomMargin = 55;
					contentLayout.setLayoutParams(layoutParams2);
					break;


				case 19:
					switch (recommendResult.errCode) {
						case -1:
							showToast(recommendResult.errMsg);
							break;
						case 0:
							showToast("点赞成功");
							zanIcon.setImageResource(R.mipmap.forum_comment_zan_in_ic);
							// Counts are changed only while their text is at most three
							// characters. Example: "999" becomes "1000" on a like, but "1000" is
							// then left as is. errCode 0 means liked and 1 means unliked.
							if (zanCount.getText().toString().length() <= 3) {
								zanCount.setText((Integer.parseInt(zanCount.getText().toString()) + 1) + "");
							}
							break;
						case 1:
							showToast("取消点赞");
							zanIcon.setImageResource(R.mipmap.forum_comment_zan_ic);
							if (zanCount.getText().toString().length() <= 3) {
								zanCount.setText((Integer.parseInt(zanCount.getText().toString()) - 1) + "");
							}
							break;
					}
					break;

				case 33:
					showProgress(true);
					break;
				case 34:
					showProgress(false);
					break;

				case 68:
					if (!shareImageUrl.equals("")) {
						// The thumbnail is fetched on a separate thread, because Picasso's
						// synchronous get() blocks and must not run on the main thread. The share
						// buttons use shareBitmap if it is ready by then.
						new Thread(new Runnable() {
							public void run() {
								try {
									shareBitmap = Picasso.get().load(shareImageUrl).get();
								} catch (IOException e) {
									e.printStackTrace();
									System.out.println("分享图片转bitmap IO异常：" + shareImageUrl);
								}
							}
						}).start();
					}
					break;
				case 101:
					// In night mode, dark colours are applied to the navigation bar, the title,
					// the WebView, the bottom bar and the backgrounds, and the status bar switches
					// to light icons.
					if (AppUtil.getIsnotifynew(getApplicationContext())) {
						setNaviColor(0xff3c3c3f);
						NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), webView, 2);
						NightModeUtils.setTitleBackGroundColor(getApplicationContext(), bottomCommentLayout, 2);
						NightModeUtils.setText1Color(getApplicationContext(), titleText, 2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), contentLayout, 2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
						StatusBarUtil2.setStatusBarLightMode(NewsForumDetailActivity.this, false);
					}
					break;
				case 109:
					// 41 icons matching the 41 codes below by index; for example, qulvyou pairs
					// with "{:4_90:}".
					emojiIcons = new int[]{
							R.mipmap.qulvyou,
							R.mipmap.liulei,
							R.mipmap.nihao,
							R.mipmap.jingya,
							R.mipmap.tiaopi,
							R.mipmap.hanxiao,
							R.mipmap.yun,
							R.mipmap.zhiding,
							R.mipmap.cahan,
							R.mipmap.wanshouji,
							R.mipmap.paizhao,
							R.mipmap.ganga,
							R.mipmap.zaijian,
							R.mipmap.kandianying,
							R.mipmap.yiwen,
							R.mipmap.deyi,
							R.mipmap.lenhan,
							R.mipmap.guzhang,
							R.mipmap.tiaowu,
							R.mipmap.niubi1,
							R.mipmap.niubi2,
							R.mipmap.francex118,
							R.mipmap.mexicox118,
							R.mipmap.portugalx118,
							R.mipmap.englandx118,
							R.mipmap.giftx118,
							R.mipmap.rollx118,
							R.mipmap.chilex118,
							R.mipmap.americanx118,
							R.mipmap.cryx118,
							R.mipmap.hollandx118,
							R.mipmap.italix118,
							R.mipmap.nobelievex118,
							R.mipmap.chinax118,
							R.mipmap.knockx118,
							R.mipmap.spanishx118,
							R.mipmap.comeonx118,
							R.mipmap.germanx118,
							R.mipmap.brazilx118,
							R.mipmap.goalx118,
							R.mipmap.rollrollx118
					};
					emojiCodes = new String[]{"{:4_90:}", "{:4_91:}", "{:4_92:}",
							"{:4_93:}", "{:4_94:}", "{:4_95:}", "{:4_96:}", "{:4_97:}",
							"{:4_98:}", "{:4_99:}", "{:4_100:}", "{:4_101:}", "{:4_102:}",
							"{:4_103:}", "{:4_104:}", "{:4_105:}", "{:4_106:}", "{:4_107:}",
							"{:4_108:}", "{:4_109:}", "{:4_110:}",
							"{:6_144:}",
							"{:6_145:}",
							"{:6_146:}",
							"{:6_147:}",
							"{:6_148:}",
							"{:6_149:}",
							"{:6_150:}",
							"{:6_151:}",
							"{:6_152:}",
							"{:6_153:}",
							"{:6_154:}",
							"{:6_155:}",
							"{:6_156:}",
							"{:6_157:}",
							"{:6_158:}",
							"{:6_159:}",
							"{:6_160:}",
							"{:6_161:}",
							"{:6_162:}",
							"{:6_163:}"};
					break;
			}
		}
	};


	/**
	 * The spinner starts at once; handler message 4, which hides it and shows the outcome, is
	 * posted only when the answer parses with errCode 0.
	 */
	private void collectThread() {
		handler.sendEmptyMessage(33);
		FormBody body = new FormBody.Builder()
				.add("mod", "collect_thread")
				.add("tid", tid)
				.add("token", getToken2())
				.add("uid", getUid())
				.build();
		Call call = newCall(body);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
				try {
					// Written on the HTTP callback thread and read later by handler message 4 on
					// the main thread.
					collectionResult = gson.fromJson(response.body().string(), ForumCollectionBean.class);
					System.out.println(collectionResult.toString());
					if (collectionResult.errCode == 0) {
						handler.sendEmptyMessage(4);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Requests the thread's counts and share info. The answer is kept only when errCode is 0, and
	 * message 3 then shows the counts.
	 */
	private void loadThreadInfo() {
		FormBody body = new FormBody.Builder()
				.add("mod", "thread_common_likes")
				.add("tid", tid)
				.add("token", getToken2())
				.add("uid", getUid())
				.build();
		Call call = newCall(body);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
				try {
					ForumCommonBean answer = gson.fromJson(response.body().string(), ForumCommonBean.class);
					System.out.println(answer.toString());
					if (answer.errCode == 0) {
						threadInfo = answer;
						handler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
					System.out.println("异常" + e.toString());
				}
			}
		});
	}

	/**
	 * Every parsed answer, success or not, is passed to message 19, which chooses the toast and
	 * icon from errCode.
	 */
	private void addRecommend() {
		FormBody body = new FormBody.Builder()
				.add("mod", "add_recommend")
				.add("tid", tid)
				.add("token", getToken2())
				.add("uid", getUid())
				.build();
		Call call = newCall(body);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
				try {
					recommendResult = gson.fromJson(response.body().string(), ForumRecommendBean.class);
					System.out.println(recommendResult.toString());
					handler.sendEmptyMessage(19);
				} catch (Exception e) {
					System.out.println("异常" + e.toString());
				}
			}
		});
	}

	/**
	 * The callbacks run off the main thread and fill the slot named by th. Once every slot has
	 * settled, message 1 rebuilds the picture grid.
	 */
	private void uploadImage(String imgs, String th) {
		FormBody body = new FormBody.Builder()
				.add("mod", "upload")
				.add("type", "postBase64")
				.add("imgs", imgs)
				.add("th", th)
				.build();
		Call call = newCall(body);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				System.out.println("onfailure1:" + call.toString());
				System.out.println("onfailure:" + e);
				try {
					// a picture whose upload failed or was refused is left empty, so the others are still attached
					uploadedThumbs.set(Integer.parseInt(th), "");
					boolean allHasValue = true;
					for (int i = 0; i < uploadedThumbs.size(); i++) {
						// A one-character slot still holds its index placeholder; a host or ""
						// counts as settled. Example with 3 images, slot 1 failed: ["h0","","h2"]
						// is complete, and message 1 shows two pictures.
						if (uploadedThumbs.get(i).length() == 1) {
							allHasValue = false;
						}
					}
					if (uploadedThumbs.size() == selectedPaths.size() && allHasValue) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception ex) {
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
				try {
					uploadResult = gson.fromJson(response.body().string(), UpLoadBean.class);
					uploadData = uploadResult.result;
					System.out.println("th:" + uploadData.th);
					System.out.println("...attach  " + uploadData.attachment);
					System.out.println("...file_path  " + uploadData.file_path);
					System.out.println("...host  " + uploadData.host);
					// The server echoes th, so each answer fills its own slot whatever order the
					// answers arrive in.
					uploadedThumbs.set(uploadData.th, uploadData.host);
					picHosts.add(uploadData.host);
					picAttachments.add(uploadData.attachment);
					uploadedSize += uploadData.file_size;
					boolean allHasValue = true;
					for (int i = 0; i < uploadedThumbs.size(); i++) {
						if (uploadedThumbs.get(i).length() == 1) {
							allHasValue = false;
						}
					}
					if (uploadedThumbs.size() == selectedPaths.size() && allHasValue) {
						System.out.println("UP_LOAD");
						handler.sendEmptyMessage(1);
					} else {
						System.out.println("少");
					}
				} catch (Exception e) {
					System.out.println("eput:" + e.toString());
					// A response that cannot be parsed is treated like a network failure: its slot
					// is emptied, with a null exception.
					onFailure(call, null);
				}
			}
		});
	}

	/**
	 * Drawings are tracked without upload slots. A successful answer appends the picture and posts
	 * message 1 directly.
	 */
	private void uploadCanvasImage(String imgs, String th) {
		FormBody body = new FormBody.Builder()
				.add("mod", "upload")
				.add("type", "postBase64")
				.add("imgs", imgs)
				.add("th", th)
				.build();
		Call call = newCall(body);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Gson gson = new Gson();
				try {
					uploadResult = gson.fromJson(response.body().string(), UpLoadBean.class);
					uploadData = uploadResult.result;
					picAttachments.add(uploadData.attachment);
					picHosts.add(uploadData.host);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					System.out.println("涂鸦e" + e.toString());
				}
			}
		});
	}

	/**
	 * On the "refresh" broadcast, the WebView cookies are reset to the current uid and token and
	 * the page is reloaded, so it reflects the current login.
	 */
	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {


		@Override
		public void onReceive(Context context, Intent intent) {
			syncCookie(getApplicationContext(), "https://bbs.community.example/", getUid(), getToken2());
			webView.reload();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The null check on the filter registers the receiver only once for the activity's
		// lifetime, and onDestroy unregisters it.
		if (refreshFilter == null) {
			refreshFilter = new IntentFilter();
			refreshFilter.addAction("refresh");
			registerReceiver(refreshReceiver, refreshFilter);
		}
		// Location updates start only for a logged-in user (non-empty token).
		if (!getToken2().equals("")) {
			MainApplication.initLocation();
		}
		try {
			// Resumes the WebView only if onPause paused it, and clears the flag so it happens
			// once.
			if (webNeedsResume) {
				if (webView != null) {
					Method m = webView.getClass().getMethod("onResume");
					m.invoke(webView, (Object[]) null);
				}
				webNeedsResume = false;
			}
			if (needReload) {
				if (webView != null) {
					webView.reload();
				}
				needReload = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy; the WebView is then emptied, stopped and cleared before
		// destroy. Swapping in another layout detaches the old views.
		setConfigCallback(null);
		super.onDestroy();
		try {
			unregisterReceiver(refreshReceiver);
			MainApplication.destroyLocation();
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.removeAllViews();
			webView.destroy();
			selectedPaths = null;
			uploadedThumbs = null;
			shareBitmap = null;
			setContentView(R.layout.activity_view);
			System.gc();
		} catch (Exception e) {
		}

	}

	/**
	 * Removes every cookie, not only this site's, then sets uid and token cookies for the URL and
	 * syncs them through CookieSyncManager.
	 */
	public static void syncCookie(Context context, String url, String uId, String token) {
		try {
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();
			cookieManager.getCookie(url);
			cookieManager.setCookie(url, "uid=" + uId);
			cookieManager.setCookie(url, "token=" + token);
			CookieSyncManager.getInstance().sync();

			cookieManager.getCookie(url);
		} catch (Exception e) {
		}
	}


	private Dialog shareDialog;
	private RelativeLayout shareBgLayout;
	private LinearLayout wechatFriendLayout;
	private IWXAPI wxApi;
	private Bitmap shareBitmap = null;
	private IWeiboShareAPI weiboApi;
	private Tencent tencent;
	private AuthInfo weiboAuthInfo;
	private SsoHandler ssoHandler;


	public void initPopupWindow1(final String title, final String link, final String picUrl) {
		// The thumbnail URL is stored and message 68 starts fetching it while the dialog is being
		// built, so the image may be ready before a share button is tapped.
		shareImageUrl = picUrl;
		System.out.println("picUrl:" + picUrl);
		handler.sendEmptyMessage(68);
		WXActivityRegistry.setNewsForumActivity(this);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		weiboAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, weiboAuthInfo);
		// Any earlier share dialog is closed and discarded before a new one is built.
		if (shareDialog != null) {
			try {
				if (shareDialog.isShowing()) {
					shareDialog.dismiss();
				}
				shareDialog = null;
			} catch (Exception e) {
			}
		}
		shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
		View view2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow_share_2, null);
		// 将布局设置给Dialog
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		shareDialog.setContentView(view2);
		shareDialog.setCanceledOnTouchOutside(true);// 设置dialog外点击
		Window dialogWindow = shareDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);// 设置dialog位置在底部
		shareDialog.show();// 显示dialog

		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Stretches the bottom sheet to the full screen width.
		p.width = d.getWidth(); // 宽度设置为屏幕
		shareDialog.getWindow().setAttributes(p);

		shareBgLayout = (RelativeLayout) shareDialog.findViewById(R.id.share_de_rl_bg);
		wechatFriendLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_1);
		wechatMomentsLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_2);
		weiboLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_3);
		qqLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_4);
		qzoneLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_5);
		systemShareLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_6);
		copyShareLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_7);
		browserShareLayout = (LinearLayout) shareDialog.findViewById(R.id.ru_ll_8);
		cancelText = (TextView) shareDialog.findViewById(R.id.ru_tv_cancel);
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			NightModeUtils.setBackGroundColor(getApplicationContext(), shareBgLayout, 2);
		}

		// Sends the link to a WeChat chat. The thumbnail is the prefetched bitmap if ready,
		// otherwise a fresh load; on any failure, or with no picture URL, the bundled logo is
		// used.
		wechatFriendLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareDialog.dismiss();
				if (!wxApi.isWXAppInstalled()) {
					showMsg("您还未安装微信客户端");
				} else {
					showMsg("正在启动微信分享");
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = link;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = title;
					if (shareBitmap == null) {
						if (!picUrl.equals("")) {
							try {
								shareBitmap = Picasso.get().load(picUrl).get();
							} catch (Exception e) {
								e.printStackTrace();
								System.out.println("分享图片链接异常：" + e.toString());
								System.out.println("分享图片链接异常：" + picUrl);
								shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
							}
						} else {
							shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
						}
					}
					msg.setThumbImage(shareBitmap);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					wxApi.sendReq(req);
				}
			}
		});

		// Same as the chat share but posts to WeChat Moments. Here a failed picture load leaves
		// shareBitmap as it was instead of falling back to the logo.
		wechatMomentsLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareDialog.dismiss();
				if (!wxApi.isWXAppInstalled()) {
					showMsg("您还未安装微信客户端");
				} else {
					showMsg("正在启动微信分享");
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = link;
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = title;
					msg.description = title;
					if (shareBitmap == null) {
						if (!picUrl.equals("")) {
							try {
								shareBitmap = Picasso.get().load(picUrl).get();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
						}
					}
					msg.setThumbImage(shareBitmap);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					wxApi.sendReq(req);
				}
			}
		});

		// Weibo gets an image plus text in the form 【title】link followed by the community tag. The
		// image is chosen the same way as for the WeChat chat share.
		weiboLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				if (!weiboApi.isWeiboAppInstalled()) {
					showMsg("您还未安装微博客户端");
				} else {
					showMsg("正在启动微博分享");
					ImageObject imageObject = new ImageObject();
					if (shareBitmap == null) {
						if (!picUrl.equals("")) {
							try {
								shareBitmap = Picasso.get().load(picUrl).get();
							} catch (Exception e) {
								shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
							}
						} else {
							shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
						}
					}
					imageObject.setImageObject(shareBitmap);
					TextObject textObject = new TextObject();
					textObject.text = "【" + title + "】" + link + "（分享自#示例社区#）";
					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
					weiboMessage.textObject = textObject;
					weiboMessage.imageObject = imageObject;
					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMessage;
					weiboApi.sendRequest((Activity) getWindow().getContext(), request);
				}
			}
		});

		// QQ share with req_type 1; the link is used as both summary and target. With no picture
		// URL, the forum's logo URL is sent instead.
		qqLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				if (!isQQClientAvailable(getBaseContext())) {
					showMsg("您还未安装QQ客户端");
				} else {
					final Bundle params = new Bundle();
					params.putInt("req_type", 1);
					params.putString("title", title);
					params.putString("summary", link);
					params.putString("targetUrl", link);
					if (!picUrl.equals("")) {

						params.putString("imageUrl", picUrl);
					} else {
						params.putString("imageUrl", "http://bbs.community.example/static/webapp/images/logo.png");
					}
					params.putString("appName", "示例社区");
					try {
						tencent.shareToQQ((Activity) getWindow().getContext(), params, new QqShareListener());
					} catch (Exception e) {
						showToast("未安装QQ客户端");
					}
				}
			}
		});

		// QZone variant using cflag 1, with the title as the summary.
		qzoneLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				if (!isQQClientAvailable(getBaseContext())) {
					showMsg("您还未安装QQ客户端");
				} else {
					final Bundle params = new Bundle();
					params.putInt("cflag", 1);
					params.putString("title", title);
					params.putString("summary", title);
					params.putString("targetUrl", link);
					if (!picUrl.equals("")) {
						params.putString("imageUrl", picUrl);
					} else {
						params.putString("imageUrl", "http://bbs.community.example/static/webapp/images/logo.png");
					}
					params.putString("appName", "示例社区");
					try {
						tencent.shareToQQ((Activity) getWindow().getContext(), params, new QqShareListener());
					} catch (Exception e) {
						showToast("未安装QQ客户端");
					}
				}
			}
		});

		systemShareLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareDialog.dismiss();
				// Uses the base activity's system share sheet with the title and link.
				shareSysText2(title, link);
			}
		});

		copyShareLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareDialog.dismiss();
				showToast("已经复制到粘贴板");
				copy("【" + title + "】" + link + "（分享自#示例社区#）", NewsForumDetailActivity.this);
			}
		});

		browserShareLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareDialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(link);
				intent.setData(content_url);
				startActivity(intent);
			}
		});

		cancelText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
	}

	/**
	 * The text is trimmed before being copied. A null argument throws.
	 */
	public static void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(content.trim());
	}

	/**
	 * Scans the installed packages and returns true at the first one named com.tencent.qqlite or
	 * com.tencent.mobileqq, ignoring case.
	 */
	public static boolean isQQClientAvailable(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				LogUtil.debug("pn = " + pn);
				if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	private Dialog authDialog;

	/**
	 * Builds a new centred verification prompt on each call. "Go" opens AuthenticationActivity
	 * with page_type "2", and "no" only closes it.
	 */
	private void showAuthDialog() {
		authDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
		View view2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_authentication_next, null);
		authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		authDialog.setContentView(view2);
		authDialog.setCanceledOnTouchOutside(true);// 设置dialog外点击
		Window dialogWindow = authDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);// 设置dialog位置居中
		authDialog.show();// 显示dialog

		LinearLayout dialogBg = (LinearLayout) view2.findViewById(R.id.auth_next_ll_bg);
		TextView dialogInfo = (TextView) view2.findViewById(R.id.auth_next_tv_context);
		View viewOne = view2.findViewById(R.id.auth_next_view_bg_one);
		View viewTwo = view2.findViewById(R.id.auth_next_view_bg_two);
		TextView dAuNo = (TextView) view2.findViewById(R.id.dialog_aut_tv_no_at);
		TextView dAuGo = (TextView) view2.findViewById(R.id.dialog_aut_tv_go_at);
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			NightModeUtils.setPopGroundColor(getApplicationContext(), dialogBg, 2);
			NightModeUtils.setText1Color(getApplicationContext(), dialogInfo, 2);
			NightModeUtils.setText1Color(getApplicationContext(), dAuGo, 2);
			NightModeUtils.setViewGroundColor(getApplicationContext(), viewOne, 2);
			NightModeUtils.setViewGroundColor(getApplicationContext(), viewTwo, 2);
		}
		dAuNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				authDialog.dismiss();
			}
		});

		dAuGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent nextIntent = new Intent(getApplicationContext(), AuthenticationActivity.class);
				nextIntent.putExtra("page_type", "2");
				startActivity(nextIntent);
				authDialog.dismiss();
			}
		});
	}


	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Code 10 comes from toSaveBitmap. It re-checks both storage permissions and resumes
			// the download of savePicUrl.
			case 10:
				if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
					if (baseUtil.isNetworkAvailable(getApplicationContext())) {
						try {
							BitMapInfo.downLoadBitmap(getApplicationContext(), savePicUrl);
						} catch (Exception e) {
							showToast("系统异常请稍后再试");
						}
					} else {
						showToast("网络不可用!");
					}

				} else {
					Toast.makeText(getApplicationContext(), "请在设置中打开存储权限", Toast.LENGTH_SHORT).show();
				}
				break;
			// Code 88 comes from clickCamera. With all three permissions granted it opens the
			// picker, always in compress mode.
			case 88:
				try {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						compressImage = true;
						// 启动多图选择
						Intent intent = new Intent(this, MultiImageSelectorActivity.class);
						// 是否显示拍摄图片
						intent.putExtra("show_camera", true);
						// 最大可选择图片数量
						intent.putExtra("max_select_count", 9);
						// 选择模式
						intent.putExtra("select_count_mode", 1);
						startActivityForResult(intent, REQUEST_IMAGE);
					} else {
						ToastUtil.showToast(getApplicationContext(), "请在设置中手动开启应用拍照和外置内存读写权限", 1000);
					}
				} catch (Exception e) {
					System.out.println("MultiImageSelectorActivity+onRequestPermissionsResult:" + e.toString());
				}
				break;
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void onBasicPermissionSuccess() {
		// Passes the current location into the page's locationText function, wrapped in one space
		// on each side. evaluateJavascript needs API 19.
		String loc = AMapLovcationUtil.getAmapLocation(getApplicationContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.evaluateJavascript("javascript:locationText(\" " + loc + " \")", null);
		}
	}

	@Override
	public void onBasicPermissionFailed() {
		Toast.makeText(NewsForumDetailActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBasicPermissionFailedNeedRational() {
		// Explains that access must be granted in settings, and opens this app's details page
		// there when confirmed.
		ContextCompat.checkSelfPermission(getApplicationContext(), String.valueOf(PackageManager.PERMISSION_GRANTED));
		new AlertDialog.Builder(this)
				.setTitle("请前往应用授权设置中添加授权")
				.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package",
								NewsForumDetailActivity.this.getPackageName(), null);
						intent.setData(uri);
						startActivityForResult(intent, 1);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}
}
