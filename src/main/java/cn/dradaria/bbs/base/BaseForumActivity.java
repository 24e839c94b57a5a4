/*
 * Base activity that forum screens extend: it builds the screen from the subclass's layout, and
 * offers a full-screen share sheet, WebView setup with URL routing, and a login flow through an
 * account service. The share sheet hands title and link to the WeChat, Weibo or QQ SDK, the system
 * chooser, the clipboard or a browser. The SDK handles are static fields set by initPopupWindow,
 * then read by onNewIntent and onActivityResult when a share returns. Login runs checkLogin, then
 * registerLoginCallbacks, then onActivityResult, which attaches accountCallback. That callback
 * encrypts the account token, posts it to the server, stores the returned uid and token in prefs
 * and broadcasts refresh intents.
 */
package cn.dradaria.bbs.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.wxapi.WXMEntryActivity;
import cn.dradaria.upgrade.util.crypto.aes.AesCipher;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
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
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The lint suppressions cover API-level checks and JavaScript interface warnings, since getVersion
 * is annotated for exposure to page scripts.
 */
@SuppressLint({ "NewApi", "Override", "JavascriptInterface" })
public abstract class BaseForumActivity extends AppCompatActivity implements OnClickListener, IWeiboHandler.Response {

    private Dialog dialog=null;
    private MainApplication application;
    private Toast toast;

    // 进度条
    private ProgressBar loadingBar;

    // Cleared only when the account activity returns result 11 for request 10001; subclasses read
    // it to decide whether to redirect on their own.
    protected boolean autoRedirect = true;

    // Both account clients are filled from MainApplication.getAccountClient in
    // registerLoginCallbacks and stay null until checkLogin finds an active session.
    private AccountApi accountClient;
    private AccountApi secondaryAccountClient;
    // loginCallback and emptyCallback are attached by registerLoginCallbacks; accountCallback is
    // attached later from onActivityResult and starts the server login.
    private GetAccountInfoListener.Stub loginCallback;
    private GetAccountInfoListener.Stub emptyCallback;
    private GetAccountInfoListener.Stub accountCallback;

    private boolean loginPending;
    // Written from the OkHttp callback thread in loginToServer, not the main thread.
    private LoginUserinfoBean loginInfo;
    private LoginUserinfoBean.UserInfoBean userInfo;
    // The three SDK handles are static, so they are shared by all instances of every subclass and
    // stay null until some instance calls initPopupWindow.
    private static IWXAPI wxApi; //微信
    private static Tencent tencent;//qq
    private static IWeiboShareAPI weiboApi;//微博

