/*
 * Shows a pushed web page in a WebView whose address is read from the "PUSH_ID" preference,
 * loading it only on the first onResume after the "WELCOME_USER_BLAME" flag is true. Links on the
 * same host as that address stay in the WebView, and other links go to an external ACTION_VIEW
 * handler. The page calls back through the JavaScript object "nubia" to open profiles, save
 * images, share, read the location and pick images. Picked images are resized, saved,
 * Base64-encoded and uploaded one request each. Replies fill uploadPaths by index under the
 * activity lock, and when every slot is settled uploadHandler passes the attachments and total
 * size to the page's appendImage.
 */
package cn.dradaria.bbs.ui.activity;

import okhttp3.Call;
import okhttp3.Callback;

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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.ui.activity.me.MeOtherActivity;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AMapLovcationUtil;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.BitMapInfo;
import cn.dradaria.bbs.utils.FileUtils;
import cn.dradaria.bbs.utils.LauncherWidgetUtils;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import com.amap.api.location.AMapLocationClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PushWidgetTitleActivity extends BaseActivity3 {

	/**
	 * Replaced by the selector's "select_result" list; its size is the image count that
	 * sendPathsIfAllDone waits for.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	/**
	 * Only assigned by getLocation, so it stays null until the page asks for a location; onStop
	 * and onDestroy therefore wrap their calls in try.
	 */
	public AMapLocationClient mLocationClient = null;
	// provide the request code
	public static final int REQUEST_IMAGE = 21;
	private WebView webView;
	private String networkType;
	private String pushTitle = "";
	private String pushContent = "";
	private String picMode;
	private String webUrl = "";
	private String pushUrl = "";
	/**
	 * Sum of file_size over the uploads that succeeded in the current batch; reset to 0 when a new
	 * batch starts.
	 */
	private int fileSize;
	private UpLoadBean uploadBean;
	private UpLoadBean.LoadBean loadBean;
	/**
	 * One slot per selected image. Each slot holds its index as a string ("0" to "8", one
	 * character) until the reply replaces it with the attachment, or with "" on failure.
	 */
	private List<String> uploadPaths = new ArrayList<String>();
	private ImageView shareButton;
	private String notifyFlag = "0";
	/**
	 * Set by hello(cut); chooses the resized or the original-size save path for the next batch.
	 */
	private boolean compressImage;
	private String imagePath;
	private RelativeLayout titleLayout;
	private TextView titleCenter;
	// 推送网页尚未加载：已同意免责声明后的第一次onResume加载一次
	private boolean isWelcomeAllowed = true;
	/**
	 * Kept so loadWeb can reinstall it after initWeb2 sets a different client.
	 */
	private WebViewClient pageClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initViews8, because initViews8 attaches the click listener to
		// shareButton, which is looked up here.
		initAccountLogin();

		initViews8();
		// Https页面只允许加载Http图片等被动内容，不允许加载Http脚本
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webView.setWebViewClient(pageClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Host of the stored push address; this is null when that address has no host (for
				// example when it is empty), and then every link is sent outside.
				String pageHost = Uri.parse(PrefsUtil.getString2(getApplicationContext(), "PUSH_ID", "")).getHost();
				if ((url.startsWith("http:") || url.startsWith("https:"))
						&& pageHost != null && pageHost.equals(Uri.parse(url).getHost())) {
					webView.getSettings().setSavePassword(false);
					// 屏蔽密码保存
					view.loadUrl(url);
					// Returning false lets the WebView handle the navigation itself, so same-host
					// pages stay in this activity.
					return false;//加载URL自己处理
				}
				// 非本站链接交给系统处理
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
				}
				// Links to other hosts and non-http schemes are always consumed here; a failure to
				// start a handler is ignored.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					CookieManager.getInstance();
					// Ends the loading indicator that onResume turns on when the page load starts.
					showLoading(false);
				} catch (Exception e) {
				}
			};
		});

	}

	@Override
	protected void initViews() {
		StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
	}
	
	private void initAccountLogin() {
		shareButton = (ImageView) findViewById(R.id.title_iv_share);

		// 网络类型
		if (baseUtil.isWifi(getApplicationContext())) {
			networkType = "wifi";
		} else {
			networkType = "3g";
		}
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			notifyFlag = "1";
		}
		// "1" is used when no picture mode has been stored.
		picMode = PrefsUtil.getString2(getApplicationContext(), "PIC_MODLE", "1");
	}

	/* 初始化页面控件 */
	private void initViews8(){
		initTitleBar(pushUrl);
		titleLayout = (RelativeLayout) findViewById(R.id.common_title);
		titleCenter = (TextView) findViewById(R.id.title_tv_center);
		webView = (WebView) findViewById(R.id.detail_wv);

		shareButton.setOnClickListener(this);
	}

	/* 加载推送网页 (push+jsbridge)*/
	private void loadWeb() {
		// Strips the "&&&hashead" marker from webUrl before the page is set up.
		stripHashHead();
		System.out.println("push_web_url:"+PrefsUtil.getString2(getApplicationContext(), "PUSH_ID", ""));
		initWeb2(webView, PrefsUtil.getString2(getApplicationContext(), "PUSH_ID", ""));
		// initWeb2换掉了本页的WebViewClient，换回只在本站内跳转的那个
		webView.setWebViewClient(pageClient);
		LauncherWidgetUtils.hideWidget(getApplicationContext());
		LauncherWidgetUtils.endActivityIcon(getApplicationContext());
		PrefsUtil.setString(getApplicationContext(), "PUSH_YLJ", "");
		// Exposes this activity to page scripts as "nubia"; on API 17 and later only the
		// @JavascriptInterface methods can be called.
		webView.addJavascriptInterface(this, "nubia");
	}

	/* 链接末尾带"&&&hashead"时隐藏标题栏并去掉该标记 */
	private void stripHashHead() {
		try {
			// The marker is 10 characters long. For example, "x&&&hashead" becomes "x" and the
			// title bar is hidden; a string that is exactly the marker is left as it is.
			if (webUrl.length() > 10) {
				if (webUrl.substring(webUrl.length() - 10, webUrl.length()).equals("&&&hashead")) {
					titleLayout.setVisibility(View.GONE);
					webUrl = webUrl.substring(0, webUrl.length() - 10);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_iv_back:
			Intent intent = new Intent();
			intent.setAction("nubia.main");
			startActivity(intent);
			finish();
			break;

		case R.id.title_iv_share:
			// Shares the stored push title and the push address, with empty content.
			shareText2(PrefsUtil.getString2(getApplicationContext(), "PUSH_TITLE", ""),
					PrefsUtil.getString2(getApplicationContext(), "PUSH_ID", ""), "");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	/* 菜单项点击 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/* 处理选图结果 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for REQUEST_IMAGE starts a batch; data is read without a null
		// check.
		if (resultCode == RESULT_OK)
			if (requestCode == REQUEST_IMAGE) {
				selectedPaths = data.getStringArrayListExtra("select_result");
				try {
					processSelectedImages();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Matches the title back button: opens the "nubia.main" action, then closes; returning
		// true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("nubia.main");
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@JavascriptInterface
	public void toLoginAndOtherLink() {
		LogUtil.log("toLoginAndOtherLink() " + webUrl);
	}

	/** 打开其他用户的主页 */
	@JavascriptInterface
	public void toMeOherActivity(String webUrl) {
		// Null-safe inequality: opens a profile only for an id different from the logged-in uid. A
		// null id opens a profile only when getUid() is non-null. The parameter is the other
		// user's id, passed as "OtherId".
		if (webUrl == null ? getUid() != null : !webUrl.equals(getUid())) {
			Intent intent = new Intent(getApplicationContext(),MeOtherActivity.class);
			intent.putExtra("OtherId", webUrl);
			startActivity(intent);
		}
	}

    /** 点图片另存到本地 */
	@JavascriptInterface
	public void toSaveBitmap(final String url) {
        if (baseUtil.isNetworkAvailable(getApplicationContext()))
            {
            BitMapInfo.downLoadBitmap(PushWidgetTitleActivity.this, url);
        } else
            showToast("网络不可用！");
    }

	/* jsbridge 登录 */
	@JavascriptInterface
	public void toLogin() {
		checkLogin();
	}

	/* jsbridge 返回主界面 */
	@JavascriptInterface
	public void toback() {
			Intent intent = new Intent();
			intent.setAction("nubia.main");
			startActivity(intent);
			finish();
	}

	/* jsbridge to app main */
	@JavascriptInterface
	public void tomain() {
		startActivityAnimated(NavActivity.class);
		finish();
	}

	/* jsbridge 定位 */
	@JavascriptInterface
	public String getLocation() {
		// 初始化定位
		mLocationClient = AMapLovcationUtil.inLocation(this);
		return AMapLovcationUtil.getAmapLocation(getApplicationContext());
	}
	
	/* jsbridge 分享 */
	@JavascriptInterface
	public void shareText(String title, String content, String url) {
		// JavaScript interface calls do not arrive on the UI thread, so the popup is built through
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initPopupWindow(title, content, url);
			}
		});
	}

	/* 打开选图页面 */
	@JavascriptInterface
	public void hello(boolean cut) {
		// Selector options: camera shown, up to 9 images, count mode 1.
		this.compressImage = cut;
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// whether show camera
		intent.putExtra("show_camera", true);
		// max select image amount
		intent.putExtra("max_select_count", 9);
		// select mode
		intent.putExtra("select_count_mode", 1);

		startActivityForResult(intent, REQUEST_IMAGE);

	}

	/*
	 * upload image to server
	 */
	private void processSelectedImages() throws IOException {
		// Holds the activity lock for the whole loop. Upload callbacks take the same lock, so a
		// fast reply cannot call set(th) before its slot has been added, or check completion while
		// the list is half built.
		synchronized (this) {
		uploadPaths = new ArrayList<String>();
		fileSize = 0;
		for (int i = 0; i < selectedPaths.size(); i++) {
			String selectedPath = selectedPaths.get(i);
			// compressed or original size
			Bitmap photoBmp;
			if (compressImage) {
				photoBmp = BitMapInfo.revitionImageSize(selectedPath);
			} else {
				photoBmp = BitMapInfo.originalrevitionImageSize(selectedPath);
			}
			// put image into SdCard ...
			String fileName = selectedPath.substring(selectedPath.lastIndexOf("/") + 1, selectedPath.lastIndexOf("."));
			if (compressImage) {
				FileUtils.saveBitmap(photoBmp, "" + fileName);
			} else {
				FileUtils.originalsaveBitmap(photoBmp, "" + fileName);
			}
			// get path
			imagePath = FileUtils.SDPATH + fileName + ".jpg";
			// The index i travels to the server as th and is used to put the reply back into the
			// same slot.
			uploadImage(BitMapInfo.imgToBase64(imagePath, null), i + "");
			uploadPaths.add(i + "");
		}
		}

	}

	/* 用系统浏览器打开链接 */
	@JavascriptInterface
	public void toBrowser(String url) {
		Intent it = new Intent();
		it.setAction("android.intent.action.VIEW");
		it.setData(Uri.parse(url));
		// Tries the stock browser first; if it is missing, clears the component and lets the
		// system pick any viewer.
		it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			it.setComponent(null);
			startActivity(it);
		}
	}

	
	/** 上传服务器 */
	private void uploadImage(String imgs, final String th) {
		executeRequest(new FormBody.Builder().
				add("mod", "upload").
				add("type", "postBase64").
				add("imgs", imgs).
				add("th", th).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				synchronized (PushWidgetTitleActivity.this) {
					// 上传失败的图片留空，其余照常回传
					uploadPaths.set(Integer.parseInt(th), "");
					sendPathsIfAllDone();
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException{
				com.google.gson.Gson mGson = new com.google.gson.Gson();
				synchronized (PushWidgetTitleActivity.this) {
				uploadBean = mGson.fromJson(response.body().string(),UpLoadBean.class);
				loadBean = uploadBean.result;
				// 按序号替换为服务器返回的附件
				uploadPaths.set(loadBean.th, loadBean.attachment);
				fileSize = fileSize + loadBean.file_size;
				sendPathsIfAllDone();
				}
			}
		});
	}

	/** 所有图片都有结果（附件或留空）时回传，调用方持有本对象锁 */
	private void sendPathsIfAllDone() {
		// A slot of length 1 still holds its index placeholder. The batch is complete only when no
		// such slot remains and every selected image has a slot. For example, ["0","a",""] waits;
		// once "0" is replaced, message 1 is sent.
		boolean flag = true;
		for (int i = 0; i < uploadPaths.size(); i++) {
			if (uploadPaths.get(i).length() == 1) {
				flag = false;
			}
		}
		if (uploadPaths.size() == selectedPaths.size() && flag) {
			// Callbacks run on OkHttp threads, so the WebView work is handed to this Handler,
			// which was created on the main thread.
			uploadHandler.sendEmptyMessage(1);
		}
	}

	/** 图片回传HTML5 */
	Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Joins non-empty slots, each followed by a comma, then the total size. For
				// example, ["a","","b"] with 300 gives "a,b,300"; if every upload failed, the
				// result is "0".
				String attach = "";
				for (int i = 0; i < uploadPaths.size(); i++) {
					if (uploadPaths.get(i).length() > 0) {
						attach = attach + uploadPaths.get(i) + ",";
					}
				}
				toJsPaths(attach + fileSize);
				break;
			}
		}
	};

	/** 收到refresh广播时刷新网页 */
	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			webView.reload();
		}
	};
	
	/** 把上传结果传给HTML5 */
	public void toJsPaths(String path) {
		webView.getSettings().setSavePassword(false);
		// The result is placed inside a single-quoted JavaScript string literal.
		webView.loadUrl("javascript:appendImage('" + path + "')");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try {
			mLocationClient.stopLocation();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(refreshReceiver);
			mLocationClient.onDestroy();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh");
		// Registered on every resume so that "refresh" broadcasts reload the page.
		registerReceiver(refreshReceiver, filter);

		// isWelcomeAllowed makes the page load happen once; until the disclaimer flag is true,
		// each resume checks again.
		if(isWelcomeAllowed 
					&& PrefsUtil.getBoolean2(getApplicationContext(), "WELCOME_USER_BLAME", false) == true){
			loadWeb();
			showLoading(true);
			isWelcomeAllowed = false;
		}
	}

	    /*
        * button click to show the popupwindow
        * */
        public void shareText2(final String title, final String url, final String content){
            try {
                // Any exception from building the popup is ignored.
                initPopupWindow(title, url, content);
            }catch (Exception e){}
        }

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_push_web;
	}
}
