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

public class CommonOtherWebActivity extends BaseNewsForumActivity {

	public static final int REQUEST_SELECT_FILE = 100;
	public static final int REQUEST_IMAGE = 21;
	public static final int REQUEST_CANVES = 22;


	public ValueCallback<Uri[]> uploadMessage;

	private ValueCallback<Uri> legacyUploadCallback;

	public AMapLocationClient mLocationClient = null;

	private List<String> selectedPaths = new ArrayList<String>();

	private String forumId = "";
	private String startAdType = "";
	private String linkUrl = "";
	private String topTitle = "";

	private ImageView shareIcon;
	private WebView webView;
	private String currentImagePath;
	private List<String> uploadedPaths = new ArrayList<String>();
	private int totalFileSize;
	private UpLoadBean upLoadResult;
	private UpLoadBean.LoadBean uploadItem;

	private String netType;
	private String nightMode = "0";

	private RelativeLayout commTitleLayout;
	private LinearLayout networkErrorLayout;
	private LinearLayout networkErrorTitleBg;
	private RelativeLayout titleLayout;
	private TextView reloadingText;

	private ImageView networkErrorCloseIcon;

	private String appVersion;

	private String picMode;

	private Boolean loadFailed = Boolean.valueOf(false);
	private CustomInsetsFrameLayout insetsFrameLayout;
	private boolean compressImages;

	private boolean webViewPaused = false;

