/*
 * Hosts a web page for writing a forum post inside a WebView and bridges it to native features:
 * login, navigation, location, image picking and upload, and draft saving. onCreate reads the
 * intent and settings into URL parameters, builds the WebView and loads the page through initWeb2,
 * then wraps the page client so the back key can follow a cookie flag. The page calls the
 * @JavascriptInterface methods, and native results go back to it by running the page's JavaScript
 * functions appendImage, updateLocation and backSaveDraft. Chosen images are decoded, saved,
 * Base64-encoded and uploaded one request each. Upload callbacks on network threads fill a shared
 * list under a lock, and uiHandler hands the joined result to the page on the main thread.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.listener.BasicPermissionListener;
import cn.dradaria.bbs.base.BaseForumActivity;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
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
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;

import com.amap.api.location.AMapLocationClient;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForumSendActivity extends BaseForumActivity implements BasicPermissionListener{

    /**
     * Request code for the multi-image selector; onActivityResult only processes results carrying
     * this code.
     */
    public static final int REQUEST_IMAGE = 21;

    private String fid;
    private LinearLayout errorLayout;
    private ImageView closeButton;
    private TextView reloadTextView;
    private LinearLayout errorTitleBg;
    private CustomInsetsFrameLayout sendInsetsLayout;

    private WebView webView;
    private WebViewClient pageClient;

    /**
     * Set from the page's hello(boolean) argument, or forced to true after a camera/storage
     * permission grant; picks the compressed or original decode-and-save path.
     */
    private boolean compressImages;
    private String lastSavedPath;
    private GoogleApiClient googleApiClient;
    /**
     * Sent as the netModel and imgModel query parameters of the page URL; set once in
     * registerLoginCallbacks, so they must be filled before loadForumPage runs.
     */
    private String netModel,imgModel;
    private String nightModel = "0";
    private String appVersion;
    private String lubanCircleDemo = "luban_circle_demo";
    // Last two characters of the page cookie; "ok" lets the back key go through the page
    private String cookieTail = "";
    /**
     * Set by either error callback; the retry client clears it on each page start. While true, the
     * back key finishes the activity instead of going through page history.
     */
    private Boolean pageError = false;
    /**
     * Set by toLogin so onResume reloads the page once a login has taken effect; cleared when the
     * image selector opens, so returning from it does not reload.
     */
    private Boolean needReload = false;
    /**
     * Set by toOtherLink; onResume reloads the WebView once and clears it.
     */
    private Boolean needRefresh = false;

    public AMapLocationClient mLocationClient = null;
    /**
     * Paths returned by the selector; its size is the count of uploads that must finish before the
     * page is told.
     */
    private List<String> selectedImagePaths = new ArrayList<>();
    private List<String> tempPaths = new ArrayList<>();

    //上传图片返回地址
    private UpLoadBean uploadResult;
    private UpLoadBean.LoadBean uploadItem;
    /**
     * One slot per selected image in selection order: an index string placeholder first, then the
     * uploaded attachment path once its response arrives. Read and written under the activity's
     * lock.
     */
    private List<String> uploadedPaths = new ArrayList<>();
    /**
     * Sum of file_size over the responses of the current batch; appended to the string handed to
     * the page.
     */
    private int totalFileSize;

    /**
     * Back goes through the page only after a page has loaded cleanly and the cookie flag reads
     * "ok". Then it steps back in WebView history. At the start of that history it asks the page
     * to save a draft when online, or finishes with the animation when offline. The menu key is
     * consumed and does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Any failed load, or a cookie whose last two characters are not "ok", closes the
                // activity directly.
                if (pageError || !cookieTail.equals("ok")) {
                    finish();
                    result = true;
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        result = true;
                    }else{
                        // With a network the page's backSaveDraft function decides what happens
                        // next; offline the activity closes without the page's involvement.
                        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                            backSaveDraft();
                        } else {
                            finishWithAnim();
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:

                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_send;
    }

    @Override
    protected void initViews() {
        StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for coarse location under request code 1 when it is not yet granted; both branches
        // make the same request. onRequestPermissionsResult only acts on code 88, so this result
        // reaches the superclass alone.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        }
        registerLoginCallbacks();

        initViews10();
        initLocationClient();
        // Message 101 applies the night-mode status bar, navigation colour and backgrounds through
        // uiHandler.
        uiHandler.sendEmptyMessage(101);
        // This outer client forwards each callback to pageClient and adds two things: it records
        // the cookie flag after every load and swaps in the error layout on failure. It stays
        // installed until the reload button replaces it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading======");
                return pageClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("onPageStarted======");
                pageClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageClient.onPageFinished(view, url);
                try {
                    System.out.println("onPageFinished======");
                    CookieManager cookieManager = CookieManager.getInstance();
                    // Keeps the last two characters, e.g. a cookie ending "...;state=ok" gives
                    // "ok". A null cookie or one shorter than two characters throws, and the catch
                    // leaves cookieTail unchanged.
                    cookieTail = cookieManager.getCookie(url).substring(cookieManager.getCookie(url).length() - 2);
                } catch (Exception e) {
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageError = true;
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return pageClient.shouldInterceptRequest(view, url);
            }
        });
    }

    /**
     * Fills fid, netModel, nightModel and imgModel for the page URL. nightModel stays "0" unless
     * the night setting is on, and imgModel defaults to "1" when PIC_MODLE was never saved.
     */
    private void registerLoginCallbacks() {
        if (getIntent().hasExtra("fid")) {
            fid = getIntent().getStringExtra("fid");
        }
        if (baseUtil.isWifi(getApplicationContext())) {
            netModel = "wifi";
        } else {
            netModel = "3g";
        }
        // The same check drives the night colours applied under message 101, so the page parameter
        // and the native colours agree.
        if (AppUtil.getIsnotifynew(getApplicationContext())) {
            nightModel = "1";
        }
        imgModel = PrefsUtil.getString2(getApplicationContext(), "PIC_MODLE", "1");
    }

    /**
     * Any exception while reading the version or building the clients is swallowed, so appVersion
     * or googleApiClient may stay null. loadForumPage still runs. onStart and onStop tolerate a
     * null googleApiClient only because their own catch blocks swallow the resulting exception.
     */
    private void initLocationClient() {
        try {
            appVersion = AppUtil.getVersionCode(getApplicationContext());
            mLocationClient = AMapLovcationUtil.inLocation(getApplicationContext());
            googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        } catch (Exception e) {

        }
        loadForumPage();
        // Replaces the client made above with one built on the activity context rather than the
        // application context.
        mLocationClient = AMapLovcationUtil.inLocation(this);
    }

    /**
     * Binds the WebView and the error layout. Close finishes the activity. Reload only retries
     * when a network is available and otherwise shows a toast.
     */
    private void initViews10() {
        initProgressBar();
        webView = (WebView) findViewById(R.id.detail_wv);
        sendInsetsLayout = (CustomInsetsFrameLayout) findViewById(R.id.send_ci_bg);
        errorLayout = (LinearLayout) findViewById(R.id.no_title_network_reload_ll);
        errorTitleBg = (LinearLayout) findViewById(R.id.no_title_network_reload_title_bg);
        reloadTextView = (TextView) findViewById(R.id.no_title_network_reload_tv_reloading);
        closeButton = (ImageView) findViewById(R.id.no_title_network_reload_iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    setLoadingVisible(true);
                    errorLayout.setVisibility(View.GONE);
                    // The retry client is a plain WebViewClient and does not forward to
                    // pageClient. After a retry, cookieTail is no longer updated, URLs carrying
                    // the injection marker are fetched normally, and handleUrl no longer sees
                    // navigations.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            // Clearing the flag at each start means only an error during this load
                            // keeps the WebView hidden in onPageFinished.
                            pageError = false;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            try {
                                CookieManager cookieManager = CookieManager.getInstance();
                                // onReceivedError can fire before onPageFinished for the same
                                // load, so the WebView is only shown again when no error was
                                // recorded.
                                if (!pageError) {
                                    webView.setVisibility(View.VISIBLE);
                                }
                                setLoadingVisible(false);
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            try {
                                setLoadingVisible(false);
                                webView.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                pageError = true;
                                setLoadingVisible(false);
                            } catch (Exception e) {

                            }

                        }
                    });
                    webView.reload();
                } else {
                    showToast("网络不可用!");
                }
            }
        });
    }

    /**
     * Shows the loading indicator and then loads the post page. fid is appended only when the
     * intent carried one, e.g. fid=42 adds "&fid=42" to the URL. The other query values come from
     * the device build and the fields filled in registerLoginCallbacks.
     */
    private void loadForumPage() {
        setLoadingVisible(true);
        if (fid != null && fid != "") {
            System.out.println("zo--https://forum.example/forum.php?mod=app_post&uid= &token= &model=" + android.os.Build.MODEL + "&modelUI=" + android.os.Build.DISPLAY + "&netModel=" + netModel + "&nightModel=" + nightModel + "&imgModel=" + imgModel + "&appVersion=" + appVersion);
            initWeb2(webView, "https://forum.example/forum.php?mod=app_post&uid= &token= &model=" + android.os.Build.MODEL + "&modelUI=" + android.os.Build.DISPLAY + "&fid=" + fid + "&netModel=" + netModel + "&nightModel=" + nightModel + "&imgModel=" + imgModel + "&appVersion=" + appVersion);
        } else {
            System.out.println("zou1--https://forum.example/forum.php?mod=app_post&uid= &token= &model=" + android.os.Build.MODEL + "&modelUI=" + android.os.Build.DISPLAY + "&netModel=" + netModel + "&nightModel=" + nightModel + "&imgModel=" + imgModel + "&appVersion=" + appVersion);
            initWeb2(webView, "https://forum.example/forum.php?mod=app_post&uid= &token= &model=" + android.os.Build.MODEL + "&modelUI=" + android.os.Build.DISPLAY + "&netModel=" + netModel + "&nightModel=" + nightModel + "&imgModel=" + imgModel + "&appVersion=" + appVersion);
        }
        // Registers the activity under the name "nubia". Only its @JavascriptInterface methods are
        // callable from the page, and those run on a WebView background thread rather than the
        // main thread.
        webView.addJavascriptInterface(this, "nubia");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a successful selector result is handled. The "select_result" list replaces
     * selectedImagePaths and starts the upload batch. IOException from saving or encoding is
     * printed, and that batch never reaches the page.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                selectedImagePaths = data.getStringArrayListExtra("select_result");
                try {
                    compressAndUploadImages();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("onActivityResult  io异常:" + e.toString());
                }
            }
        }
    }

    /**
     * Registers a broadcast receiver that closes the activity, then arms the reload-after-login
     * logic in onResume before starting the inherited login check. Each call registers one more
     * receiver.
     */
    @JavascriptInterface
    public void toLogin() {
        registerLogoutReceiver();
        autoRedirect = true;
        needReload = true;
        checkLogin();
    }

    @JavascriptInterface
    public void toback() {
        finishWithAnim();
    }

    /**
     * Opens the main navigation activity and finishes this one, so back does not return to the
     * post page.
     */
    @JavascriptInterface
    public void tomain() {
        openActivity(NavActivity.class);
        finish();
    }

    private boolean firstLocationFetch = true;

    /**
     * Returns null without location permission. Otherwise it returns the current location text,
     * which may still be the in-progress value. The first call that sees that value starts
     * locationPoller, which later pushes the resolved text to the page; firstLocationFetch keeps
     * any later call from starting a second poller.
     */
    @JavascriptInterface
    public String getLocation() {
        String local = null;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showToast("请在设置中手动开启应用定位权限");
        } else {
            // Poll once until the location is resolved, then push it to the page
            if (firstLocationFetch && AMapLovcationUtil.getAmapLocation(getApplicationContext()).equals("正在定位中...")) {
                firstLocationFetch = false;
                uiHandler.postDelayed(locationPoller, 3000);
            }
            local = AMapLovcationUtil.getAmapLocation(getApplicationContext());
        }
        return local;
    }

    /**
     * Created during activity construction on the main thread, so messages sent from OkHttp
     * callbacks and runnables posted from the JavaScript thread run on the UI thread. what 0
     * reports an upload failure, 1 delivers the finished batch, and 101 applies night mode.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast("图片上传失败，请重试！");
                    setLoadingVisible(false);
                    break;
                // Only sent when every slot holds a returned path, and a batch always has at least
                // one image, so the trailing comma trimmed below is always present.
                case 1:
                    setLoadingVisible(false);
                    // Joins the paths and appends the byte total, e.g. paths ["a.jpg","b.jpg"]
                    // with totalFileSize 300 become "a.jpg,b.jpg,300".
                    String lastSavedImgs = "";
                    for (int i = 0; i < uploadedPaths.size(); i++) {
                        lastSavedImgs = lastSavedImgs + uploadedPaths.get(i) + ",";
                    }
                    lastSavedImgs = lastSavedImgs.substring(0, lastSavedImgs.length() - 1);
                    lastSavedImgs = lastSavedImgs + "," + totalFileSize;
                    toJsPaths(lastSavedImgs);
                    break;
                case 101:
                    if (AppUtil.getIsnotifynew(getApplicationContext())) {
                        StatusBarUtil2.setStatusBarLightMode(ForumSendActivity.this, false);
                        setNaviColor(0xff3c3c3f);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), webView, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), sendInsetsLayout, 2);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Hands the image URL to BitMapInfo.downLoadBitmap when a network is available; otherwise it
     * only shows a toast.
     */
    @JavascriptInterface
    public void toSaveBitmap(String url) {
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            BitMapInfo.downLoadBitmap(this, url);
        } else {
            showToast("网络不可用！");
        }
    }

    /**
     * Opens the profile screen for any id other than the signed-in user's, including a null id;
     * the user's own id does nothing.
     */
    @JavascriptInterface
    public void toMeOherActivity(String id) {
        if (id == null || !id.equals(getUid())) {
            Intent mine = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
            mine.putExtra("OtherId", id);
            startActivity(mine);
        }
    }

    /**
     * Opens the authentication screen with the page-supplied page_type and closes this activity.
     */
    @JavascriptInterface
    public void toOtherLink(String from) {
        needRefresh = true;
        //需要跳转到验证的页面
        Intent mine_info = new Intent(getApplicationContext(), AuthenticationActivity.class);
        mine_info.putExtra("page_type", from);
        startActivity(mine_info);
        finish();
    }

    @JavascriptInterface
    public void hello(boolean compress) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            clickCamera(compress);
        } else {
            // Cleared so that returning from the selector does not trigger the login reload in
            // onResume.
            needReload = false;
            compressImages = compress;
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
     * 是否有网判断
     */
    @JavascriptInterface
    public boolean isNet() {
        boolean isNetBoolean = true;
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            isNetBoolean = true;
        } else {
            isNetBoolean = false;
        }
        return isNetBoolean;
    }

    /**
     * Calls the page's appendImage with the joined string inside single quotes.
     */
    public void toJsPaths(String group) {
        webView.getSettings().setSavePassword(false);
        webView.loadUrl("javascript:appendImage('" + group + "')");
    }

    /**
     * Lets the page decide how to save the draft and leave; see the back-key handling.
     */
    public void backSaveDraft() {
        webView.getSettings().setSavePassword(false);
        webView.loadUrl("javascript:backSaveDraft()");
    }

    /**
     * Starts a new batch by resetting the result list and byte total, then handles each selected
     * image in order. It decodes the image and saves it under its base name, e.g.
     * "/sdcard/DCIM/IMG_1.jpg" is saved as "IMG_1". The saved file is then Base64-encoded and
     * uploaded with its index as th. Because uploads are asynchronous, responses can arrive in any
     * order.
     */
    private void compressAndUploadImages() throws IOException {
        uploadedPaths = new ArrayList<>();
        totalFileSize = 0;
        for (int i = 0; i < selectedImagePaths.size(); i++) {
            String outImgPath = selectedImagePaths.get(i);
            Bitmap bitmap;
            if (compressImages) {
                bitmap = BitMapInfo.revitionImageSize(outImgPath);
            } else {
                bitmap = BitMapInfo.originalrevitionImageSize(outImgPath);
            }
            String fileName = outImgPath.substring(outImgPath.lastIndexOf("/") + 1, outImgPath.lastIndexOf("."));
            if (compressImages) {
                lastSavedPath = FileUtils.saveBitmap(getApplicationContext(), bitmap, "" + fileName);
            } else {
                lastSavedPath = FileUtils.originalsaveBitmap(getApplicationContext(), bitmap, "" + fileName);
            }
            // Placeholder index, replaced by the attachment path once the upload returns
            synchronized (this) {
                uploadedPaths.add("" + i);
            }
            uploadImage(BitMapInfo.imgToBase64(lastSavedPath, null), "" + i);
        }
    }


    /**
     * Sends one image as a form with mod=upload, type=postBase64, the Base64 data and its index
     * th. The call is enqueued, so the callbacks run on an OkHttp thread and report back only
     * through uiHandler messages.
     */
    private void uploadImage(String imgs, String th) {
        setLoadingVisible(true);
        execute(new FormBody.Builder()//构造请求参数
                .add("mod", "upload").add("type", "postBase64").add("imgs", imgs).add("th", th).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        uiHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Gson gson = new Gson();
                        // Any parse error, a missing result object or a th outside the list ends
                        // in message 0, the same as a network failure.
                        try {//获取图片上传后的地址
                            String body = response.body().string();
                            synchronized (ForumSendActivity.this) {
                                uploadResult = gson.fromJson(body,
                                        UpLoadBean.class);
                                uploadItem = uploadResult.result;
                                // The server's th selects the slot, so results land in selection
                                // order regardless of arrival order.
                                uploadedPaths.set(uploadItem.th, uploadItem.attachment);
                                totalFileSize = totalFileSize + uploadItem.file_size;

                                // Placeholders are single-digit indexes, since the selector allows
                                // at most 9 images, so a length of 1 marks a slot still waiting.
                                // Example: with 3 images and responses for th 0 and 2, slot "1" is
                                // still pending and nothing is sent; the third response sends
                                // message 1.
                                boolean hasInvalidItem = false;
                                for (int k = 0; k < uploadedPaths.size(); k++) {
                                    if (uploadedPaths.get(k).length() == 1) {
                                        hasInvalidItem = true;
                                    }
                                }
                                if (uploadedPaths.size() == selectedImagePaths.size() && !hasInvalidItem) {
                                    uiHandler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception ex) {
                            uiHandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    /**
     * Requests camera and both storage permissions together under code 88 if any is missing; the
     * grant is handled in onRequestPermissionsResult. With all three held it opens the selector
     * like the older-API path.
     */
    public void clickCamera(boolean compress) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}
                    , 88);
        } else {
            needReload = false;
            compressImages = compress;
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
     * Ends the app-indexing view started in onStart, stops location updates and disconnects the
     * API client. Any failure, including a null client, is swallowed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            Action viewAction = Action.newAction("http://schema.org/ViewAction", "ForumSend Page",
                    Uri.parse("http://host/path"),
                    Uri.parse("android-app://cn.dradaria.bbs.ui.activity.forum/http/host/path"));
            AppIndex.AppIndexApi.end(googleApiClient, viewAction);
            mLocationClient.stopLocation();
            googleApiClient.disconnect();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removing the poller keeps it from calling into the WebView after the activity is
            // gone.
            uiHandler.removeCallbacks(locationPoller);
            mLocationClient.onDestroy();
            setContentView(R.layout.activity_view);
            System.gc();
        } catch (Exception e) {

        }
    }

    /**
     * After a login request, a background thread waits 1.2 seconds and reloads the page on the UI
     * thread once both uid and token are non-empty. It checks again after another second and
     * finishes the activity if login still has not completed. needReload is cleared as soon as the
     * thread starts, so the wait runs only once.
     */
    @Override
    protected void onResume() {
        if (needReload) {
            if (autoRedirect) {
                try {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1200);
                                if (!"".equals(getUid()) && !"".equals(getToken())) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.reload();
                                        }
                                    });
                                } else {
                                    Thread.sleep(1000);
                                    if (!"".equals(getUid()) && !"".equals(getToken())) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.reload();
                                            }
                                        });
                                    } else {
                                        //自动登录都没成功 则主动finish
                                        finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    needReload = false;
                } catch (Exception ex) {

                }

            } else {
                // With autoRedirect false the first resume only arms it, so the wait runs on the
                // following resume.
                autoRedirect = true;
            }
        }
        try {
            if (needRefresh) {
                if (webView != null) {
                    webView.reload();
                }
                needRefresh = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Connects the API client and starts the same view action that onStop ends; failures are
     * swallowed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            googleApiClient.connect();
            Action viewAction = Action.newAction("http://schema.org/ViewAction", "ForumSend Page",
                    Uri.parse("http://host/path"),
                    Uri.parse("android-app://cn.dradaria.bbs.ui.activity.forum/http/host/path"));
            AppIndex.AppIndexApi.start(googleApiClient, viewAction);
        } catch (Exception e) {

        }
    }

    /**
     * Listens on the local broadcast manager for the SET_SEND_QX action and closes this activity
     * when it arrives. The receiver is never unregistered in the code shown.
     */
    private void registerLogoutReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SET_SEND_QX");
        localBroadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, intentFilter);
    }

    /**
     * Configures the WebView with JavaScript, DOM storage, an 8 MB app cache in the cache
     * directory and file access. It removes three built-in JavaScript interface names, starts the
     * load and then creates pageClient. onCreate later wraps pageClient, so the outer client, not
     * the one set here, receives the callbacks.
     */
    @Override
    public void initWeb2(final WebView webView, String url) {
        initProgressBar();
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //设置滚动的样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        pageClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                setLoadingVisible(true);
                super.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                setLoadingVisible(false);
                super.onPageFinished(view, s);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                try {
                    response = super.shouldInterceptRequest(view, url);
                    // Serve the asset named after the marker as a local script
                    if (url != null && url.contains("**injection**")) {
                        String from = "**injection**";
                        String assetPath = url.substring(url.indexOf(from) + from.length(), url.length());
                        try {
                            response = new WebResourceResponse("application/javascript", "UTF8", getApplicationContext().getAssets().open(assetPath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    response = null;
                }
                return response;
            }
        };
        webView.setWebViewClient(pageClient);
        //进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Hides the loading indicator at 30% progress, before onPageFinished would.
                if (newProgress >= 30) {
                    setLoadingVisible(false);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    /**
     * Only code 88 is handled. It checks the three permissions again instead of reading
     * grantResults, and opens the selector with compression forced on, because the page's compress
     * choice is not kept across the request. If any permission is still missing, a toast asks the
     * user to enable them in settings.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 88:
                try {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        needReload = false;
                        compressImages = true;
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
                } catch (Exception ex) {
                    System.out.println("MultiImageSelectorActivity+onRequestPermissionsResult:" + ex.toString());
                }
                break;
        }
    }

    /**
     * Rebuilds the location client and the app-indexing API client once the basic permissions are
     * granted.
     */
    @Override
    public void onBasicPermissionSuccess() {
        mLocationClient = AMapLovcationUtil.inLocation(getApplicationContext());
        googleApiClient = new GoogleApiClient.Builder(ForumSendActivity.this).addApi(AppIndex.API).build();
    }


    @Override
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers to open this app's details page in system settings so the user can grant the
     * permission there; cancel only closes the dialog.
     */
    @Override
    public void onBasicPermissionFailedNeedRational() {
        ContextCompat.checkSelfPermission(getApplicationContext(),String.valueOf(0));
        new AlertDialog.Builder(this)
                .setTitle("请前往应用授权设置中添加授权")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private boolean permissionPending=false;
    /**
     * Runs on the main thread via uiHandler. While the location text is still the in-progress
     * value it reschedules itself every 3 seconds. Once resolved, it passes the text in single
     * quotes to the page's updateLocation and removes any pending copy of itself.
     */
    Runnable locationPoller = new Runnable() {
        public void run() {
            if (AMapLovcationUtil.getAmapLocation(getApplicationContext()).equals("正在定位中...")) {
                uiHandler.postDelayed(locationPoller, 3000);
            } else {
                webView.loadUrl("javascript:updateLocation('" + AMapLovcationUtil.getAmapLocation(getApplicationContext()) + "')");
                uiHandler.removeCallbacks(locationPoller);
            }
        }
    };
}
