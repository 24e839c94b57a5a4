/*
 * Serves as the common base for the forum's screens: onCreate inflates the subclass layout from
 * getLayoutId, runs initData, registers the activity with the application and locks portrait, and
 * subclasses then use helpers for the title bar, progress bar, WebViews, animated navigation and
 * POST calls. initPopupWindow builds a share sheet whose items send a link to WeChat, Weibo, QQ,
 * Qzone, the system chooser, the clipboard or a browser. The share SDK clients sit in static
 * fields so that results coming back through onNewIntent and onActivityResult can be routed to
 * them. Login runs from requireLogin through account-service callbacks to loginWithSso, which
 * encrypts the account's unique code with a time stamp, posts it, stores the returned uid and
 * token, and broadcasts refresh intents. Methods marked for JavaScript let page scripts ask for
 * login state, version, network and device ids, or open pages.
 */
package cn.dradaria.bbs.base;

import com.google.gson.Gson;
import okhttp3.Call;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;
import cn.dradaria.accountsdk.api.AccountApi;
import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.LoginUserinfoBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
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
import com.sina.weibo.sdk.constant.WBConstants;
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
 * 可视化activity基类
 */
public abstract class BaseNewsForumActivity extends AppCompatActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener,
        IWeiboHandler.Response {
    /**
     * Request code matched in onRequestPermissionsResult; a subclass must pass this same value
     * when it asks for the permission, or the result falls into the default branch.
     */
    public static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * The three share clients are static, so they are shared by every instance; the activity that
     * last called initPopupWindow replaces them, and the result handlers in any instance use
     * whichever client is current.
     */
    private static Tencent tencent;
    private static IWXAPI wxApi;
    private static IWeiboShareAPI weiboApi;
    /**
     * Length in characters that padKey cuts or pads both the AES key and the IV to.
     */
    private final int cipherBlockSize = 16;
    /**
     * Padding value formatted by padKey; as 0 it yields a run of '0' digits of the needed width.
     */
    private final int flags = 0;
    public boolean isCancle;
    private WindowManager windowManager;
    private TextView cancelText;
    private PopupWindow sharePopup;
    private ProgressBar loadProgress;
    private ImageView backButton;
    private TextView centerTitle;
    private Toast toast;
    private MainApplication app;
    private AccountApi accountManager;
    private GetAccountInfoListener.Stub loginCallback;
    private GetAccountInfoListener.Stub emptyCallback;
    private GetAccountInfoListener.Stub ssoCallback;
    /**
     * Both login beans are written from the OkHttp callback thread in loginWithSso, not from the
     * main thread.
     */
    private LoginUserinfoBean.UserInfoBean userinfo;
    private LoginUserinfoBean loginuserinfo;
    private boolean loginPendding;
    private RelativeLayout shareBg;
    private LinearLayout wechatFriendItem;
    private LinearLayout wechatTimelineItem;
    private LinearLayout weiboItem;
    private LinearLayout qqItem;
    private LinearLayout qzoneItem;
    private LinearLayout systemShareItem;
    private LinearLayout copyItem;
    private LinearLayout browserItem;
    private Dialog dialog = null;
    /**
     * The handler is created during construction on the main thread, so messages sent from network
     * threads run their toast on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 登录失败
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
     * 返回activity布局的id
     *
     * @return id
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 24+ the hidden DecorView field for the semi-transparent status bar color is set
        // to transparent by reflection; any failure, such as the class or field not existing on a
        // device, is swallowed and the default color stays.
        super.onCreate(savedInstanceState);//系统支持透明状态的前提下，开启沉浸状态
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }
        // The layout must be set before initData and initProgressBar, since both look views up by
        // id in it.
        setContentView(getLayoutId());
        //保存cookie
        AppUtil.saveCookie(getApplicationContext());
        //初始化View
        initData();
        //管理Activity
        app = (MainApplication) getApplication();
        // The activity is added to the application's list before trimActivities runs, so the trim
        // sees the new screen; onDestroy removes it again.
        app.addActivity(this);
        MainApplication.trimActivities();
        //锁定屏幕,强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //获取进度条
        initProgressBar();
    }

    @Override
    public Resources getResources() {
        // Resets the resources' configuration to defaults on every call, so system settings such
        // as font scale are replaced with default values (font scale 1) for text sized through
        // these resources.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    public MainApplication getMyApplication() {
        return app;
    }



    /**
     * 初始化Activity数据
     */
    protected abstract void initData();

    /**
     * Requesting permission
     *
     * @param grantResults the grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only the phone-state code is recognised, and a granted result leads to no action here; a
        // denial or an empty result array is likewise ignored.
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功
                }
                break;
            default:
                break;
        }
    }

    /**
     * 实现沉浸式状态栏
     *
     * @param resid
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initStatusBar(int resid) {
        // For API 19+, makes the status bar translucent and adds a plain view of the system status
        // bar height, colored from the given color resource, on top of the decor view; each call
        // adds another such view.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The status bar height comes from the platform's own dimension resource looked up by
            // name.
            int resId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resId);
            View statusBarView = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(params);
            int color2 = getResources().getColor(resid);
            statusBarView.setBackgroundColor(color2);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            decorView.addView(statusBarView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toast = null;
        // Unregisters from the application's activity list so trimActivities no longer counts this
        // screen.
        MainApplication.removeActivity(this);
    }

    /**
     * Adsdk微博分享回调
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
        if (weiboApi != null)
            weiboApi.handleWeiboResponse(intent, this);
    }

    /**
     * Adsdk微博分享回调
     *
     * @param baseResp
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Maps the Weibo result code to a toast; only the failure case adds the SDK's error
        // message, and unknown codes show nothing.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                LogUtil.info("weibo ok");
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_SHORT).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                LogUtil.info("weibo cancel");
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_SHORT).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化分享弹出框--仿朋友圈
     *
     * @param sLinkTitle 标题
     * @param sLinkUrl   Url
     * @param sIconUrl   Logo
     */
    public void initPopupWindow(final String sLinkTitle, final String sLinkUrl, final String sIconUrl) {
        // Registers this activity so the WeChat entry activity can reach it.
        WXActivityRegistry.setNewsForumActivity(this);
        //设置微信分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //设置QQ空间分享
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        //设置微博分享
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        //获取屏幕宽和高
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        //设置控件布局
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_share_1, null, false);
        shareBg = (RelativeLayout) view.findViewById(R.id.share_de_rl_bg);
        wechatFriendItem = (LinearLayout) view.findViewById(R.id.ru_ll_1);
        wechatTimelineItem = (LinearLayout) view.findViewById(R.id.ru_ll_2);
        weiboItem = (LinearLayout) view.findViewById(R.id.ru_ll_3);
        qqItem = (LinearLayout) view.findViewById(R.id.ru_ll_4);
        qzoneItem = (LinearLayout) view.findViewById(R.id.ru_ll_5);
        systemShareItem = (LinearLayout) view.findViewById(R.id.ru_ll_6);
        copyItem = (LinearLayout) view.findViewById(R.id.ru_ll_7);
        browserItem = (LinearLayout) view.findViewById(R.id.ru_ll_8);
        cancelText = (TextView) view.findViewById(R.id.ru_tv_cancel);
        //设置日夜模式
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            //选中
            NightModeUtils.setBackGroundColor(getApplicationContext(), shareBg, 2);
        }

        //微信好友
        wechatFriendItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item first closes the sheet, so a second tap cannot send twice from the
                // same sheet.
                dismissReleasePop();
                if (!wxApi.isWXAppInstalled()) {
                    showMsg("您还未安装微信客户端");
                    return;
                }
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = sLinkUrl;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = sLinkTitle;
                msg.description = sLinkTitle;
                // The thumbnail is loaded synchronously with Picasso from the icon URL; an empty
                // URL, or an IOException or IllegalStateException while loading, falls back to the
                // bundled share logo.
                Bitmap bitmap = null;
                if (!sIconUrl.equals("")) {
                    try {
                        bitmap = Picasso.get().load(sIconUrl).get();
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                }
                msg.setThumbImage(bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Friend-chat scene; the timeline handler below differs from this block only in
                // using the timeline scene.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            }
        });
        //朋友圈
        wechatTimelineItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                if (!wxApi.isWXAppInstalled()) {
                    showMsg("您还未安装微信客户端");
                    return;
                }
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = sLinkUrl;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = sLinkTitle;
                msg.description = sLinkTitle;
                Bitmap bitmap = null;
                if (!sIconUrl.equals("")) {
                    try {
                        bitmap = Picasso.get().load(sIconUrl).get();
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                }
                msg.setThumbImage(bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }
        });
        //微博
        weiboItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                if (!weiboApi.isWeiboAppInstalled()) {
                    showMsg("您还未安装微博客户端");
                    return;
                }
                ImageObject image = new ImageObject();
                Bitmap bitmap = null;
                if (!sIconUrl.equals("")) {
                    try {
                        bitmap = Picasso.get().load(sIconUrl).get();
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    }
                } else {
                    Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                    bitmap = bitMap;
                }
                image.setImageObject(bitmap);
                TextObject text = new TextObject();
                // The post text puts the title in 【】 brackets, then the link, then a fixed app tag
                // in full-width parentheses.
                text.text = "【" + sLinkTitle + "】" + sLinkUrl + "（分享自#forumapp社区#）";
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.textObject = text;
                weiboMessage.imageObject = image;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;

                // The window's context is cast to Activity because the Weibo SDK needs an activity
                // to launch the client.
                Activity activity = (Activity) getWindow().getContext();
                weiboApi.sendRequest(activity, request);
            }
        });
        //QQ好友
        qqItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                // QQ presence is checked by scanning installed package names rather than by asking
                // the SDK.
                if (!isQQClientAvailable(getBaseContext())) {
                    showMsg("您还未安装QQ客户端");
                    return;
                }
                Bundle qqParams = new Bundle();
                qqParams.putInt("req_type", 1);
                qqParams.putString("title", sLinkTitle);
                qqParams.putString("summary", sLinkUrl);
                qqParams.putString("targetUrl", sLinkUrl);
                // A fixed logo URL is used as the image here, not sIconUrl.
                qqParams.putString("imageUrl", "http://bbs.example/static/webapp/images/logo.png");
                qqParams.putString("appName", "forumapp社区");
                try {
                    Activity activity = (Activity) getWindow().getContext();
                    // Any exception from the QQ SDK is reported as the client being missing.
                    tencent.shareToQQ(activity, qqParams, new QqShareListener());
                } catch (Exception e) {
                    showToast("未安装QQ客户端");
                }
            }
        });
        //QQ空间
        qzoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                if (!isQQClientAvailable(getBaseContext())) {
                    showMsg("您还未安装QQ客户端");
                    return;
                }
                Bundle qzoneParams = new Bundle();
                // Unlike the QQ item, this bundle sets cflag, uses the title as the summary, and
                // still goes through shareToQQ.
                qzoneParams.putInt("cflag", 1);
                qzoneParams.putString("title", sLinkTitle);
                qzoneParams.putString("summary", sLinkTitle);
                qzoneParams.putString("targetUrl", sLinkUrl);
                qzoneParams.putString("imageUrl", "http://bbs.example/static/webapp/images/logo.png");
                qzoneParams.putString("appName", "forumapp社区");
                try {
                    Activity activity = (Activity) getWindow().getContext();
                    tencent.shareToQQ(activity, qzoneParams, new QqShareListener());
                } catch (Exception e) {
                    showToast("未安装QQ客户端");
                }
            }
        });
        //系统分享
        systemShareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                shareSysText2(sLinkTitle, sLinkUrl);
            }
        });
        //复制链接
        copyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                showToast("已经复制到粘贴板");
                // The clipboard text uses the same bracketed format as the Weibo post; copy trims
                // it before storing.
                copy("【" + sLinkTitle + "】" + sLinkUrl + "（分享自#forumapp社区#）", BaseNewsForumActivity.this);
            }
        });
        //浏览器打开
        browserItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // sLinkUrl must be a URI that some installed app can view, or startActivity
                // throws.
                intent.setData(Uri.parse(sLinkUrl));
                startActivity(intent);
            }
        });
        //取消
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReleasePop();
            }
        });
        //分享弹出框
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setFocusable(true);

        //监听点击，松手和拖动
        view.setOnTouchListener(new View.OnTouchListener() {
            // A touch that reaches the root view closes the sheet; returning false leaves the
            // event unconsumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissReleasePop();
                return false;
            }
        });

        // On API 21+ the private mLayoutInScreen field of PopupWindow is set by reflection so the
        // sheet is laid out against the full screen; on failure the stack trace is printed and the
        // sheet is still shown.
        if(Build.VERSION.SDK_INT >= 21){
            try {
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
        // offsets places the sheet across the window.
        sharePopup.showAtLocation(getCurrentFocus(), Gravity.FILL, 0, 0);
    }

    /**
     * 复制方法
     *
     * @param content 复制内容
     * @param context 上下文
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before the text is put on the clipboard.
        cmb.setText(content.trim());
    }

    /**
     * 判断是否安装QQ
     *
     * @param context 上下文
     * @return 是否安装QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Returns true on the first package named com.tencent.qqlite or com.tencent.mobileqq,
        // compared case-insensitively, and false when neither is found or the list is null.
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

    /**
     * 返回弹出框
     *
     * @param msg 返回内容
     */
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭弹出框
     */
    public void dismissReleasePop() {
        // The field is cleared after dismissing, so repeated calls do nothing until
        // initPopupWindow builds a new sheet.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    /**
     * 调用系统分享
     */
    public void shareSysText2(String title, String link) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text is the title, a fixed Chinese phrase and then the link, sent as plain
        // text through the system chooser.
        String msg = title + "，点击跳转" + link;
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 初始化WebView
     *
     * @param webView
     * @param url
     */
    public void initWeb(WebView webView, String url) {
        //进度条
        initProgressBar();
        //设置参数
        WebSettings webSettings = webView.getSettings();
        // Always loads from the network, turns on wide viewport, overview fit, DOM storage and
        // JavaScript, and turns off saved passwords.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);// 适应屏幕
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setJavaScriptEnabled(true);//设置WebView支持JavaScript
        webSettings.setSavePassword(false);//设置WebView不保存密码
        //移除js接口漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //滚动条样式
        webView.setScrollBarStyle(0);
        webView.setVerticalScrollBarEnabled(false);
        //加载URL
        webView.loadUrl(url);
    }

    /**
     * 初始化WebView2
     *
     * @param webView
     * @param url
     */
    public void initWeb2(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // WebView设置
        settings.setUseWideViewPort(true);// 适应屏幕
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 设置缓存大小
        webView.getSettings().setAppCacheMaxSize(4 * 1024 * 1024);
        // 设置缓存路径
        String cacheName = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheName);

        webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        webView.getSettings().setAppCacheEnabled(true);//启用缓存功能
        webView.setVerticalScrollBarEnabled(false);
        //设置适应屏幕
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);

        //移除js接口漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //滚动条样式
        webView.setScrollBarStyle(0);
        // Unlike initWeb, the URL is also logged here, and the progress bar is not looked up
        // again, so loadProgress must already have been found in onCreate.
        webView.loadUrl(url);
        LogUtil.info("loadUrl " + url);

        //加载进度达到30%时隐藏进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar once loading reaches 30 percent; showProgress never re-shows it
                // here, so later loads keep it hidden.
                if (newProgress >= 30) {
                    showProgress(false);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar(String title) {
        // The layout must contain both ids; the back button's click goes to this activity's
        // onClick, which concrete subclasses supply.
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        centerTitle = (TextView) findViewById(R.id.title_tv_center);
        backButton.setOnClickListener(this);
        centerTitle.setText(title);
    }

    /**
     * 初始化进度条
     */
    protected void initProgressBar() {
        // Stays null when the layout has no view with this id, and showProgress then fails.
        loadProgress = (ProgressBar) findViewById(R.id.load_pb);
    }

    /**
     * 显示或隐藏进度条
     */
    protected void showProgress(boolean show) {
        if (show) {
            loadProgress.setVisibility(View.VISIBLE);
        } else {
            loadProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转Activity
     *
     * @param clazz Activity类型
     */
    protected void startActivityAnimated(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        // Plays the slide-right-in and left-out animation, which finishWithAnimation reverses.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * 跳转Activity
     *
     * @param intent Intent
     */
    protected void startActivityAnimated(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    /**
     * 重写返回事件
     *
     * @param keyCode 类型
     * @param event   Home
     * @return 是否销毁
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and finishes with the reverse slide; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁Activity
     */
    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    protected Call newCall(RequestBody requestBody) {
        // Builds a POST to the forum endpoint on the application's shared OkHttp client; the
        // caller decides whether to enqueue or execute it.
        Request request = new Request.Builder()
                .url("https://bbs.example/webapp.php")
                .post(requestBody)
                .build();
        return MainApplication.getRequestManager().newCall(request);
    }

    /**
     * 显示Toast提示
     *
     * @param text 提示信息
     */
    protected void showToast(String text) {
        // Each call replaces the toast field; any exception while showing it is swallowed.
        try {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }

    }

    /**
     * 获取token
     *
     * @return token
     */
    protected String getToken2() {
        // Returns an empty string when no token has been saved; loginWithSso writes this key.
        return PrefsUtil.getString2(this, "nubia_token", "");
    }

    /**
     * 获取uid
     *
     * @return uid
     */
    protected String getUid() {
        // Returns an empty string when no uid has been saved; loginWithSso writes this key as
        // well.
        return PrefsUtil.getString2(this, "nubia_uid", "");
    }

    /**
     * 检查登录
     */
    protected void requireLogin() {
        loginPendding = loginPendding;
        // With an active account session the account callbacks are wired up; otherwise the login
        // screen opens with a push-left animation.
        if (MainApplication.getAccountClient().isSessionActive()) {
            bindAccountService();
        } else {
            Intent i = new Intent(getApplicationContext(), WXMEntryActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    private void bindAccountService() {
        // Three callbacks are built here, but only loginCallback is registered in this method;
        // ssoCallback is registered later from onActivityResult.
        this.accountManager = MainApplication.getAccountClient();
        this.loginCallback = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfoError(int errorCode, String msg) {
                // Any account-service error sends the user to the login screen.
                Intent i = new Intent(getApplicationContext(), WXMEntryActivity.class);
                BaseNewsForumActivity.this.startActivity(i);
                BaseNewsForumActivity.this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }

            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {
                // A null account info attaches this activity to the account client; a non-null one
                // launches the account login screen.
                if (accountInfo == null) {
                    accountManager.attachActivity(BaseNewsForumActivity.this);
                } else {
                    accountManager.launchLoginActivity(BaseNewsForumActivity.this);
                }
            }
        };
        this.ssoCallback = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfoError(int errorCode, String msg) {
                Intent i = new Intent(getApplicationContext(), WXMEntryActivity.class);
                BaseNewsForumActivity.this.startActivity(i);
                BaseNewsForumActivity.this.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }

            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {
                // Only a non-null account info proceeds; its unique code is saved, then encrypted
                // with the account's secret key and sent to the server.
                if (accountInfo != null) {
                    //保存nubia ID，用于查询行为日志时使用
                    PrefsUtil.setString(getApplicationContext(), "unique_code", accountInfo.getUniqueCode());

                    String sso_info = encryptSsoInfo(accountInfo.getUniqueCode(), accountInfo.getSecretKey());
                    loginWithSso(accountInfo.getUniqueCode(), sso_info);
                }
            }
        };
        this.emptyCallback = new GetAccountInfoListener.Stub() {
            @Override
            public void onAccountInfoError(int errorCode, String msg) {
            }

            @Override
            public void onAccountInfo(SystemAccountInfo accountInfo) {
            }
        };
        // The session is checked again before the login callback is registered; a RemoteException
        // only prints a stack trace.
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
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // QQ分享回调
            if (tencent != null && requestCode == 10103) {
                Tencent.onActivityResultData(requestCode, resultCode, data, new QqShareListener());
            }
            // Code 10000 registers the SSO callback; code 10001 checks the "result" extra, where
            // 10 shows a cancel toast, 11 opens the login screen and 12 registers the SSO
            // callback.
            if (requestCode == 10000) {
                try {
                    accountManager.setCallback(ssoCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 10001) {
                if (data.getIntExtra("result", -1) == 10) {
                    showToast("取消登录");
                } else if (data.getIntExtra("result", -1) == 11) {
                    Intent i = new Intent(getApplicationContext(), WXMEntryActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if (data.getIntExtra("result", -1) == 12) {
                    try {
                        accountManager.setCallback(ssoCallback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void loginWithSso(String unique_code, String sso_info) {
        LogUtil.info("unique_code " + unique_code);
        // Posts the unique code and encrypted SSO info as form fields with mod=login to the forum
        // endpoint.
        FormBody requestBody = new FormBody.Builder()
                .add("mod", "login")
                .add("unique_code", unique_code)
                .add("sso_info", sso_info)
                .add("is_nubia", "1")
                .build();
        Request request = new Request.Builder()
                .url("https://bbs.example/webapp.php")
                .post(requestBody)
                .build();
        Call call2 = MainApplication.getRequestManager().newCall(request);
        // The request is enqueued, so both callbacks run on an OkHttp worker thread; a failed
        // request does nothing.
        call2.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // The body is read once and parsed with Gson; a parse failure or a null bean
                    // throws and is swallowed by the catch below.
                    loginuserinfo = gson.fromJson(response.body().string(), LoginUserinfoBean.class);
                    userinfo = loginuserinfo.userInfo;

                    if (userinfo != null) {
                        // The verified flag, uid and token are saved, and the same uid and token
                        // are synced into the WebView cookies for the forum site before the
                        // refresh broadcasts.
                        PrefsUtil.setString(getApplicationContext(), "Authentication", userinfo.verified);
                        PrefsUtil.setString(BaseNewsForumActivity.this, "nubia_uid", "" + userinfo.uid);
                        PrefsUtil.setString(BaseNewsForumActivity.this, "nubia_token", userinfo.token);
                        WXMEntryActivity.syncCookie(getApplicationContext(), "https://bbs.example/",
                                "" + userinfo.uid,
                                userinfo.token);
                        toH5Refresh();
                        refreshLogin();
                    } else {
                        // 登录失败
                        BaseNewsForumActivity.this.handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Turns each QQ share outcome into a short toast.
     */
    private class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            showMsg("分享成功");
        }

        @Override
        public void onError(UiError e) {
            showMsg("分享失败");
        }

        @Override
        public void onCancel() {
            showMsg("分享取消");
        }
    }

    /**
     * 刷新用户中心登录状态
     */
    public void refreshLogin() {
        LogUtil.info("refreshLogin");
        Intent intent = new Intent();
        // The "refreshLogin" broadcast goes to any receiver registered for that action.
        intent.setAction("refreshLogin");
        sendBroadcast(intent);
    }

    private String encryptSsoInfo(String tokent_id, String secret_key) {

        // Key and IV are both padded to 16 characters; the IV is taken from the token id itself.
        String secretKey = padKey(secret_key);
        String iv = padKey(tokent_id);
        StringBuilder plain_text = new StringBuilder();
        // The plaintext has the form token_id=<id>&time=<seconds>, for example
        // token_id=abc&time=1700000000 when the clock reads that many seconds.
        plain_text.append("token_id=").append(tokent_id).append("&time=");
        String unixTime = String.valueOf(System.currentTimeMillis() / 1000);
        plain_text.append(unixTime);
        String cipher = "";
        try {
            // Any cryptography exception is printed, and the empty initial value is returned as
            // the cipher.
            cipher = new AesCipher().encrypt(secretKey, iv, plain_text.toString());
        } catch (InvalidKeyException | NoSuchAlgorithmException
                | NoSuchPaddingException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return cipher;


    }

    /**
     * 将key截断或用0补齐到16位
     */
    private String padKey(String key) {
        String tmp = "";
        int keyLength = key.length();
        // Example: "abc" has length 3, so 13 digits are appended, "%013d" formats 0 as thirteen
        // zeros, and the result is "abc" followed by thirteen '0' characters; a 20-character key
        // keeps only its first 16.
        if (keyLength > cipherBlockSize) {
            tmp = key.substring(0, cipherBlockSize);
        } else if (keyLength < cipherBlockSize) {
            int append = cipherBlockSize - keyLength;

            tmp = key + String.format("%0" + append + "d", flags);
        } else {
            tmp = key;
        }

        return tmp;
    }

    public void toH5Refresh() {
        Intent intent = new Intent();
        // The "refresh" broadcast goes to receivers such as the H5 pages' screens.
        intent.setAction("refresh");
        sendBroadcast(intent);
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    public String getVersion() {
        // Exposed to page scripts when this activity is registered as a JavaScript interface;
        // returns the integer versionCode as a string, or null if the package lookup fails.
        String versionName = null;
        try {
            versionName = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断是否登录
     */
    @JavascriptInterface
    public boolean isLogin() {
        boolean isLogin = false;
        // Logged in means both the stored uid and the stored token are non-empty.
        if (!"".equals(getUid()) && !"".equals(getToken2())) {
            isLogin = true;
        }

        return isLogin;
    }

    /**
     * 跳转详情页面
     *
     * @param id
     */
    @JavascriptInterface
    public void toDetail(String id) {
        // An empty id is ignored; otherwise the id is passed as "tid" to the detail screen with
        // the slide animation.
        if (!id.equals("")) {
            Intent intent = new Intent(getApplicationContext(), NewsForumDetailActivity.class);
            intent.putExtra("tid", id);
            startActivityAnimated(intent);
        }
    }

    /**
     * 判断是否有网络
     */
    @JavascriptInterface
    public boolean isNet() {
        return baseUtil.isNetworkAvailable(getApplicationContext());
    }

    /**
     * 前往浏览器
     */
    @JavascriptInterface
    public void toBrowser(String link) {
        // The link is opened with a plain view intent; startActivity throws if no app can handle
        // it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    /**
     * 获取imei
     */
    @JavascriptInterface
    public String getIMEI() {
        String IMEI = null;
        try {
            // Returns null when the lookup throws, for example without the phone-state permission.
            IMEI = baseUtil.getIMEI(this);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("getIMEI异常：" + e.toString());

        }
        return IMEI;
    }

    /**
     * 获取meid
     */
    @JavascriptInterface
    public String getMEID() {
        String MEID = null;
        try {
            // Like getIMEI, returns null if the lookup throws.
            MEID = baseUtil.getMEID(this);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("getMEID异常：" + e.toString());
        }
        return MEID;
    }

    public void setNaviColor(int color) {
        try {
            // The color argument is not used; on API 29 a fixed ARGB color is set through the
            // public API, and on other versions a vendor window method is looked up by name and
            // called with the same color.
            if (android.os.Build.VERSION.SDK_INT == 29) {
                //Android Q
                getWindow().setNavigationBarColor(0xFF2C2C2F);
            } else {
                Window window = getWindow();
                Method m = window.getClass().getMethod("setNavigationBarColorOfNubia", int.class);
                m.invoke(window, 0xFF2C2C2F);
            }
        } catch (Exception e) {
            // Any failure, such as the vendor method being absent, is only printed.
            System.out.println("bar：：：:" + e.toString());
        }
    }

    public void setConfigCallback(WindowManager windowManager) {
        try {
            // Walks private WebView internals by reflection down to the static sConfigCallback and
            // sets its window manager field to the given one.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            Class<?> clas1 = field.getType();
            Field field1 = clas1.getDeclaredField("mBrowserFrame");
            Class<?> clas2 = field1.getType();
            Field field2 = clas2.getDeclaredField("sConfigCallback");
            field2.setAccessible(true);
            Object oObject = field2.get(null);
            // When the static callback is null nothing is changed; any reflection failure, as on
            // versions without these fields, is swallowed.
            if (oObject != null) {
                Class<?> clas3 = field2.getType();
                Field field3 = clas3.getDeclaredField("mWindowManager");
                field3.setAccessible(true);
                field3.set(oObject, windowManager);
            }
        } catch (Exception e) {
        }
    }

}