    /*****************************分享头布局***********************/
    private WindowManager windowManager;
    private RelativeLayout shareBgLayout;
    private LinearLayout wechatLayout;//微信
    private LinearLayout wechatMomentsLayout;//朋友圈
    private LinearLayout weiboLayout;//微博
    private LinearLayout qqLayout;//qq
    private LinearLayout qzoneLayout;//qq空间
    private LinearLayout systemShareLayout;//系统分享
    private LinearLayout copyLayout;//复制链接
    private LinearLayout browserLayout;//浏览器打开
    private TextView cancelText;//取消
    // Set to null by dismissReleasePop, so initPopupWindow must run again before the sheet can be
    // shown a second time.
    private PopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 24 on, reflection writes Color.TRANSPARENT into the private semi-transparent
        // status bar color field of the decor view; any failure (class or field not found) is
        // silently ignored.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                // 修改DecorView.mSemiTransparentStatusBarColor，把它改成透明。
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {

            }
        }

        // The content view must be set before initViews so subclasses can find their views there.
        // application is assigned only afterwards, so getMyApplication returns null while
        // initViews runs.
        setContentView(getLayoutId());
        initViews();
        application = (MainApplication) getApplication();
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call replaces the resource configuration with a default Configuration (fontScale 1
        // among others), so system settings such as a larger font size are reset whenever
        // resources are fetched.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    // 获取application
    public MainApplication getMyApplication() {
        return application;
    }

    // 设置布局id
    protected abstract int getLayoutId();

    // 初始化组件
    protected abstract void initViews();

    /**
     * 设置状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initStatusBar(int color) {

        // The color argument is a color resource id, not an ARGB value, because it goes through
        // getColor. Each call adds another status-bar-high view on top of the decor view, so
        // repeated calls stack views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取系统状态栏高度
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The height comes from the platform's status_bar_height dimen, so the filler view
            // covers exactly the area left under the translucent status bar.
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);

            // 添加Tab_content
            View tabContentView = new View(this);
            LinearLayout.LayoutParams paramDayTime = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            tabContentView.setLayoutParams(paramDayTime);

            tabContentView.setBackgroundColor(getResources().getColor(color));

            // 添加布局
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(tabContentView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @see {@link Activity#onNewIntent}
     *
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，获取分享的相关信息
        if (weiboApi != null) {
            // weiboApi is only non-null after initPopupWindow has run, so a returning intent
            // before any share is ignored.
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    /**
     * 接收微博客户端返回的分享结果。
     *
     * @see {@link IWeiboHandler.Response}
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Error codes other than the three handled ones fall through without any message.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:{
                LogUtil.d("weibo ok");
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_SHORT).show();
                break;
            }
            case WBConstants.ErrorCode.ERR_CANCEL:{
                LogUtil.d("weibo cancel");
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_SHORT).show();

                break;
            }
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this,
                        getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResponse.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    // Each call re-creates and re-registers the three SDK handles, inflates a fresh sheet sized to
    // the full screen and shows it at once. title and url go into every target; tupian is an image
    // address loaded for WeChat and Weibo thumbnails, with the app logo used when it is the empty
    // string.
    public void initPopupWindow(final String title, final String url, final String tupian) {
        //微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        //微博
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp(); // 将应用注册到微博客户端


        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth =  windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_share_1, null, false);

        /*一、初始化布局控件*/
        shareBgLayout=(RelativeLayout)view.findViewById(R.id.share_de_rl_bg);
        wechatLayout = (LinearLayout) view.findViewById(R.id.ru_ll_1);//微信
        wechatMomentsLayout = (LinearLayout) view.findViewById(R.id.ru_ll_2);//朋友圈
        weiboLayout = (LinearLayout) view.findViewById(R.id.ru_ll_3);//微博
        qqLayout = (LinearLayout) view.findViewById(R.id.ru_ll_4);//qq
        qzoneLayout = (LinearLayout) view.findViewById(R.id.ru_ll_5);//qq空间
        systemShareLayout = (LinearLayout) view.findViewById(R.id.ru_ll_6);//系统分享
        copyLayout = (LinearLayout) view.findViewById(R.id.ru_ll_7);//复制
        browserLayout = (LinearLayout) view.findViewById(R.id.ru_ll_8);//浏览器打开
        cancelText = (TextView) view.findViewById(R.id.ru_tv_cancel);//取消

        // When AppUtil reports night mode, the sheet background is recolored with NightModeUtils
        // style 2.
        if(AppUtil.getIsnotifynew(getApplicationContext())){//黑夜模式
            NightModeUtils.setBackGroundColor(getApplicationContext(), shareBgLayout, 2);
        }
        /*二、分别添加操作*/
        //1、微信好友
        wechatLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every target dismisses the sheet first, then checks that the client app is
                // installed and shows a toast if it is not.
                dismissReleasePop();
               if (!wxApi.isWXAppInstalled()) {
                    showMsg("您还未安装微信客户端");
                } else {
                   WXWebpageObject webpage = new WXWebpageObject();
                   webpage.webpageUrl = url;
                   WXMediaMessage msg = new WXMediaMessage(webpage);
                   msg.title = title;
                   msg.description = title;

                   Bitmap thumb= null;
                   // Picasso's get() loads synchronously. If it throws, the exception is printed
                   // and thumb stays null, so setThumbImage receives null.
                   if(!tupian.equals("")){
                       try {
                           thumb = Picasso.get().load(tupian).get();

                       } catch (IOException | IllegalStateException e) {
                           e.printStackTrace();
                       }
                   }else {
                       thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                   }
                   msg.setThumbImage(thumb); //设置缩略图

                   SendMessageToWX.Req req = new SendMessageToWX.Req();
                   // The current time in milliseconds gives each request a distinct transaction
                   // id, for example 1234 ms becomes "1234".
                   req.transaction = String.valueOf(System.currentTimeMillis());
                   req.message = msg;
                   // WXSceneSession sends to a single chat; the Moments handler below differs only
                   // in using WXSceneTimeline.
                   req.scene = SendMessageToWX.Req.WXSceneSession;
                   wxApi.sendReq(req);
               }
            }
        });

        //2微信朋友圈
        wechatMomentsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                if (!wxApi.isWXAppInstalled()) {
                    showMsg("您还未安装微信客户端");
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = title;

                    Bitmap thumb= null;
                    if(!tupian.equals("")){
                        try {
                            thumb = Picasso.get().load(tupian).get();

                        } catch (IOException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }else {
                        thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    }
                    msg.setThumbImage(thumb); //设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                }
            }
        });

        //3微博
        weiboLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                if (!weiboApi.isWeiboAppInstalled()) {
                    showMsg("您还未安装微博客户端");
                } else {
                    ImageObject imageObject = new ImageObject();
                    Bitmap bitmap = null;
                    if(!tupian.equals("")){
                        try {
                            bitmap = Picasso.get().load(tupian).get();

                        } catch (IOException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }else {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    }

                    imageObject.setImageObject(bitmap);

                    TextObject textObject = new TextObject();
                    // The Weibo text puts the title in square brackets, then the url, then a fixed
                    // attribution suffix, the same string the copy target puts on the clipboard.
                    textObject.text = "【"+ title+"】" + url + "（分享自#example社区#）";

                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    weiboMessage.textObject = textObject;
                    weiboMessage.imageObject = imageObject;

                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = weiboMessage;

                    // The window's context is cast to Activity because the Weibo SDK needs an
                    // Activity to start its client; the result comes back through onNewIntent and
                    // onResponse.
                    weiboApi.sendRequest((Activity) getWindow().getContext(), request);
                }
            }
        });

        //4qq
        qqLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                // The installed check scans the package list, and any exception from shareToQQ is
                // caught and reported as a missing client.
                if (!isQQClientAvailable(getBaseContext())) {
                    showMsg("您还未安装QQ客户端");
                } else {

                    final Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, title);// 标题
                    // For a plain QQ share the url is sent as the summary, while the Qzone share
                    // below uses the title.
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, url);// 摘要
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);// 内容地址
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://bbs.example/static/webapp/images/logo.png");

                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "example社区");// 应用名称
                    try {
                        // The QQ result comes back through onActivityResult, which passes request
                        // code 10103 to Tencent.onActivityResultData with a new ShareListener.
                        tencent.shareToQQ((Activity) getWindow().getContext(),
                                params, new ShareListener());
                    }
                    catch (Exception e){
                        showToast("未安装QQ客户端");
                    }


                }
            }
        });

        //5qq空间
        qzoneLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                if (!isQQClientAvailable(getBaseContext())) {
                    showMsg("您还未安装QQ客户端");
                } else {

                    Bundle params = new Bundle();
                    // The Qzone auto-open extra flag makes the QQ share open directly in Qzone,
                    // reusing the same shareToQQ call and listener.
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, title);// 标题
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, title);// 摘要
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);// 内容地址
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://bbs.example/static/webapp/images/logo.png");// 图片链接
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "example社区");// 应用名称

                    try {
                        tencent.shareToQQ((Activity) getWindow().getContext(),
                                params, new ShareListener());
                    }
                    catch (Exception e){
                        showToast("未安装QQ客户端");
                    }

                }
            }
        });

        //6系统分享
        systemShareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                 shareSysText2(title, url);
            }
        });

        //7复制链接
        copyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismissReleasePop();
               showToast("已经复制到粘贴板");
               // The toast is shown before copying; copy trims the text before it goes to the
               // clipboard.
               copy("【" + title+"】" + url + "（分享自#example社区#）",BaseForumActivity.this);
            }
        });
        //8浏览器打开
        browserLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              dismissReleasePop();

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // No check is made that an app can handle the VIEW intent, so a url no browser
                // handles makes startActivity throw.
                startActivity(intent);

            }
        });

        //9取消
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
            }
        });

        //popwindow
        sharePopup = new PopupWindow(view, screenWidth, screenHeight);
        // The popup takes focus so it receives touches and keys meant for the activity while it is
        // shown.
        sharePopup.setFocusable(true);
        // Any touch on the root view dismisses the sheet, and returning false lets the touch still
        // reach child views.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissReleasePop();
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The private mLayoutInScreen field is set by reflection to true, the same as
                // layout-in-screen mode, so the full-screen popup is placed relative to the whole
                // screen; a missing field only prints the exception.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(sharePopup, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The currently focused view only supplies the window token; Gravity.FILL with zero
        // offsets makes the popup cover the window.
        sharePopup.showAtLocation(getCurrentFocus(), Gravity.FILL, 0, 0);

    }

    /**
     * 复制到粘贴板
     * @param copyTxt
     * @param ctx
     */
    public static void copy(String copyTxt, Context ctx) {
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed, so leading and trailing whitespace and line breaks are not copied.
        cmb.setText(copyTxt.trim());
    }

    /**
     * 判断qq是否可用
     *
     * @param context
     * @return
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Every installed package is read and logged; the loop returns true on the first name
        // matching either QQ package, compared case-insensitively, and false if none match or the
        // list is null.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        String pn = "";
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pn = pinfo.get(i).packageName;

                LogUtil.v("pn = "+pn);
                if (pn.equalsIgnoreCase("com.tencent.qqlite")||pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    public void dismissReleasePop() {
        // Safe to call repeatedly: once dismissed the field is null, so later calls from the touch
        // listener or other buttons do nothing.
        if (this.sharePopup != null&&this.sharePopup.isShowing()) {
            this.sharePopup.dismiss();
            this.sharePopup=null;
        }
    }

    public void shareSysText2(String title,String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text joins the title, a fixed Chinese phrase and the url with no space, for
        // example title "A" and url "u" give "A，点击跳转u".
        intent.putExtra(Intent.EXTRA_TEXT, title +"，点击跳转"+url);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));

    }

    // Used for both QQ and Qzone shares, and again in onActivityResult to receive the result; each
    // outcome becomes a short toast.
    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            showMsg("分享成功");
        }

        @Override
        public void onError(UiError error) {
            showMsg("分享失败");
        }

        @Override
        public void onCancel() {
            showMsg("分享取消");
        }
    }
    /**
     * 初始化 WebView
     *
     * @param webView
     * @param url
     */
    public void initWeb(WebView webView, String url) {
        // load_pb must exist in the subclass layout, otherwise loadingBar stays null and
        // setLoadingVisible quietly does nothing.
        initProgressBar(); // 初始化进度条
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        //关闭密码提示
         webView.getSettings().setSavePassword(false);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is routed through handleUrl, which subclasses may override;
                // returning true means the app handled it and the WebView does not load it itself.
                return BaseForumActivity.this.handleUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.d("onPageStarted codingTo");
                // Each page start shows the bar again, so it reappears on every navigation even
                // after a previous page hid it.
                setLoadingVisible(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoadingVisible(false);
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden once progress reaches 30 percent rather than at 100, so it
                // disappears before onPageFinished; it may hide and show again during redirects.
                if (progress >= 30) {
                    setLoadingVisible(false);
                }
                super.onProgressChanged(view, progress);
            }
        });

    }

    @SuppressWarnings({
            "deprecation", "all"
    })
    public void initWeb2(WebView webView, String url) {
        // Unlike initWeb, this variant turns on DOM storage, an application cache and file access,
        // removes three script bridges the WebView may add, and serves injected scripts from
        // assets.
        initProgressBar(); // 初始化进度条
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // 8*1024*1024 = 8,388,608 bytes, an 8 MiB limit for the application cache stored in the
        // app's cache directory.
        webView.getSettings().setAppCacheMaxSize(8*1024*1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);

        //缓存开始
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Removing these three named interfaces keeps them from being reachable from page scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //缓存结束
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(url);
        LogUtil.d("loadUrl " + url);



        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseForumActivity.this.handleUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                setLoadingVisible(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoadingVisible(false);
                super.onPageFinished(view, url);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // 在里面我们可以做一些拦截处理
                WebResourceResponse response = super.shouldInterceptRequest(view, url);

                // 地址中 **injection** 之后的部分作为 assets 中的脚本返回
                if(null != url && url.contains("**injection**")){
                    String path = url.substring(url.indexOf("**injection**") + "**injection**".length(),url.length());
                    if (isAssetPath(path)) {
                        try {
                            InputStream in = getApplicationContext().getAssets().open(path);
                            response = new WebResourceResponse("application/javascript", "UTF8", in);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return response;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                if (progress >= 30) {
                    setLoadingVisible(false);
                }
                super.onProgressChanged(view, progress);
            }
        });

    }

    // Accepts only a relative path inside the assets tree: "js/a.js" passes, while "", "/js/a.js",
    // "a\\b", "../x" and "js/./a.js" are refused because of an empty string, a leading slash, a
    // backslash, or a "." or ".." segment.
    private static boolean isAssetPath(String path) {
        if (path.length() == 0 || path.startsWith("/") || path.indexOf('\\') >= 0) {
            return false;
        }
        for (String segment : path.split("/")) {
            if (segment.equals("..") || segment.equals(".")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 处理url，返回是否默认拦截
     *
     * @param view
     * @param url
     * @return
     */
    protected boolean handleUrl(WebView view, String url) {
        // Starts true, so every branch consumes the URL except a non-http scheme that no installed
        // activity can open.
        boolean result = true;
        Uri uri = Uri.parse(url);
        // tel: links open the dialer prefilled with the number rather than calling directly.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            PackageManager pm = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            List<ResolveInfo> activities = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (activities.size() > 0) {
                startActivity(intent);
            } else {
                result = false;
            }
        } else {
            if (url.endsWith(".apk") || url.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {

                // Ordinary http(s) pages are loaded in the same view, which is why result stays
                // true here.
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);

            }
        }
        return result;
    }

    /**
     * 初始化进度条
     */
    protected void initProgressBar() {
        loadingBar = (ProgressBar) findViewById(R.id.load_pb);
    }

    /**
     * 设置进度条是否可见
     *
     * @param visible
     */
    protected void setLoadingVisible(boolean visible) {
        // loadingBar may be null when initProgressBar was not called or the layout lacks load_pb;
        // the resulting exception is swallowed so callbacks never crash.
        try {
            if (visible) {
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                loadingBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据Class打开Activity
     *
     * @param mClass
     */
    protected void openActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
        // The enter animation slides the new screen in from the right; finishWithAnim plays the
        // reverse pair.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * 捕获返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back always finishes the activity with the reverse slide and consumes the key, so the
        // default back handling never runs for these screens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnim();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 结束Activity
     */
    protected void finishWithAnim() {
        finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    public boolean isCancle = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toast = null;
        // Takes this instance out of MainApplication's activity registry when it is destroyed.
        MainApplication.removeActivity(this);
    }

    /**
     * 发送网络请求
     *
     * @param body
     * @return
     */
    protected Call execute(RequestBody body) {
        // Returns an unsent Call for a POST to the forum endpoint; the caller must enqueue or
        // execute it, and the shared client comes from MainApplication.
        Request request = new Request.Builder().url(
               "https://bbs.example/webapp.php" ).post(body).build();
        return MainApplication.getRequestManager().newCall(request);
    }

    /**
     * Toast提醒
     *
     * @param msg
     */
    protected void showToast(String msg) {
        try {
            // The last toast is kept in a field that onDestroy clears; exceptions from creating or
            // showing it are ignored.
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {

        }
    }

    protected String getToken() {
        // Both values default to the empty string and are written by loginToServer after a
        // successful server login.
        return PrefsUtil.getString2(this, "nubia_token", "");
    }

    protected String getUid() {
        return PrefsUtil.getString2(this, "nubia_uid", "");
    }

    // Built on the thread that constructs the activity, so it lets the OkHttp callback thread in
    // loginToServer show a toast; what 1 means the server login returned no user info.
    private final Handler loginHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    showToast("登录失败，请重试！");
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
    protected void checkLogin() {
        loginPending = loginPending;
        // An inactive session sends the user to WXMEntryActivity; an active one goes on to
        // register the account callbacks.
        AccountApi api = MainApplication.getAccountClient();
        if (api.isSessionActive()) {
            registerLoginCallbacks();
        } else {
            startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    // Three callback stubs are built; only loginCallback and emptyCallback are attached here, and
    // only while the session is active. accountCallback waits until onActivityResult sees the
    // matching result.
    private void registerLoginCallbacks() {
        accountClient = MainApplication.getAccountClient();
        secondaryAccountClient = MainApplication.getAccountClient();
        loginCallback = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfoError(int code, String msg) {
                // An error from the account service falls back to the WXMEntryActivity login
                // screen with the forward slide.
                startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
                BaseForumActivity.this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }

            @Override
            public void onAccountInfo(SystemAccountInfo systemAccountInfo) {
                if (systemAccountInfo == null) {
                    BaseForumActivity.this.accountClient.attachActivity(BaseForumActivity.this);
                } else {
                    BaseForumActivity.this.accountClient.launchLoginActivity(BaseForumActivity.this);
                }
            }
        };
        accountCallback = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfoError(int code, String msg) {
                startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
                BaseForumActivity.this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }

            @Override
            public void onAccountInfo(SystemAccountInfo systemAccountInfo) {

                // A null account counts as a cancelled login: a local "SET_SEND_QX" broadcast goes
                // out and a toast is shown.
                if (systemAccountInfo == null) {
                    Intent intent = new Intent("android.intent.action.SET_SEND_QX");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    showToast("取消登录");
                } else {
                    // The token id is stored as unique_code before encryption, then sent with the
                    // encrypted sso_info to loginToServer.
                    PrefsUtil.setString(getApplicationContext(),"unique_code", systemAccountInfo.getTokenId());

                    String sso_info = encryptSsoInfo(systemAccountInfo.getTokenId(), systemAccountInfo.getTicket());
                    loginToServer(systemAccountInfo.getTokenId(), sso_info);
                }
            }
        };
        // Has empty bodies; it gives secondaryAccountClient a callback that ignores every result.
        emptyCallback = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfoError(int code, String msg) {
            }

            @Override
            public void onAccountInfo(SystemAccountInfo systemAccountInfo) {
            }
        };
        if (accountClient.isSessionActive()) {
            try {
                accountClient.setCallback(loginCallback);
                secondaryAccountClient.setCallback(emptyCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // tencent is only set once initPopupWindow has run, so QQ results are routed to
            // ShareListener only after the share sheet was opened.
            if (tencent != null) {//qq分享
                // 处理Tencent分享回调
                if (requestCode == 10103) {
                    Tencent.onActivityResultData(requestCode, resultCode, data,
                            new ShareListener());

                }
            }



            // For request 10000 a "result" extra of -1 (also the default when it is absent)
            // attaches accountCallback, so login goes on to the server. Any other value, or a null
            // data intent, broadcasts the cancel intent and shows the cancel toast.
            if (requestCode == 10000) {
                try {
                    if (data.getIntExtra("result", -1) == -1) {
                            accountClient.setCallback(accountCallback);
                    } else {

                        Intent intent = new Intent("android.intent.action.SET_SEND_QX");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        showToast("取消登录");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent("android.intent.action.SET_SEND_QX");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    showToast("取消登录");
                }
            } else {
                // For request 10001, result 10 cancels the same way, 11 clears autoRedirect and
                // opens WXMEntryActivity, and 12 attaches accountCallback. Other values, and any
                // exception, are ignored by the outer catch.
                if (requestCode == 10001) {
                    if (data.getIntExtra("result", -1) == 10) {

                        Intent intent = new Intent("android.intent.action.SET_SEND_QX");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        showToast("取消登录");

                    } else if (data.getIntExtra("result", -1) == 11) {
                        autoRedirect = false;
                        startActivity(new Intent(getApplicationContext(), WXMEntryActivity.class));
                        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else if (data.getIntExtra("result", -1) == 12) {
                        try {
                            accountClient.setCallback(accountCallback);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void loginToServer(String unique_code, String sso_info) {
        // The form carries mod=login, the unique code, the encrypted sso_info and a fixed flag
        // field set to 1.
        RequestBody requestBody = new FormBody.Builder().add("mod", "login").add("unique_code", unique_code)
                .add("sso_info", sso_info).add("is_nubia", "1").build();
        Request request = new Request.Builder().url(
               "https://bbs.example/webapp.php").post(requestBody).build();
        MainApplication.getRequestManager().newCall(request).enqueue(new Callback() {
            // A network failure is ignored: no toast is shown and the stored uid and token stay as
            // they were.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                try {
                    // A JSON parse error leaves loginInfo null, which leads to the failure toast.
                    // An IOException from reading the body is thrown to OkHttp instead.
                    loginInfo = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                } catch (JsonParseException e) {
                    loginInfo = null;
                }
                userInfo = loginInfo != null ? loginInfo.userInfo : null;
                // On success the uid and token are stored, synced into the WebView cookies for the
                // forum host, and two broadcasts, "refresh" then "refreshLogin", tell listeners to
                // reload.
                if (userInfo != null) {
                    PrefsUtil.setString(BaseForumActivity.this, "nubia_uid", "" + userInfo.uid);
                    PrefsUtil.setString(BaseForumActivity.this, "nubia_token", userInfo.token);

                    //登录后同步 token
                    WXMEntryActivity.syncCookie(getApplicationContext(), "https://bbs.example/", ""+userInfo.uid,userInfo.token);
                    toH5Refresh();
                    refreshLogin();

                } else {
                    // This runs on OkHttp's thread, so the failure toast is posted to loginHandler
                    // rather than shown here.
                    loginHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    public void refreshLogin() {
        LogUtil.d("refreshLogin");
        Intent intent = new Intent();
        intent.setAction("refreshLogin");
        sendBroadcast(intent);
    }

    // The ticket, padded or cut to 16 characters, is the AES key and the padded token id is the
    // IV. The plaintext is "token_id=<id>&time=<seconds>", where seconds is milliseconds divided
    // by 1000, for example 5999 ms gives time=5. A crypto exception is printed and the empty
    // string is returned.
    private String encryptSsoInfo(String token_id, String ticket) {
        String encryptedInfo = "";
        String key = padKey(ticket);
        String iv = padKey(token_id);
        String sso_info = "token_id=" + token_id + "&time=" + System.currentTimeMillis() / 1000;
        try {
            AesCipher aes = new AesCipher();
            String resData = aes.encrypt( key,iv,sso_info);
            encryptedInfo = resData;
        } catch (InvalidKeyException |NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return encryptedInfo;
    }

    // 截断或补零到16位
    private String padKey(String originKey) {
        // Pads with zeros or cuts to exactly 16 characters: "abc" becomes "abc" followed by 13
        // zeros, since String.format("%013d", 0) gives thirteen zeros. A 20-character input keeps
        // its first 16, and a 16-character input is returned as is.
        int length = originKey.length();
        String newKey;
        if (length > 16) {
            newKey = originKey.substring(0, 16);
        } else {
            newKey = length < 16 ? originKey + String.format("%0" + (16 - length) + "d", 0) : originKey;
        }
        return newKey;
    }

    /**
     * 通知H5刷新
     *
     */
    public void toH5Refresh() {
        Intent intent = new Intent();
        intent.setAction("refresh");
        sendBroadcast(intent);
    }

    @JavascriptInterface
   public String getVersion(){
        // Returns the package versionCode as a string, or null if the package lookup throws; the
        // annotation lets page scripts call it once this object is registered as a JavaScript
        // interface.
        String versionCode=null;
        try {
            versionCode= String.valueOf(this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  versionCode;
    }

    public void setNaviColor(int color) {

        try {
            Class<? extends Window> clazz = getWindow().getClass();
            // Only on Android 10 (API 29) is the standard setNavigationBarColor used. Otherwise a
            // vendor method is looked up by name on the window's runtime class and invoked, and
            // any reflection failure is printed to stdout.
            if (android.os.Build.VERSION.SDK_INT==Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarColor(Color.parseColor("#2C2C2F"));
            }else {
                Method set = clazz.getMethod("setNavigationBarColorOfNubia",
                        int.class);
                set.invoke(getWindow(), Color.parseColor("#2C2C2F"));

            }
        } catch (Exception e) {
            System.out.println("bar：：：:" + e.toString());
        }
    }

}
