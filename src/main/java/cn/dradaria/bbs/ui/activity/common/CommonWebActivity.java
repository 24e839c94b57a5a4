/*
 * Hosts forum pages in a WebView and exposes this activity to page scripts as a JavaScript
 * interface. The start URL is the intent's link with the user id, token, network type, night mode,
 * picture mode and app version appended. Scripts call the annotated methods to navigate, share,
 * save a picture, read a location, or pick images or open the canvas; chosen images are re-encoded
 * and posted as Base64 forms, and once every reply is in, handler11 hands the attachment list to
 * the page's appendImage on the main thread. imageUrls, imagePaths and totalSize are shared
 * between network callbacks and the handler, guarded by synchronizing on the activity. Links whose
 * host is forum.example stay in the view; others go to the system.
 */
package cn.dradaria.bbs.ui.activity.common;

import okhttp3.Call;
import okhttp3.Callback;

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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

public class CommonWebActivity extends BaseNewsForumActivity {
	private WebView webView;
	private UpLoadBean uploadBean;
	private UpLoadBean.LoadBean loadBean;
	private LinearLayout networkErrorLayout;
	private LinearLayout networkReloadBg;
	private TextView reloadText;
	private ImageView closeIv;
	/**
	 * Set true only by the error callback of the client installed on reload, and cleared on each
	 * page start; that client shows the WebView again only while it is false.
	 */
	private Boolean pageError = false;
	private CustomInsetsFrameLayout rootLayout;
	private String appVersion;
	private String defaultFlag = "1";
	/**
	 * Set by hello() from the page; chooses between the compressing and the original-size
	 * re-encode in uploadSelectedImages.
	 */
	private boolean compress;
	private String netType;
	private RelativeLayout allLayout;
	private String picModel;
	public AMapLocationClient mLocationClient = null;
	private List<String> imagePaths = new ArrayList<>();
	private String forum = "";
	private String link = "";
	public static final int REQUEST_IMAGE = 21;
	public static final int REQUEST_CANVES = 22;
	/**
	 * One slot per picked image, in pick order: the slot first holds its index as a one-character
	 * placeholder, then the attachment from the reply, or "" if that upload fails.
	 */
	private List<String> imageUrls = new ArrayList<>();
	private String nightModeValue = "0";
	private String savePath;
	private String uploadResult;
	/**
	 * Sum of file_size over successful replies; sent as the last element of the list given to the
	 * page.
	 */
	private int totalSize;
	private String canvasImagePath;
	/**
	 * Created with no Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there, where WebView calls are allowed.
	 */
	Handler handler11 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String result = "";
				for (int i = 0; i < imageUrls.size(); i++) {
					// a picture whose upload failed is left empty and not sent
					if (imageUrls.get(i).length() > 0) {
						result = result + imageUrls.get(i) + ",";
					}
				}
				// E.g. slots ["a.jpg", "", "c.jpg"] with totalSize 300 send "a.jpg,c.jpg,300".
				toJsPaths(result + totalSize); //上传多张本地图片
				break;
			case 2:
				try {
					// uploadResult has the form "attachment,file_size", set by uploadCanvasImage
					// just before it posts this message.
					toJsPaths(uploadResult); //上传一张画板图片
				} catch (Exception e) {
				}
				break;
			case 101:
				// Sent from onCreate once the views are bound; the night colours apply only when
				// the night flag is on.
				if (AppUtil.getIsnotifynew(getApplicationContext())) {
					StatusBarUtil2.setStatusBarLightMode(CommonWebActivity.this, false);
					setNaviColor(0xff3c3c3f);
					NightModeUtils.setBackGroundColor(getApplicationContext(), webView, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
				}
				break;
			}
		}
	};

	public void toJsPaths(String result) {
		webView.getSettings().setSavePassword(false);
		// The value goes inside single quotes in a javascript: URL, so the page's appendImage
		// receives it as one string argument.
		this.webView.loadUrl("javascript:appendImage('" + result + "')");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_web;
	}

	@Override
	protected void initData() {
		StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history while there is any; with none left, the base class
		// handles the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Paired with setConfigCallback(null) in onDestroy.
		setConfigCallback(windowManager);
		// Views are bound first because the 101 message and initPage both use webView.
		bindViews();
		initParams();
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		handler11.sendEmptyMessage(101);
		initPage();
	}

	private void initPage() {
		// Read before loadWeb because the start URL embeds it.
		appVersion = AppUtil.getVersionCode(getApplicationContext());
		loadWeb();
	}

	private void initParams() {
		if (getIntent().hasExtra("link")) {
			link = getIntent().getStringExtra("link");
		}
		if (getIntent().hasExtra("forum")) {
			forum = getIntent().getStringExtra("forum");
		}
		if (baseUtil.isWifi(getApplicationContext())) {
			netType = "wifi";
		} else {
			netType = "3g";
		}
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			nightModeValue = "1";
		}
		picModel = PrefsUtil.getString2(this.getApplicationContext(), "PIC_MODEL", "1");
	}

	private void bindViews() {
		rootLayout = (CustomInsetsFrameLayout) findViewById(R.id.web_fl_bg);
		allLayout = (RelativeLayout) findViewById(R.id.a_rl_all);
		webView = (WebView) findViewById(R.id.detail_wv);
		networkErrorLayout = (LinearLayout) findViewById(R.id.no_title_network_reload_ll);
		networkReloadBg = (LinearLayout) findViewById(R.id.no_title_network_reload_title_bg);
		reloadText = (TextView) findViewById(R.id.no_title_network_reload_tv_reloading);
		closeIv = (ImageView) findViewById(R.id.no_title_network_reload_iv_close);
		closeIv.setOnClickListener(this);
		reloadText.setOnClickListener(this);

		networkReloadBg.setVisibility(View.VISIBLE);

		//拦截外部链接
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http or https pages on the forum host load here; any other link goes to an
				// ACTION_VIEW intent, and if no app opens it the exception is dropped and the tap
				// does nothing.
				if ((url.startsWith("http:") || url.startsWith("https:")) && isForumUrl(url)) {
					view.loadUrl(url);
					return false;
				}
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
				}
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
					showProgress(false);
				} catch (Exception e) {
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				try {
					// This first client hides the page and shows the retry layout but does not set
					// pageError.
					webView.setVisibility(View.GONE);
					networkErrorLayout.setVisibility(View.VISIBLE);
					showProgress(false);
				} catch (Exception e) {
				}
			}

		});

	}

	private void loadWeb() {
		showProgress(true);
		initWeb2(webView, "https://forum.example/" + link + "&uid=" + getUid() + "&token=" + getToken2() + "&netModel=" + netType + "&nightModel=" + nightModeValue + "&picModel=" + picModel + "&appVersion=" + appVersion);
		// Both log lines print "***" in place of the token.
		System.out.println("https://forum.example/" + link + "&uid=" + getUid() + "&token=***" + "&netModel=" + netType + "&nightModel=" + nightModeValue + "&picModel=" + picModel + "&appVersion=" + appVersion);
		LogUtil.log("Constants.H5_URL+link+\"&uid=\"+getUserId()+\"&token=\"+getToken() https://forum.example/" + link + "&uid=" + getUid() + "&token=***" + "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightModeValue + "&picModel=" + picModel + "&appVersion=" + appVersion);


		webView.addJavascriptInterface(this, "nubia");
	}

	// 只有本站页面在此WebView中打开（带nubia接口），其余链接交给系统
	private static boolean isForumUrl(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase("forum.example");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_title_network_reload_iv_close:
			CommonWebActivity.this.finish(); //关闭界面
			break;
		case R.id.no_title_network_reload_tv_reloading: //重新加载
			// Retries only with a network; it installs a client that also tracks pageError,
			// because only that client makes the WebView visible again after an error hid it.
			if (baseUtil.isNetworkAvailable(getApplicationContext())) {
				showProgress(true);
				networkErrorLayout.setVisibility(View.GONE);
				//更新错误回调
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// On reload the scheme is not checked: any forum-host URL falls through to
						// the default handling, which loads it in this view.
						if (isForumUrl(url)) {
							return super.shouldOverrideUrlLoading(view, url);
						}
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (Exception e) {
						}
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
							CookieManager.getInstance();
							if (pageError == false) {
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
							webView.setVisibility(View.GONE);
							networkErrorLayout.setVisibility(View.VISIBLE);
							pageError = true;
							showProgress(false);
						} catch (Exception e) {
						}
					}

				});
				webView.reload();
			} else {
				showToast("网络不可用!");
			}
			break;

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Images are uploaded only on RESULT_OK; the canvas branch runs for any result code, and
		// when no data comes back the exception from reading it is caught and nothing is uploaded.
		if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
			imagePaths = data.getStringArrayListExtra("select_result");
			try {
				uploadSelectedImages();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_CANVES) {
			try {
				canvasImagePath = data.getStringExtra("canvasImage");
				uploadCanvasImage(data.getStringExtra("canvasImage"), "1"); //上传画板图片
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Posts one Base64 image; on a reply it stores "attachment,file_size" and posts message 2,
	 * while failures are dropped, so the page receives nothing.
	 */
	private void uploadCanvasImage(final String imgs, final String th) {

		newCall(new FormBody.Builder()
				.add("mod", "upload")
				.add("type", "postBase64")
				.add("imgs", imgs)
				.add("th", th)
				.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				Gson gson = new Gson();
				try {
					uploadBean = gson.fromJson(response.body().string(), UpLoadBean.class);
					loadBean = uploadBean.result;
					uploadResult = loadBean.attachment + "," + loadBean.file_size;
					handler11.sendEmptyMessage(2);
				} catch (Exception e) {
				}
			}
		});

	}

	@JavascriptInterface
	public void toLoginAndOtherLink() {
	}

	@JavascriptInterface
	public void toMeOherActivity(String uid) {
		if (uid == null || !uid.equals(getUid())) {
			Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
			intent.putExtra("OtherId", uid);
			startActivity(intent);
		}
	}


	@Override
	@JavascriptInterface
	public boolean isNet() {
		return baseUtil.isNetworkAvailable(getApplicationContext());
	}

	@Override
	@JavascriptInterface
	public void toBrowser(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	@JavascriptInterface
	public void toLogin() {
		requireLogin();
	}

	@JavascriptInterface
	public void toback() {
		LogUtil.log("toback");
		finishWithAnimation(); //返回
	}

	@JavascriptInterface
	public void tomain() { //返回首页
		startActivityAnimated(NavActivity.class);
		finish();
	}

	@JavascriptInterface
	public void toSaveBitmap(String url) { //保存图片到本地
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			BitMapInfo.downLoadBitmap(CommonWebActivity.this, url);
		} else {
			showToast("网络不可用！");
		}
	}

	@JavascriptInterface
	public String getLocation() { //获取位置信息
		mLocationClient = AMapLovcationUtil.inLocation(CommonWebActivity.this);
		return AMapLovcationUtil.getAmapLocation(getApplicationContext());
	}

	@JavascriptInterface
	public void shareText(String nickname, String shareUrl, String text) { //分享直接分享的一段文字，链接
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initPopupWindow(nickname, shareUrl, text);
			}
		});
	}

	@JavascriptInterface
	public void hello(boolean compress) { //上传本地图片
		this.compress = compress;
		Intent intent = new Intent(CommonWebActivity.this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", true);
		// The cap of 9 keeps every index from 0 to 8 a single character, which is what the upload
		// completion check treats as a pending slot.
		intent.putExtra("max_select_count", 9); // 最多选择张数
		intent.putExtra("select_count_mode", 1);
		CommonWebActivity.this.startActivityForResult(intent, REQUEST_IMAGE);
	}

	@JavascriptInterface
	public void toCanves() { //跳转到画板
		Intent intent1 = new Intent(this, CanvesActivity.class);
		startActivityForResult(intent1, REQUEST_CANVES);
	}

	/**
	 * Callbacks lock the same activity, so a reply that arrives mid-loop waits until every
	 * placeholder is added; otherwise it could set a slot that does not exist yet.
	 */
	private void uploadSelectedImages() throws IOException {
		synchronized (this) {
			imageUrls = new ArrayList<>();
			totalSize = 0;
			for (int j = 0; j < imagePaths.size(); j++) {
				String posterPath = imagePaths.get(j);
				Bitmap newbit;
				if (compress) {
					newbit = BitMapInfo.revitionImageSize(posterPath);
				} else {
					newbit = BitMapInfo.originalrevitionImageSize(posterPath);
				}
				// Takes the file name without folder or extension, e.g. "/sdcard/DCIM/IMG_01.png"
				// gives "IMG_01", which is then saved and read back as SDPATH + "IMG_01.jpg".
				String result = posterPath.substring(posterPath.lastIndexOf("/") + 1, posterPath.lastIndexOf("."));
				if (compress) {
					FileUtils.saveBitmap(newbit, "" + result);
				} else {
					FileUtils.originalsaveBitmap(newbit, "" + result);
				}

				savePath = FileUtils.SDPATH + result + ".jpg";
				String imgs1 = BitMapInfo.imgToBase64(savePath, null);
				// The index travels as th; the reply's th, not this closure's, picks the slot in
				// onResponse.
				uploadImage(imgs1, "" + j);
				//加一个标志位，判断是否全部被异步加载
				imageUrls.add("" + j);
			}
		}

	}

	private void uploadImage(final String imgs, final String th) {

		newCall(new FormBody.Builder()
				.add("mod", "upload")
				.add("type", "postBase64")
				.add("imgs", imgs)
				.add("th", th)
				.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				synchronized (CommonWebActivity.this) {
					try {
						// a picture whose upload failed or was refused is left empty, so the page still gets the others
						imageUrls.set(Integer.parseInt(th), "");
						boolean flag = true;
						for (int i = 0; i < imageUrls.size(); i++) {
							// A slot of length 1 still holds its index placeholder, so that upload
							// is not finished yet.
							if (imageUrls.get(i).length() == 1) {
								flag = false;
							}
						}
						// Fires only when there are as many slots as picked paths and none is
						// pending, e.g. 3 picks with slots ["x.jpg", "", "y.jpg"].
						if (imageUrls.size() == imagePaths.size() && flag) {
							handler11.sendEmptyMessage(1);
						}
					} catch (Exception ex) {
					}
				}
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				Gson gson = new Gson();
				synchronized (CommonWebActivity.this) {
					try {
						uploadBean = gson.fromJson(response.body().string(), UpLoadBean.class);
						loadBean = uploadBean.result;
						imageUrls.set(loadBean.th, loadBean.attachment);
						totalSize = totalSize + loadBean.file_size;
						boolean flag = true;
						for (int i = 0; i < imageUrls.size(); i++) {
							if (imageUrls.get(i).length() == 1) {
								flag = false;
							}
						}
						if (imageUrls.size() == imagePaths.size() && flag) {
							handler11.sendEmptyMessage(1);
						}
					} catch (Exception e) {
						// Any parse or lookup failure clears this upload's slot through onFailure
						// so the others can still complete; Java monitors are reentrant, so the
						// lock already held here is taken again without blocking.
						onFailure(call, null);
					}
				}
			}
		});

	}


	@Override
	protected void onStop() {
		super.onStop();
		try {
			// mLocationClient stays null until a script calls getLocation; the resulting exception
			// is caught.
			mLocationClient.stopLocation();//停止定位

		} catch (Exception e) {
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All steps share one try, so a failure at any step skips the rest; the last step ends the
		// app's whole process.
		try {
			setConfigCallback(null);
			unregisterReceiver(refreshReceiver);
			mLocationClient.onDestroy();//销毁定位客户端。
			webView.removeAllViews();
			webView.destroy();//销毁webview
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
		}
	}

	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the current page whenever a "refresh" action broadcast arrives.
			CommonWebActivity.this.webView.reload();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh");
		// Registered on every resume and unregistered only in onDestroy.
		registerReceiver(refreshReceiver, filter);
	}

}