	// Re-syncs the login cookies and reloads the page when a "refresh" broadcast arrives
	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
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
		StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
	}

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
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		if (Build.VERSION.SDK_INT >= 24)
			try {
				Class localClass = Class.forName("com.android.internal.policy.DecorView");
				Field localField = localClass.getDeclaredField("mSemiTransparentStatusBarColor");
				localField.setAccessible(true);
				localField.setInt(getWindow().getDecorView(), 0);
			} catch (Exception localException) {
			}
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		} catch (Exception localException1) {
		}
		WindowManager localWindowManager = (WindowManager) getApplicationContext().getSystemService("window");
		setConfigCallback(localWindowManager);
		readIntentExtras();
		initViews();
		bindAccountService();
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		this.messageHandler.sendEmptyMessage(101);
		this.webView.getSettings().setSavePassword(false);
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
				try {
					System.out.println("w3url:" + paramString);
					if ((paramString.substring(paramString.length() - 4, paramString.length()).equals(".apk"))
							|| (paramString.substring(paramString.length() - 4, paramString.length()).equals(".zip"))) {
						Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
						CommonOtherWebActivity.this.startActivity(localIntent);
					}
					if ((!paramString.startsWith("http:")) && (!paramString.startsWith("https:"))) {
						Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
						CommonOtherWebActivity.this.startActivity(localIntent);
						return true;
					}
					paramWebView.loadUrl(paramString);
					return false;
				} catch (Exception localException1) {
					return true;
				}
			}

			@Override
			public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
				super.onPageStarted(paramWebView, paramString, paramBitmap);
				CommonOtherWebActivity.this.loadFailed = Boolean.valueOf(false);
			}

			@Override
			public void onPageFinished(WebView paramWebView, String paramString) {
				super.onPageFinished(paramWebView, paramString);

				try {
					CommonOtherWebActivity.this.showProgress(false);
				} catch (Exception localException) {
				}
			}

			@Override
			public void onReceivedError(WebView paramWebView, int paramInt, String paramString1,
					String paramString2) {
				super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);

				try {
					CommonOtherWebActivity.this.webView.setVisibility(View.GONE);
					CommonOtherWebActivity.this.commTitleLayout.setVisibility(View.GONE);
					CommonOtherWebActivity.this.networkErrorLayout.setVisibility(View.VISIBLE);
					CommonOtherWebActivity.this.showProgress(false);
				} catch (Exception localException) {
				}
			}
		});

		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			@TargetApi(21)
			public boolean onShowFileChooser(WebView paramWebView, ValueCallback<Uri[]> paramValueCallback,
											 WebChromeClient.FileChooserParams paramFileChooserParams) {
				if (CommonOtherWebActivity.this.uploadMessage != null) {
					CommonOtherWebActivity.this.uploadMessage.onReceiveValue(null);
					CommonOtherWebActivity.this.uploadMessage = null;
				}
				CommonOtherWebActivity.this.uploadMessage = paramValueCallback;
				Intent localIntent = paramFileChooserParams.createIntent();
				try {
					CommonOtherWebActivity.this.startActivityForResult(localIntent, REQUEST_SELECT_FILE);
				} catch (ActivityNotFoundException localActivityNotFoundException) {
					CommonOtherWebActivity.this.uploadMessage = null;
					Toast.makeText(CommonOtherWebActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_SHORT)
							.show();
					return false;
				}
				return true;
			}
		});
	}

	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message paramAnonymousMessage) {
			switch (paramAnonymousMessage.what) {
				case 1:
					String pathsStr = "";
					try {
						for (int i = 0; i < CommonOtherWebActivity.this.uploadedPaths.size(); i++) {
							pathsStr = pathsStr + CommonOtherWebActivity.this.uploadedPaths.get(i) + ",";
						}
						CommonOtherWebActivity.this.toJsPaths(pathsStr.substring(0, pathsStr.length() - 1) + ","
								+ CommonOtherWebActivity.this.totalFileSize);
					} catch (Exception e) {
					}
					break;
				case 101:
					try {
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
					} catch (Exception localException2) {
					}
					break;
				default:
					break;
			}
		}
	};

	public void shareText2(String paramString1, String paramString2, String paramString3) {
		try {
			initPopupWindow(paramString1, paramString2, paramString3);
		} catch (Exception localException) {
		}
	}

	private void bindAccountService() {
		this.appVersion = AppUtil.getVersionCode(getApplicationContext());
		loadWebUrl();

		this.mLocationClient = AMapLovcationUtil.inLocation(this);
		try {
			showProgress(true);
		} catch (Exception localException) {
		}
	}

	private void readIntentExtras() {
		this.shareIcon = ((ImageView) findViewById(R.id.title_iv_share));
		if (getIntent().hasExtra("toptitle")) {
			this.topTitle = getIntent().getStringExtra("toptitle");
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

		this.shareIcon.setOnClickListener(this);
		this.networkErrorCloseIcon.setOnClickListener(this);
		this.reloadingText.setOnClickListener(this);
	}

	private void loadWebUrl() {
		String str2;
		String str4;
		try {
			System.out.println("web3:" + this.linkUrl + "&uid= &token= &start_ad=start_ad&model="
					+ Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + this.netType + "&nightModel="
					+ this.nightMode + "&picModel=" + this.picMode + "&appVersion=" + this.appVersion);

			stripHashHeadFlag();

			if (baseUtil.isNetworkAvailable(getApplicationContext())) {
				if (this.linkUrl.contains("?")) {
					if (this.startAdType.equals("start_ad")) {
						str4 = this.linkUrl + "&uid= &token= &" + "start_ad" + "=" + this.startAdType + "&model="
								+ Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + this.netType
								+ "&nightModel=" + this.nightMode + "&picModel=" + this.picMode + "&appVersion="
								+ this.appVersion;
						initWeb(this.webView, str4);
					} else {
						System.out.println("--");
						str2 = this.linkUrl + "&uid= &token= &netModel=" + this.netType + "&nightModel="
								+ this.nightMode + "&picModel=" + this.picMode + "&model=" + Build.MODEL + "&modelUI="
								+ Build.DISPLAY + "&appVersion=" + this.appVersion;
						initWeb(this.webView, str2);
					}
				} else if (this.startAdType.equals("start_ad")) {
					str4 = this.linkUrl + "?&uid= &token= &" + "start_ad" + "=" + this.startAdType + "&model="
							+ Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + this.netType + "&nightModel="
							+ this.nightMode + "&picModel=" + this.picMode + "&appVersion=" + this.appVersion;
					initWeb(this.webView, str4);
				} else {
					str2 = this.linkUrl + "?&uid= &token= &netModel=" + this.netType + "&nightModel=" + this.nightMode
							+ "&picModel=" + this.picMode + "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY
							+ "&appVersion=" + this.appVersion;
					initWeb(this.webView, str2);
				}

				this.webView.addJavascriptInterface(this, "nubia");
				WebChromeClient localWebChromeClient = new WebChromeClient() {
					@Override
					public void onReceivedTitle(WebView paramAnonymousWebView, String paramAnonymousString) {
						super.onReceivedTitle(paramAnonymousWebView, paramAnonymousString);
					}

					@Override
					public void onProgressChanged(WebView paramAnonymousWebView, int paramAnonymousInt) {
						if (paramAnonymousInt >= 30)
							CommonOtherWebActivity.this.showProgress(false);
						super.onProgressChanged(paramAnonymousWebView, paramAnonymousInt);
					}
				};
				this.webView.setWebChromeClient(localWebChromeClient);
			} else {
				this.webView.setVisibility(View.GONE);
				this.commTitleLayout.setVisibility(View.GONE);
				this.networkErrorLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception localException) {
			System.out.println(localException.toString());
		}
	}

	// A link ending in "&&&hashead" hides the common title bar; the marker is stripped from the URL
	private void stripHashHeadFlag() {
		try {
			if (this.linkUrl.length() > 10) {
				String str = this.linkUrl.substring(this.linkUrl.length() - 10, this.linkUrl.length());
				if (str.equals("&&&hashead")) {
					this.titleLayout.setVisibility(View.GONE);
					this.networkErrorTitleBg.setVisibility(View.VISIBLE);
					this.linkUrl = this.linkUrl.substring(0, this.linkUrl.length() - 10);
				}
			}
		} catch (Exception localException) {
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.title_iv_share:
				finish();
				break;
			case R.id.no_title_network_reload_tv_reloading:
				if (baseUtil.isNetworkAvailable(getApplicationContext())) {
					showProgress(true);
					this.commTitleLayout.setVisibility(View.VISIBLE);
					this.networkErrorLayout.setVisibility(View.GONE);
					this.webView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView,
						String paramAnonymousString) {
							try {
								System.out.println("w3url:" + paramAnonymousString);
								if ((paramAnonymousString.substring(paramAnonymousString.length() - 4,
										paramAnonymousString.length()).equals(".apk"))
										|| (paramAnonymousString.substring(paramAnonymousString.length() - 4,
										paramAnonymousString.length()).equals(".zip"))) {
									Intent localIntent = new Intent("android.intent.action.VIEW",
											Uri.parse(paramAnonymousString));
									CommonOtherWebActivity.this.startActivity(localIntent);
								}
								Uri localUri1;
								if ((!paramAnonymousString.startsWith("http:"))
										&& (!paramAnonymousString.startsWith("https:"))) {
									localUri1 = Uri.parse(CommonOtherWebActivity.this.linkUrl);
									Intent localIntent = new Intent("android.intent.action.VIEW", localUri1);
									CommonOtherWebActivity.this.startActivity(localIntent);
									return true;
								}
								paramAnonymousWebView.loadUrl(paramAnonymousString);
								return false;
							} catch (Exception localException) {
							}
							return true;
						}

						@Override
						public void onPageStarted(WebView paramAnonymousWebView, String paramAnonymousString,
												  Bitmap paramAnonymousBitmap) {
							super.onPageStarted(paramAnonymousWebView, paramAnonymousString, paramAnonymousBitmap);
							CommonOtherWebActivity.this.loadFailed = Boolean.valueOf(false);
						}

						@Override
						public void onPageFinished(WebView paramAnonymousWebView, String paramAnonymousString) {
							super.onPageFinished(paramAnonymousWebView, paramAnonymousString);
							try {
								CookieManager.getInstance();
								if (!CommonOtherWebActivity.this.loadFailed.booleanValue())
									CommonOtherWebActivity.this.webView.setVisibility(View.VISIBLE);
								CommonOtherWebActivity.this.showProgress(false);
							} catch (Exception localException) {
							}
						}

						@Override
						public void onReceivedError(WebView paramAnonymousWebView, int paramAnonymousInt,
													String paramAnonymousString1, String paramAnonymousString2) {
							super.onReceivedError(paramAnonymousWebView, paramAnonymousInt, paramAnonymousString1,
									paramAnonymousString2);

							try {
								CommonOtherWebActivity.this.webView.setVisibility(View.GONE);
								CommonOtherWebActivity.this.commTitleLayout.setVisibility(View.GONE);
								CommonOtherWebActivity.this.networkErrorLayout.setVisibility(View.VISIBLE);
								CommonOtherWebActivity.this.loadFailed = Boolean.valueOf(true);
								CommonOtherWebActivity.this.showProgress(false);
							} catch (Exception localException) {
							}
						}
					});
					this.webView.reload();
				} else {
					showToast("网络不可用!");
				}
				break;
			case R.id.title_iv_back:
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
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		getMenuInflater().inflate(R.menu.menu_main, paramMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		return (paramMenuItem.getItemId() == R.id.action_settings)
				|| (super.onOptionsItemSelected(paramMenuItem));
	}

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		Uri localUri;
		if (paramInt2 == RESULT_OK && paramInt1 == REQUEST_IMAGE) {
			try {
				this.selectedPaths = paramIntent.getStringArrayListExtra("select_result");
				processSelectedImages();
				return;
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
		} else if (Build.VERSION.SDK_INT >= 21) {
			if ((paramInt1 == REQUEST_SELECT_FILE) && (this.uploadMessage != null)) {
				this.uploadMessage
						.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(paramInt2, paramIntent));
				this.uploadMessage = null;
			}
		} else if (paramInt1 == 2) {
			if (this.legacyUploadCallback != null) {
				localUri = (paramIntent == null) || (paramInt2 != RESULT_OK) ? null : paramIntent.getData();
				this.legacyUploadCallback.onReceiveValue(localUri);
				this.legacyUploadCallback = null;
			}
		} else
			Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void toLoginAndOtherLink() {
		LogUtil.log("toLoginAndOtherLink() " + this.linkUrl);
	}

	@JavascriptInterface
	public void toMeOherActivity(String paramString) {
		if (!TextUtils.equals(paramString, getUid())) {
			Intent localIntent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
			localIntent.putExtra("OtherId", paramString);
			startActivity(localIntent);
		}
	}

	@JavascriptInterface
	public void toSaveBitmap(String paramString) {
		if (baseUtil.isNetworkAvailable(getApplicationContext()))
			BitMapInfo.downLoadBitmap(this, paramString);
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
		return AMapLovcationUtil.getAmapLocation(getApplicationContext());
	}

	@JavascriptInterface
	public void shareText(String paramString1, String paramString2, String paramString3) {
		initPopupWindow(paramString1, paramString2, paramString3);
	}

	@JavascriptInterface
	public void hello(boolean paramBoolean) {
		this.compressImages = paramBoolean;

		Intent intent = new Intent(this, MultiImageSelectorActivity.class);

		intent.putExtra("show_camera", true);

		intent.putExtra("max_select_count", 9);

		intent.putExtra("select_count_mode", 1);

		startActivityForResult(intent, REQUEST_IMAGE);
	}

	// Saves each selected image as jpg and uploads it as base64; uploadedPaths holds the index until the upload answers
	private void processSelectedImages() throws IOException {
		this.uploadedPaths = new ArrayList<String>();
		this.totalFileSize = 0;
		Bitmap picBit;
		for (int i = 0; i < this.selectedPaths.size(); i++) {
			String str2 = this.selectedPaths.get(i);
			if (this.compressImages) {
				picBit = BitMapInfo.revitionImageSize(str2);
			} else {
				picBit = BitMapInfo.originalrevitionImageSize(str2);
			}
			String str1 = str2.substring(str2.lastIndexOf("/") + 1, str2.lastIndexOf("."));
			if (this.compressImages) {
				FileUtils.saveBitmap(picBit, ""+str1);
			} else {
				FileUtils.originalsaveBitmap(picBit, ""+str1);
			}
			this.currentImagePath = FileUtils.SDPATH+str1 + ".jpg";

			String str3 = BitMapInfo.imgToBase64(this.currentImagePath, null);
			loginWithSso(str3, ""+i);
			this.uploadedPaths.add(""+i);
		}
	}

	public void toJsPaths(String paramString) {
		this.webView.getSettings().setSavePassword(false);
		if (paramString != null) {
			paramString = paramString.replace("\\", "\\\\").replace("'", "\\'");
		}
		this.webView.loadUrl("javascript:appendImage('" + paramString + "')");
	}

	@JavascriptInterface
	public void toCanves() {
		Intent intent = new Intent(this, CanvesActivity.class);
		startActivityForResult(intent, REQUEST_CANVES);
	}

	private void loginWithSso(String paramString1, String paramString2) {
		newCall(new FormBody.Builder()
				.add("mod", "upload")
				.add("type", "postBase64")
				.add("imgs", paramString1)
				.add("th", paramString2)
				.build()
		).enqueue(new Callback() {
			@Override
			public void onFailure(Call paramAnonymousCall, IOException paramAnonymousIOException) {
			}

			@Override
			public void onResponse(Call paramAnonymousCall, Response paramAnonymousResponse) throws IOException {
				int i = 1;
				Gson localGson = new Gson();
				try {
					CommonOtherWebActivity.this.upLoadResult = localGson.fromJson(
							paramAnonymousResponse.body().string(), UpLoadBean.class);
					CommonOtherWebActivity.this.uploadItem = CommonOtherWebActivity.this.upLoadResult.result;
					CommonOtherWebActivity.this.uploadedPaths.set(CommonOtherWebActivity.this.uploadItem.th,
							CommonOtherWebActivity.this.uploadItem.attachment);
					CommonOtherWebActivity.this.totalFileSize = (CommonOtherWebActivity.this.totalFileSize + CommonOtherWebActivity.this.uploadItem.file_size);
					// An entry of length 1 is still a pending index, not an uploaded attachment
					for (int k = 0; k < CommonOtherWebActivity.this.uploadedPaths.size(); k++) {
						int m = i;
						String str2 = CommonOtherWebActivity.this.uploadedPaths.get(k);
						int n = str2.length();
						if (n == 1)
							m = 0;
						i = m;
					}
					if ((CommonOtherWebActivity.this.uploadedPaths.size() == CommonOtherWebActivity.this.selectedPaths.size())
							&& (i != 0)) {
						CommonOtherWebActivity.this.messageHandler.sendEmptyMessage(1);
					}
				} catch (Exception localException) {
				}
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			this.mLocationClient.stopLocation();
		} catch (Exception localException) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			if (this.webView != null) {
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

		unregisterReceiver(refreshReceiver);

		try {
			setConfigCallback(null);
			this.webView.removeAllViews();
			this.webView.destroy();
			this.mLocationClient.onDestroy();
			this.webView = null;
			this.selectedPaths = null;
			this.uploadedPaths = null;
			System.gc();
		} catch (Exception localException) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh");
		registerReceiver(refreshReceiver, filter);


		try {
			if(webViewPaused) {
				if (this.webView != null) {
					this.webView.getClass().getMethod("onResume").invoke(this.webView, (Object[])null);
				}
				webViewPaused = false;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void syncCookie(Context paramContext, String paramString1, String paramString2, String paramString3) {
		try {
			CookieSyncManager.createInstance(paramContext);
			CookieManager localCookieManager = CookieManager.getInstance();
			localCookieManager.setAcceptCookie(true);
			localCookieManager.removeSessionCookie();
			localCookieManager.removeAllCookie();
			localCookieManager.getCookie(paramString1);
			localCookieManager.setCookie(paramString1, "uid=" + paramString2);
			localCookieManager.setCookie(paramString1, "token=" + paramString3);
			CookieSyncManager.getInstance().sync();
			localCookieManager.getCookie(paramString1);
		} catch (Exception localException) {
		}
	}
}
