/*
 * Base activity for screens with a title bar: it handles layout setup, status and navigation bar
 * colours, WebView pages, a full-screen share popup and account sign-in. onCreate inflates the
 * subclass layout, runs the subclass initViews and registers the activity with MainApplication;
 * onDestroy removes it again. Sharing fills three static SDK handles (WeChat, QQ, Weibo) in
 * initPopupWindow, and those handles are later used by onNewIntent and onActivityResult to route
 * share results back. Sign-in goes from checkLogin to an account-service callback, then through
 * onActivityResult to loginToServer, which stores the uid and token that getUid and getToken3
 * read.
 */
package cn.dradaria.bbs.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import okhttp3.Call;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.wxapi.WXActivityRegistry;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.squareup.picasso.Picasso;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

// 带有头部导航栏的Activity父类
public abstract class BaseActivity3 extends AppCompatActivity implements
		View.OnClickListener,    IWeiboHandler.Response{

	private WindowManager wm;
	private Toast toast;
	private TextView titleView;
	private ImageView backButton;
	private ProgressBar loadingBar;

	public boolean isCancle = false;
	private Dialog dialog = null;
	private AccountApi accountManager;
	/**
	 * Account-service callbacks, created together in initAccountLogin; loginCallback is registered
	 * at once, and accountCallback only after onActivityResult sees a matching request code.
	 */
	private GetAccountInfoListener.Stub loginCallback;
	private GetAccountInfoListener.Stub accountCallback;
	private GetAccountInfoListener.Stub noopCallback;
	/**
	 * Written on the OkHttp worker thread by loginToServer's response callback, not on the UI
	 * thread.
	 */
	private LoginUserinfoBean loginUserinfo;
	private LoginUserinfoBean.UserInfoBean userInfo;
	private boolean  loginChecked;

	private MainApplication application;

	// 获取布局文件的id
	protected abstract int getLayoutResId();

	protected abstract void initViews();

	/**
	 * Receives the failed-login signal posted from the OkHttp thread; it was built on the UI
	 * thread during construction, so the toast for what == 1 runs on the main looper. Any other
	 * what value is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1:
					showToast("登录失败，请重试！");
					break;

				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Order matters: the layout must be set before initViews so that subclasses can look up views
	 * in it, and the activity is registered with the application only after its views exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 去除状态栏的半透明遮罩
		if(Build.VERSION.SDK_INT >= 24){
			// Uses reflection to set the decor view's semi-transparent status bar colour to 0, so
			// no grey scrim is drawn on API 24 and up; if that field does not exist, the exception
			// is swallowed and nothing changes.
			try {
				Class clazz = Class.forName("com.android.internal.policy.DecorView");
				Field windowBackground = clazz.getDeclaredField("mSemiTransparentStatusBarColor");
				windowBackground.setAccessible(true);
				windowBackground.setInt(getWindow().getDecorView(), 0);
			} catch (Exception e) {
			}
		}
		
		setContentView(getLayoutResId());
		initViews();
		// The cast requires the manifest's application class to be MainApplication; the reference
		// is kept for getMyApplication.
		application = (MainApplication) getApplication();
		application.addActivity(this);
		MainApplication.trimActivities();
		// Locks every subclass to portrait, so a rotation never recreates the activity.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * Every resource lookup resets the configuration to defaults before returning, so a
	 * user-chosen system font scale never enlarges the app's text; this includes the lookups in
	 * initStatusBar and the share popup.
	 */
	@Override
	public Resources getResources() {//还原字体大小，禁止系统字体影响
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration,resources.getDisplayMetrics());
		return resources;
	}
	public MainApplication getMyApplication() {
		return application;
	}

    //设置状态栏颜色
	public void initStatusBar(int colorId) {
		// On API 19 and up, makes the status bar translucent and lays a plain View of the status
		// bar's height and the given colour over it, added straight onto the decor view.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			//设置透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			//获取状态栏高度
			int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			// Reads the platform's own status bar height dimension, so the coloured strip matches
			// it on each device.
			int height = getResources().getDimensionPixelSize(resId);
			//创建一个View来填充状态栏的高度 相当于换了一个背景颜色
			View view = new View(this);
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			view.setBackgroundColor(getResources().getColor(colorId));
			ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
			decorView.addView(view);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// weiboApi is static and is set only by initPopupWindow; before any share popup has
		// opened, an incoming intent is passed only to the superclass.
		if (weiboApi != null) {
			weiboApi.handleWeiboResponse(intent, this); // 当前应用唤起微博分享后，返回当期应用
		}
	}

	/**
	 * Called by the Weibo SDK through handleWeiboResponse in onNewIntent; error codes other than
	 * 0, 1 and 2 produce no message.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0: // 分享成功
			LogUtil.debug("weibo ok");
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_SHORT).show();
			break;
		case 1: // 分享取消
			LogUtil.debug("weibo cancel");
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_SHORT).show();
			break;
		case 2: // 分享失败
			Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Creates the WeChat, QQ and Weibo SDK objects, which are stored in static fields shared by
	 * every instance, then inflates a full-screen popup with one button per target. Each button
	 * dismisses the popup before it shares the given title, url and imageUrl; imageUrl must not be
	 * null, because it is compared with "" directly.
	 */
	public void initPopupWindow(final String title, final String url, final String imageUrl) {
		// Registers this activity so that the WeChat entry activity can reach it when a share
		// result comes back.
		WXActivityRegistry.setBaseActivity(BaseActivity3.this);
		wxApi = WXAPIFactory.createWXAPI(BaseActivity3.this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	    weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
	     // 注册第三方应用到微博客户端
		weiboApi.registerApp();
		// The popup is sized to the full display width and height, so its semi-transparent
		// background covers the whole screen.
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		View view = LayoutInflater.from(this).inflate(
				R.layout.popwindow_share_1, null, false);

		shareBgLayout = (RelativeLayout) view.findViewById(R.id.share_de_rl_bg);
        wechatLayout = (LinearLayout) view.findViewById(R.id.ru_ll_1);
		wechatMomentsLayout = (LinearLayout) view.findViewById(R.id.ru_ll_2);
		weiboLayout = (LinearLayout) view.findViewById(R.id.ru_ll_3);
		qqLayout = (LinearLayout) view.findViewById(R.id.ru_ll_4);
		qzoneLayout = (LinearLayout) view.findViewById(R.id.ru_ll_5);
		sysShareLayout = (LinearLayout) view.findViewById(R.id.ru_ll_6);
		copyLayout = (LinearLayout) view.findViewById(R.id.ru_ll_7);
		browserLayout = (LinearLayout) view.findViewById(R.id.ru_ll_8);
		cancelView = (TextView) view.findViewById(R.id.ru_tv_cancel);
		// 夜间模式
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			// In night mode, only the popup's background layout is recoloured, using style 2 of
			// NightModeUtils.
			NightModeUtils.setBackGroundColor(getApplicationContext(),
					shareBgLayout, 2);
		}
		// Sends a web-page card to a WeChat chat; Moments below is the same except for the scene.
		wechatLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				if(!wxApi.isWXAppInstalled()){
					showMsg("您还未安装微信客户端");
				}else{
					WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = url;
					WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = title;
					msg.description = title;
					// The thumbnail is fetched synchronously with Picasso.get().get() when an
					// image URL is given, and otherwise comes from the bundled share logo; if the
					// download throws, the error is printed and bmp stays null.
					Bitmap bmp = null;
					if (!imageUrl.equals("")) {
						try {
							Bitmap thumbnail = Picasso.get().load(imageUrl).get();
							bmp = thumbnail;
						} catch (IOException | RuntimeException e) {
							e.printStackTrace();
						}
					}else{
						bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
					}
					Bitmap thumbBmp = bmp;
					msg.setThumbImage(thumbBmp);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The current time in milliseconds serves as the transaction id, so each
					// request gets a distinct tag.
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					wxApi.sendReq(req);
				}
			}
		});
		wechatMomentsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				if(!wxApi.isWXAppInstalled()){
					showMsg("您还未安装微信客户端");
				}else{
					WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = url;
					WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = title;
					msg.description = title;
					Bitmap bmp = null;
					if (!imageUrl.equals("")) {
						try {
							Bitmap thumbnail = Picasso.get().load(imageUrl).get();
							bmp = thumbnail;
						} catch (IOException | RuntimeException e) {
							e.printStackTrace();
						}
					}else{
						bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
					}
					Bitmap thumbBmp = bmp;
					msg.setThumbImage(thumbBmp);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					// WXSceneTimeline posts to Moments, where the session handler above uses
					// WXSceneSession for a chat.
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					wxApi.sendReq(req);
				}
			}
		});
		// Weibo shares an image plus a text line rather than a link card, so the URL has to be
		// written inside the text itself.
		weiboLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				if(!weiboApi.isWeiboAppInstalled()){
					showMsg("您还未安装微博客户端");
				}else{
			           // 微博 Client 客户端分享消息给微博
                     ImageObject imageObject = new ImageObject();
                    	Bitmap bmp = null;
    					if (!imageUrl.equals("")) {
    						try {
    							Bitmap thumbnail = Picasso.get().load(imageUrl).get();
    							bmp = thumbnail;
    						} catch (IOException | RuntimeException e) {
    							e.printStackTrace();
    						}
    					}else{
    						bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
    					}
                    	imageObject.setImageObject(bmp);
                    	
                    	TextObject textObject = new TextObject();
                    	// Example: the title "Hi" and the url u give the text "【Hi】u" followed by
                    	// the community suffix; the copy button builds the same string.
                    	textObject.text = "【"+title+"】" + url + "（分享自#Lumo社区#）";
                    	
                    	WeiboMultiMessage weiboMsg = new WeiboMultiMessage();
                    	weiboMsg.textObject = textObject;
                    	weiboMsg.imageObject = imageObject;
                    	
            			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            			request.transaction = String.valueOf(System.currentTimeMillis());
            			request.multiMessage = weiboMsg;
            			weiboApi.sendRequest((Activity) getWindow().getContext(), request);
				}
			}
		});
		// QQ and Qzone both go through shareToQQ with a fixed logo image; the install check
		// happens first, and any exception thrown by the SDK is also reported as "not installed".
		qqLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				if(!isQQClientAvailable(getBaseContext())){
					showMsg("您还未安装QQ客户端");
				}else{
					final Bundle params = new Bundle();
					params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
							QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
					params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
					// For QQ the summary shown under the title is the link itself, while the Qzone
					// branch below uses the title.
					params.putString(QQShare.SHARE_TO_QQ_SUMMARY,url);
					params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
					params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,
							"http://bbs.lumo.example/static/webapp/images/logo.png");
					params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "Lumo社区");
					try {
						tencent.shareToQQ((Activity) getWindow()
								.getContext(), params, new QqShareListener());
					} catch (Exception e) {
						showToast("未安装QQ客户端");
					}
				}
			}
		});
		qzoneLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				if(!isQQClientAvailable(getBaseContext())){
					showMsg("您还未安装QQ客户端");
				}else{
					final Bundle params = new Bundle();
					// Instead of a share type, this flag tells the QQ SDK to open Qzone
					// automatically after sharing.
					params.putInt(QQShare.SHARE_TO_QQ_EXT_INT,
							QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
					params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
					params.putString(QQShare.SHARE_TO_QQ_SUMMARY,title);
					params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
					params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,
							"http://bbs.lumo.example/static/webapp/images/logo.png");
					params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "Lumo社区");
					try {
						tencent.shareToQQ((Activity) getWindow()
								.getContext(), params, new QqShareListener());
					} catch (Exception e) {
						showToast("未安装QQ客户端");
					}
				}
			}
		});
		// Opens the system share sheet with plain text, with no SDK involved.
		sysShareLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				shareSysText2(title, url);
			}
		});
		copyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				showToast("已经复制到粘贴板");
				copy("【" + title + "】" + url + "（分享自#Lumo社区#）", BaseActivity3.this);
			}
		});
		// Hands the link to whichever app handles ACTION_VIEW for it, normally a browser.
		browserLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissReleasePop();
				Intent intent= new Intent();
    			intent.setAction("android.intent.action.VIEW");    
    			Uri content_url = Uri.parse(url);   
    			intent.setData(content_url);    
    			startActivity(intent);
			}
		});
        cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissReleasePop();
			}
		});
		// Focusable, so the popup takes touch and key input while it is shown.
		sharePopup = new PopupWindow(view, width, height);
		sharePopup.setFocusable(true);

		// Any touch on the root view closes the popup; returning false still lets the touched
		// child handle its own click.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissReleasePop();
				return false;
			}
		});
		// 让弹窗布局延伸到整个屏幕
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Uses reflection to set PopupWindow's private mLayoutInScreen flag, so the popup can
			// extend under the status bar; if the field is missing, the trace is printed and the
			// popup still shows, within the normal bounds.
			Class pclazz = sharePopup.getClass();

			Field mLayoutInScreen;
			try {
				mLayoutInScreen = pclazz.getDeclaredField("mLayoutInScreen");

				mLayoutInScreen.setAccessible(true);
				mLayoutInScreen.set(sharePopup, true);
			} catch (NoSuchFieldException e){
				e.printStackTrace();

			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Anchored to the currently focused view with FILL gravity at offset 0,0, which covers the
		// window.
		sharePopup.showAtLocation(getCurrentFocus(), Gravity.FILL, 0, 0);
	}
	  /**
	   * Leading and trailing whitespace is trimmed before the text goes on the clipboard.
	   */
	  public static void copy(String data, Context context) {  
	        ClipboardManager clipboard = (ClipboardManager) context  
	                .getSystemService(Context.CLIPBOARD_SERVICE);  
	        clipboard.setText(data.trim());  
	    }  
	/**
	 * Scans every installed package, logging each name, and returns true on the first one that
	 * matches either QQ package name, ignoring case; it returns false when the list is null or has
	 * no match.
	 */
	public static boolean isQQClientAvailable(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				LogUtil.verbose("pn = " + pn);
				if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}
	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Maps the three Tencent UI outcomes to short toasts; the same listener type receives results
	 * that arrive through onActivityResult.
	 */
	private class QqShareListener implements IUiListener {

		@Override
		public void onCancel() {
			showMsg("分享取消");
		}

		@Override
		public void onComplete(Object response) {
			showMsg("分享成功");
		}

		@Override
		public void onError(UiError error) {
			showMsg("分享失败");
		}
	}
     /**
      * Safe to call more than once: after dismissing, the field is cleared, so a later call does
      * nothing until initPopupWindow builds a new popup.
      */
     public void dismissReleasePop() {
			if (sharePopup != null && sharePopup.isShowing()) {
				sharePopup.dismiss();
				sharePopup = null;
			}
		}

		/**
		 * Example: the title "T" and the link L give the text "T，点击跳转L", sent as text/plain
		 * through a chooser titled "分享到".
		 */
		public void shareSysText2(String title, String textContent) {
    		Intent intent=new Intent();
    		intent.setAction(Intent.ACTION_SEND);
    		intent.putExtra(Intent.EXTRA_TEXT, title+"，点击跳转"+textContent);
    		intent.setType("text/plain"); 
    		startActivity(Intent.createChooser(intent, "分享到"));
    	}

	// 将WebView的初始化抽象成一个方法
	public void initWeb(WebView webView, String url) {

		// Looks up the progress bar first, because the page callbacks below call showLoading,
		// which needs loadingBar to be set.
		initLoadingBar();

		WebSettings webSettings = webView.getSettings();

		// 自适应屏幕
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// 支持JS交互
		webSettings.setJavaScriptEnabled(true);

		// 取消侧边白色滚动条
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(false);

		// 禁止使用保存密码功能
		webView.getSettings().setSavePassword(false);

		// 禁止掉所有系统隐藏的接口
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		// 加载网页
		webView.loadUrl(url);

		// 自定义Client
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// All link navigation goes through handleUrlLoading, which subclasses can
				// override.
				return handleUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtil.debug("onPageStarted codingTo");
				showLoading(true);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				showLoading(false);
				super.onPageFinished(view, url);
			}

		});

		// Hides the bar once progress reaches 30%, so it disappears early on slow pages instead of
		// waiting for onPageFinished.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress >= 30) {
					showLoading(false);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
	
	/**
	 * A variant of initWeb that also turns on DOM storage, an 8 MB application cache in the app
	 * cache directory and file access, and serves scripts requested through the injection marker
	 * from the app's assets.
	 */
	public void initWeb2(WebView webView, String url) {
		
		initLoadingBar();

		WebSettings webSettings=webView.getSettings();

		//自适应屏幕
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

		//支持JS交互
		webSettings.setJavaScriptEnabled(true);

		//开启dom
        webView.getSettings().setDomStorageEnabled(true);

        //开启缓存
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        // 设置缓冲大小，我设的是8M
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

		//禁止使用保存密码功能
		webView.getSettings().setSavePassword(false);

		//禁止掉所有系统隐藏的接口
		webView.removeJavascriptInterface("searchBoxJavaBridge_");   
		webView.removeJavascriptInterface("accessibility");   
		webView.removeJavascriptInterface("accessibilityTraversal");  
		
	  	//取消侧边白色滚动条
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		//加载网页
		webView.loadUrl(url);
		LogUtil.debug("loadUrl " + url);

		//自定义Client
		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return handleUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showLoading(true);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				showLoading(false);
				super.onPageFinished(view, url);
			}

			// 拦截注入请求，返回assets中对应的脚本
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				// Starts from the default response; it is replaced only when a valid asset behind
				// the marker can be opened.
				WebResourceResponse response = super.shouldInterceptRequest(view, url);
				if (url != null && url.contains("**injection**")) {
					String substring = "**injection**";
					String assetFilePath = url.substring(url.indexOf(substring) + substring.length(), url.length());
					// A path that is rejected falls back to the default response, so the asset
					// manager is never asked to open it.
					if (!isAssetRelativePath(assetFilePath)) {
						return response;
					}
					try {
						// Served as JavaScript in UTF8; if the asset does not exist, the
						// IOException is printed and the default response is returned.
						response = new WebResourceResponse("application/javascript", "UTF8", BaseActivity3.this.getApplicationContext()
							.getAssets().open(assetFilePath));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return response;
			}
	
		});

		webView.setWebChromeClient(new WebChromeClient(){
		 	@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if(newProgress >= 30){
					showLoading(false);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	// 判断路径是否位于assets目录之内
	private static boolean isAssetRelativePath(String path) {
		// Examples: "js/a.js" passes; "", "/etc/x" and "a/../b" all return false, because they are
		// empty, absolute or contain a ".." segment.
		if (path.isEmpty() || path.startsWith("/")) {
			return false;
		}
		for (String segment : path.split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	// 重写Web加载方法
	protected boolean handleUrlLoading(WebView view, String url) {
		// The return value goes back to shouldOverrideUrlLoading: true means this method has dealt
		// with the URL; false lets the WebView try to load it itself.
		boolean suc = true;
		Uri uri = Uri.parse(url);
		// tel: links open the dialer with the number filled in, and no call is placed.
		if (url.startsWith("tel:")) {// 电话
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		} else if (url.startsWith("http://") || url.startsWith("https://")) {// 网址
			// APK links, whether they end in .apk or carry a query after it, go to an external
			// viewer so they can be downloaded; other http(s) pages stay in this WebView.
			if (url.endsWith(".apk") || url.contains(".apk?")) {// 网址是apk文件，打开浏览器下载
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} else {// 直接加载网页
				view.getSettings().setSavePassword(false);
				view.loadUrl(url);
			}
		} else {
			// Any other scheme is started as ACTION_VIEW only when at least one activity can
			// handle it; otherwise suc becomes false and the WebView handles the URL.
			PackageManager pm = getPackageManager();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			List<ResolveInfo> list = pm.queryIntentActivities(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			if (list.size() > 0) {// 有打开该url的程序，启动其他程序
				startActivity(intent);
			} else {// 没有程序能打开，则加载失败
				suc = false;
			}
		}

		return suc;
	}

	// 将标题栏的初始化抽象成一个方法
	protected void initTitleBar(String title) {

		// The subclass layout must contain both views; taps on the back arrow go to this
		// activity's onClick, which subclasses must implement.
		backButton = (ImageView) findViewById(R.id.title_iv_back);
		titleView = (TextView) findViewById(R.id.title_tv_center);

		backButton.setOnClickListener(this);
		titleView.setText(title);
	}
	
	protected void initLoadingBar() {
		// Returns null when the layout has no load_pb view, after which showLoading would throw.
		loadingBar = (ProgressBar) findViewById(R.id.load_pb);
	}

	// 显示或隐藏加载进度条
	protected void showLoading(boolean isShow) {

		if (isShow) {
			loadingBar.setVisibility(View.VISIBLE);
		} else {
			loadingBar.setVisibility(View.GONE);
		}
	}

	// 将跳转Activity抽象成一个方法
	protected void startActivityAnimated(Class<?> cls) {
		// overridePendingTransition must run right after startActivity, so that the slide-in
		// animation replaces the default one.
		Intent intent = new Intent(this, cls);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	protected void startActivityAnimated(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	// 返回键使用带有动画效果的退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the back key so that only the animated finish runs; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 使用带有动画效果的finish操作
	protected void finishWithAnimation() {
		// The transition is set right after finish(), which makes the closing screen slide out to
		// the right.
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	// 构造网络请求
	protected Call executeRequest(RequestBody requestBody) {
		// Returns a Call that has not been run yet, always a POST to the forum endpoint; the
		// caller must enqueue or execute it.
		Request request = new Request.Builder().url("https://bbs.lumo.example/webapp.php").post(requestBody).build();
		return MainApplication.getRequestManager().newCall(request);
	}

	// 显示Toast信息
	protected void showToast(String text) {
		// Keeps the latest toast in a field that onDestroy clears; any exception from creating or
		// showing it is swallowed.
		try {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);

			toast.show();
		} catch (Exception e) {

		}
	}
	
	// 获取用户id
	protected String getUid() {
		
		// Reads the uid that loginToServer stores after a successful sign-in; the result is ""
		// when nobody is signed in.
		return PrefsUtil.getString2(this, "nubia_uid", "");
	}

	// 获取token
	protected String getToken3() {
		// The token from the same sign-in, also "" when it is absent.
		return PrefsUtil.getString2(this, "nubia_token", "");
	}
	
	// 判断是否需要登录
	protected void checkLogin() {
		loginChecked = loginChecked;
		// With an active account session, this sets up the account callbacks; otherwise it opens
		// the WeChat login entry screen.
		if (MainApplication.getAccountClient().isSessionActive()) {
			initAccountLogin();
		} else {
			startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	// 账号中心登录
	private void initAccountLogin() {
		accountManager = MainApplication.getAccountClient();
		// With no account info it only attaches this activity to the account client; with account
		// info it launches the unified login screen, whose result comes back through
		// onActivityResult.
		loginCallback = new GetAccountInfoListener.Stub() {

			@Override
			public void onAccountInfo(SystemAccountInfo systemAccountInfo) {
				if (systemAccountInfo == null) {
					accountManager.attachActivity(BaseActivity3.this);
				} else {// 启动统一登录界面，作为Activity时，可处理登录返回结果，若作为广播，返回结果在广播中
					accountManager.launchLoginActivity(BaseActivity3.this);
				}
			}

			@Override
			public void onAccountInfoError(int errorcode, String msg) {
				startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
			}
		};

		// Runs after the login screen reports back: it saves the unique code, builds the encrypted
		// sso info from that code and the secret, and posts both to the server.
		accountCallback = new GetAccountInfoListener.Stub() {

			@Override
			public void onAccountInfo(SystemAccountInfo userInfo) {

				if (userInfo != null) {
					// 保存uniqueCode到本地，并用uniqueCode和ssoInfo登录
					PrefsUtil.setString(getApplicationContext(), "unique_code", userInfo.getUniqueCode());
					String ssoinfo = buildSsoInfo(userInfo.getUniqueCode(), userInfo.getSecret());
					loginToServer(userInfo.getUniqueCode(), ssoinfo);
				}
			}

			@Override
			public void onAccountInfoError(int errorcode, String msg) {
				startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out);
			}

		};

		noopCallback = new GetAccountInfoListener.Stub() {

			@Override
			public void onAccountInfo(SystemAccountInfo systemAccountInfo) {

			}

			@Override
			public void onAccountInfoError(int errorcode, String msg) {

			}
		};
		// Registers only loginCallback; the other two stubs are just kept in fields.
		if (accountManager.isSessionActive()) {
			try {
				accountManager.setCallback(loginCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Everything below is wrapped in a catch that swallows all exceptions, so null data or an
		// accountManager that was never set fails silently.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Request code 10103 is handed to the Tencent SDK along with a QqShareListener, so QQ
			// share results reach the same toasts.
			if (tencent != null && requestCode == 10103) {
				tencent.onActivityResultData(requestCode, resultCode, data, new QqShareListener());
			}
			
			if (requestCode == 10000) {
				try {
					accountManager.setCallback(accountCallback);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (requestCode == 10001) {
				// Reads the "result" extra with a default of -1, so a missing extra matches none
				// of 10, 11 and 12 and nothing happens.
				if (data.getIntExtra("result", -1) == 10) {// 取消登录
					showToast("取消登录");
				} else if (data.getIntExtra("result", -1) == 11) {
					startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else if (data.getIntExtra("result", -1) == 12) {
					try {
						accountManager.setCallback(accountCallback);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	// 使用uniqueCode和ssoinfo去登录自己的服务器
	private void loginToServer(String uniqueCode, String ssoinfo) {
		
		LogUtil.debug("unique_code " + uniqueCode);
		// Form fields sent in the login POST: mod=login, the unique code, the encrypted sso info,
		// and a fixed flag of 1.
		FormBody requestBody = new FormBody.Builder().add("mod", "login")
				.add("unique_code", uniqueCode)
				.add("sso_info", ssoinfo)
				.add("is_nubia", "1").build();
		Request request = new Request.Builder().url("https://bbs.lumo.example/webapp.php")
				.post(requestBody).build();
		// The request is asynchronous; both callbacks run on an OkHttp worker thread, not on the
		// UI thread.
		MainApplication.getRequestManager().newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 请求正常返回
				Gson gson = new Gson();
				// A body that is not valid JSON sets loginUserinfo to null, and that is then
				// treated as a failed login.
				try {
					loginUserinfo = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
				} catch (JsonParseException e) {
					loginUserinfo = null;
				}
				// Login succeeds only when the parsed bean contains a userInfo object. It then
				// stores the uid and token, copies them into WebView cookies for the site, and
				// sends the "refresh" and "refreshLogin" broadcasts.
				userInfo = loginUserinfo != null ? loginUserinfo.userInfo : null;
				if (userInfo != null) {
					// 登录成功
					PrefsUtil.setString(BaseActivity3.this, "nubia_uid", userInfo.uid + "");
					PrefsUtil.setString(BaseActivity3.this, "nubia_token", userInfo.token);
					//登录成功同步H5的cookie
					WXMEntryActivity.syncCookie(getApplicationContext(), "https://bbs.lumo.example/", userInfo.uid + "", userInfo.token);
					toH5Refresh();
					refreshLogin();
				} else {
					// Failure is posted to the UI-thread handler, because a toast cannot be shown
					// from this worker thread.
					handler.sendEmptyMessage(1);
				}
			}

			// A network failure leaves the stored uid and token unchanged and shows no message.
			@Override
			public void onFailure(Call call, IOException exception) {
				// 请求异常
			}
		});
	}
	
	/**
	 * Broadcasts the action "refreshLogin" so that receivers can update their login state.
	 */
	public void refreshLogin() {
		LogUtil.debug("refreshLogin");
		Intent intent = new Intent();
		intent.setAction("refreshLogin");
		sendBroadcast(intent);
	}
	
	// 构造用户验证信息
	private String buildSsoInfo(String deviceId, String secret) {
		// The secret is turned into the key and the unique code into the second argument of
		// encrypt, each cut or zero-padded to 16 characters by normalKey.
		String key = normalKey(secret);
		String sign = normalKey(deviceId);
		StringBuilder sb = new StringBuilder();
		// The plaintext has the form "token_id=<code>&time=<seconds>"; for example, 5,250 ms gives
		// time=5, since integer division drops the remainder.
		sb.append("token_id=" + deviceId);
		long ts = System.currentTimeMillis();
		sb.append("&time=" + (ts / 1000));
		String ssoInfo = "";
		try {
			// If encryption throws, the trace is printed and an empty string is returned and sent
			// as sso_info.
			ssoInfo = new AesCipher().encrypt(key, sign, sb.toString());
		} catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
		}
		return ssoInfo;
	}
	
	// 截断或补零到16位
	private String normalKey(String secret) {
		// Example: a 10-character input builds the format "%06d", which pads with six zeros to
		// reach 16; a 20-character input keeps its first 16; exactly 16 is returned unchanged.
		int len = secret.length();
		if (len > 16) {
			secret = secret.substring(0, 16);
		} else if (len < 16) {
			String addStr = "";
			addStr = String.format("%0" + (16 - len) + "d", 0);
			secret += addStr;
		}
		return secret;
	}
	
	/**
	 * The "refresh" broadcast is sent after login so that web pages listening for it can reload
	 * with the new cookies.
	 */
	public void toH5Refresh() {
		Intent intent = new Intent();
		intent.setAction("refresh");
		sendBroadcast(intent);
	}
	
	// 获取版本号
	@JavascriptInterface
	public String getVersion() {
		// Exposed to page scripts through @JavascriptInterface; it returns the versionCode as
		// text, or null if the package lookup fails.
		String versionCode = null;
		try {
			versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Lets page scripts ask whether a network connection is available.
	 */
	@JavascriptInterface
	public boolean isNet() {
		return baseUtil.isNetworkAvailable(getApplicationContext());
	}

	// 设置navigation颜色
	public void setNaviColor(int color) {
		try {
			// A fixed opaque dark grey is applied, whatever colour is passed in; on API 29 this
			// uses the standard window call.
			int barColor = 0xFF2C2C2F;
			// On every other API level it tries a device-specific window method through
			// reflection; any failure, including that method not existing, is only printed.
			if (android.os.Build.VERSION.SDK_INT == 29){
				getWindow().setNavigationBarColor(barColor);
			} else {
				Method method = getWindow().getClass().getMethod("setNavigationBarColorOfNubia", int.class);
				method.invoke(getWindow(), barColor);
			}
		} catch (Exception e) {
			System.out.println("bar：：：:"+e.toString());
		}
	}
	
	/**
	 * Share popup state, rebuilt on each initPopupWindow call; sharePopup is null once
	 * dismissReleasePop has run. The three SDK handles declared below are static, so they are
	 * shared by all instances and reassigned each time a popup opens.
	 */
	private PopupWindow sharePopup;
	private RelativeLayout shareBgLayout;
	private LinearLayout wechatLayout, wechatMomentsLayout, weiboLayout, qqLayout, qzoneLayout,
		sysShareLayout, copyLayout, browserLayout;
	private TextView cancelView;
	// 微信
	private static IWXAPI wxApi;
	// QQ
	private static Tencent tencent;
	// 微博
	private static IWeiboShareAPI weiboApi;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Drops the toast reference and unregisters the activity from MainApplication, undoing
		// what onCreate registered.
		toast = null;
		MainApplication.removeActivity(this);
	}
}
