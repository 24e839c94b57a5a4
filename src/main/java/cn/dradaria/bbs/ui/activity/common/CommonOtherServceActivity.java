package cn.dradaria.bbs.ui.activity.common;

import okhttp3.Call;
import okhttp3.Callback;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonOtherServceActivity extends BaseNewsForumActivity {
    /**
     * Request code of the multi-image selector started by hello; a RESULT_OK reply with this code
     * starts uploadPic.
     */
    public static final int REQUEST_IMAGE = 21;
    public static final int REQUEST_CANVES = 22;
    /**
     * Request code of the file chooser opened for an HTML file input; its reply is handed to
     * uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private WebView webView;
    private final static int FILECHOOSER_RESULTCODE = 2;
    private CustomInsetsFrameLayout insetsLayout;
    private RelativeLayout titleLayout;
    private ImageView shareButton;
    private LinearLayout networkErrorLayout, networkErrorTitleBg;
    private TextView reloadingText;
    private ImageView closeButton;
    private String forumId="", netType;
    /**
     * startAdFlag equal to "start_ad" makes back actions open NavActivity instead of only closing;
     * linkUrl is the page address, and its host decides which links stay inside the WebView.
     */
    private String startAdFlag="", linkUrl="",titleFlag="", lastImagePath,picMode;
    private ValueCallback<Uri> mUploadMessage2;
    /**
     * Pending file-input callback of the page; each one must be answered exactly once, with a
     * result or null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public AMapLocationClient mLocationClient = null;
    /**
     * Local paths returned by the image selector; its size is the count the upload callbacks
     * compare against to know all pictures are in.
     */
    private List<String> allSeflectPaths = new ArrayList<>();
    private boolean isCompress;
    /**
     * One slot per selected picture, in selection order: it starts as the index string ("0", "1",
     * ...), becomes the server's attachment on success and "" on failure; a one-character slot
     * counts as still waiting.
     */
    private List<String> uploadPicPaths = new ArrayList<>();
    private UpLoadBean upLoadBean;
    private UpLoadBean.LoadBean loadBean;
    /**
     * Sum of the file_size values the server reported for successful uploads, appended after the
     * paths sent to the page.
     */
    private int byteCount;
    /**
     * Guards uploadPicPaths and byteCount, which OkHttp callbacks change on background threads
     * while uploadPic fills them on the main thread.
     */
    private final Object uploadLock = new Object();
    private String nignFlag="0";
    /**
     * Set by the reload client's onReceivedError so that onPageFinished does not show the WebView
     * again for a failed load; cleared at each page start.
     */
    private Boolean netFlag = false;
    private String topTitle="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web3;
    }

    /**
     * Hands the finished upload list to the page's appendImage function; the value is escaped
     * first so a backslash or quote in a path cannot end the JavaScript string early.
     */
    public void toJsPaths(String paths) {
        webView.getSettings().setSavePassword(false);
        // escape the value so it stays inside the JavaScript string literal
        String escaped = paths.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:appendImage('"+escaped+"')");
    }
     @Override
    protected void initData() {
         StatusBarUtil2.setStatusBarColor(this, Color.argb(0,0,0,0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the start_ad flag, back opens NavActivity instead of returning to the previous
        // screen, and the menu key is swallowed.
        if (startAdFlag.equals("start_ad")) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                startActivityAnimated(NavActivity.class);
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            }

        } else {
            // Without the flag, back closes the activity whether or not the WebView has history,
            // so page history is never walked back.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                finish();
                return true;
            } else if(keyCode == KeyEvent.KEYCODE_BACK){
                finish();
                return false;
            } else {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Created on the main thread, so its messages run there; upload callbacks post message 1 here
     * instead of touching the WebView from OkHttp threads.
     */
    Handler handler10 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                            String paths1 = "";
                            for (int j = 0; j < uploadPicPaths.size(); j++) {
                                // a picture whose upload failed is left empty and not sent
                                if (uploadPicPaths.get(j).length() > 0) {
                                    paths1 = paths1 + uploadPicPaths.get(j) + ",";
                                }
                            }
                            // Example: slots ["a.jpg", "", "c.jpg"] with byteCount 3000 give
                            // "a.jpg,c.jpg,3000"; the total size is always the last
                            // comma-separated item.
                            toJsPaths(paths1 + byteCount);
                    } catch (Exception e) {

                    }
                    break;
                // Sent from onCreate once the views exist; applies the dark colours only when the
                // same flag that sets nightModel=1 is on.
                case 101:
                    try {
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            StatusBarUtil2.setStatusBarLightMode(CommonOtherServceActivity.this, false);
                            setNaviColor(-12829633);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), webView, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), insetsLayout, 2);

                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // Undone with null in onDestroy.
        setConfigCallback(windowManager);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }
        // Order matters: readIntentExtras finds shareButton and sets topTitle, which initViews
        // uses, and initPage needs the views from initViews and the linkUrl from the extras.
        readIntentExtras();
        initViews();
        initPage();
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        handler10.sendEmptyMessage(101);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean executed = false;
                if(url !=null){
                  // A tel: link opens the dialer only when READ_PHONE_STATE was granted, otherwise
                  // a toast is shown; either way true is returned, so the WebView never tries to
                  // load the tel: address.
                  if(url.substring(0,4).equals("tel:")){
                      boolean b = ContextCompat.checkSelfPermission(getApplicationContext(),
                              Manifest.permission.READ_PHONE_STATE)
                              != PackageManager.PERMISSION_GRANTED;
                      if (b){
                          showToast("请在设置中手动开启应用电话权限");
                      } else {
                          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          startActivity(intent);

                      }
                      executed = true;
                  }else {
                      try {
                          if (url.startsWith("weixin://")) {
                              Intent intent = new Intent(Intent.ACTION_VIEW,
                                      Uri.parse(url));
                              startActivity(intent);
                              executed = true;
                          } else {
                              // Returning false lets the WebView load the link in place;
                              // openOtherSite returns true for http(s) links to another host after
                              // passing them to the system.
                              executed = openOtherSite(url);
                          }
                      } catch (Exception e) {
                          executed = true;
                      }
                  }
                }
                return executed;
            }


            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                netFlag = false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    showProgress(false);
                } catch (Exception e) {

                }
            }

            // A failed load hides the WebView and shows the reload layout, whose reload text runs
            // the retry in onClick.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    System.out.println("errro");
                    webView.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    showProgress(false);
                } catch (Exception e) {

                }

            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView view, ValueCallback<Uri[]> filePath,
                    FileChooserParams fileChooserParams) {
                // An earlier chooser that is still open is answered with null first, so that page
                // input is not left waiting forever.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePath;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // When no app can pick files, the callback is dropped and false is returned so
                    // the WebView itself cancels the file input.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;

            }
        });
    }

    /**
     * Starts the page load, then the location client that getLocation and onStop use, then shows
     * the progress indicator.
     */
    private void initPage() {
        loadWebPage();
        mLocationClient = AMapLovcationUtil.inLocation(this);
        try {
            showProgress(true);
        } catch (Exception e) {

        }

    }

    /**
     * Besides reading extras, this finds shareButton, which initViews needs later.
     */
    private void readIntentExtras() {
        shareButton = (ImageView) findViewById(R.id.title_iv_share);
        if (getIntent().hasExtra("toptitle")) {
            topTitle = getIntent().getStringExtra("toptitle");
            // Two titles hide the share button; a third title also tries to start another
            // installed app by package name, and any failure is ignored while this page still
            // opens.
            if (topTitle.equals("积分商城") || topTitle.equals("幸运抽奖")) {
                shareButton.setVisibility(View.GONE);
            } else if (topTitle.equals("努比亚官网")) {
                try{
                    startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage("cn.dradaria.nubiashop"));

                }catch (Exception e){

                }

            }
        }
        if (getIntent().hasExtra("link")) {
            linkUrl = getIntent().getStringExtra("link");

        }
        if (getIntent().hasExtra("forum")) {
            forumId = getIntent().getStringExtra("forum");
        }
        if (getIntent().hasExtra("start_ad")) {
            startAdFlag = getIntent().getStringExtra("start_ad");
        }
        // netModel is "wifi" on Wi-Fi and "3g" for every other connection.
        if (baseUtil.isWifi(getApplicationContext())) {
            netType = "wifi";
        } else {
            netType = "3g";
        }
        if(AppUtil.getIsnotifynew(getApplicationContext())){
            nignFlag="1";
        }
        // picModel defaults to "1" when no preference is stored.
        picMode = PrefsUtil.getString2(getApplicationContext(), "PIC_MODEL", "1");
    }


    private void initViews() {
        initTitleBar(topTitle);

        titleLayout = (RelativeLayout) findViewById(R.id.common_title);
        insetsLayout = (CustomInsetsFrameLayout) findViewById(R.id.a_web3_ci_bg);
        webView = (WebView) findViewById(R.id.detail_wv);

        networkErrorLayout = (LinearLayout) findViewById(R.id.no_title_network_reload_ll);
        networkErrorTitleBg = (LinearLayout) findViewById(R.id.no_title_network_reload_title_bg);
        reloadingText = (TextView) findViewById(R.id.no_title_network_reload_tv_reloading);
        closeButton = (ImageView) findViewById(R.id.no_title_network_reload_iv_close);

        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        reloadingText.setOnClickListener(this);
    }


    /**
     * The marker suffix is removed first so it never reaches the URL. A link that already has "?"
     * gets "&uid=..." appended, and one without gets "?&uid=..."; the start_ad variants also add
     * start_ad=start_ad.
     */
    private void loadWebPage() {
        stripHashHeadSuffix();
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                if (linkUrl.contains("?")){
                    if (startAdFlag.equals("start_ad")){
                        initWeb(webView, linkUrl+"&uid="+" &token="+" &start_ad=start_ad&model="+ Build.MODEL+"&modelUI="+ Build.DISPLAY+"&netModel="+netType+"&nightModel="+nignFlag+"&picModel="+picMode);

                    }else  {
                        initWeb(webView, linkUrl+"&uid="+" &token="+" &netModel="+netType+"&nightModel="+nignFlag+"&picModel="+picMode+"&model="+ Build.MODEL+"&modelUI="+ Build.DISPLAY);
                    }
                }else  {
                    if (startAdFlag.equals("start_ad")){
                        initWeb(webView, linkUrl+"?&uid="+" &token="+" &start_ad=start_ad&model="+ Build.MODEL+"&modelUI="+ Build.DISPLAY+"&netModel="+netType+"&nightModel="+nignFlag+"&picModel="+picMode);

                    }else  {
                        initWeb(webView, linkUrl+"?&uid="+" &token="+" &netModel="+netType+"&nightModel="+nignFlag+"&picModel="+picMode+"&model="+ Build.MODEL+"&modelUI="+ Build.DISPLAY);
                    }
                }

            // Exposes this activity's @JavascriptInterface methods to the page; this happens only
            // on the online path.
            webView.addJavascriptInterface(this, "nubia");
            WebChromeClient mWebChromeClient = new WebChromeClient() {
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                // Hides the progress indicator once loading reaches 30 percent, without waiting
                // for the page to finish.
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress >= 30) {
                        CommonOtherServceActivity.this.showProgress(false);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            };
            webView.setWebChromeClient(mWebChromeClient);
        } else {
            // Offline: nothing is loaded, and the reload layout is shown so the user can retry
            // from onClick.
            webView.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    // Links to other sites go to the system, so the "nubia" interface stays with the opened page's own host
    private boolean openOtherSite(String url) {
        String pageHost = Uri.parse(linkUrl).getHost();
        if ((url.startsWith("http:") || url.startsWith("https:"))
                && (pageHost == null || !pageHost.equalsIgnoreCase(Uri.parse(url).getHost()))) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            // True even when starting the viewer fails, so the WebView does not load the other
            // site either.
            return true;
        }
        return false;
    }

    /**
     * The marker "&&&hashead" is 10 characters long. For example, "…/page&&&hashead" becomes
     * "…/page", the normal title bar is hidden, and the error layout's own title background is
     * shown. Links of 10 characters or fewer are left unchanged.
     */
    private void stripHashHeadSuffix() {
        try{
            if (linkUrl.length() > 10 && linkUrl.substring(linkUrl.length() - 10, linkUrl.length()).equals("&&&hashead")) {
                titleLayout.setVisibility(View.GONE);
                networkErrorTitleBg.setVisibility(View.VISIBLE);
                linkUrl = linkUrl.substring(0, linkUrl.length() - 10);
            }
        }catch (Exception e){

        }

    }


    @Override
    public void onClick(View v) {
        // Back from the title bar follows the same start_ad rule as the back key; otherwise it
        // closes plainly when the WebView has history and with the finish animation when it has
        // none.
        switch (v.getId()) {
            case R.id.title_iv_back:
                if (startAdFlag.equals("start_ad")) {
                    startActivityAnimated(NavActivity.class);
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        LogUtil.log("title_iv_back cangoback");
                        finish();
                    } else {
                        finishWithAnimation();
                    }
                }
                       break;
            case R.id.title_iv_share:
               shareText2(topTitle, linkUrl, "");
                break;
            case R.id.no_title_network_reload_iv_close:
                finish();
                break;
            case R.id.no_title_network_reload_tv_reloading:
                // Retry installs a client that sends other-host links out through openOtherSite
                // and tracks errors in netFlag, then reloads the current URL.
                if (baseUtil.isNetworkAvailable(getApplicationContext())) {
                    showProgress(true);
                    networkErrorLayout.setVisibility(View.GONE);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return openOtherSite(url) || super.shouldOverrideUrlLoading(view, url);
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            netFlag = false;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            try {
                                CookieManager cookieManager = CookieManager.getInstance();
                                // The WebView becomes visible again only if onReceivedError did
                                // not fire during this load.
                                if(!netFlag) {
                                    webView.setVisibility(View.VISIBLE);
                                }
                                showProgress(false);
                            } catch (Exception e) {

                            }
                        }

                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            try {
                                webView.setVisibility(View.GONE);
                                networkErrorLayout.setVisibility(View.VISIBLE);
                                netFlag = true;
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A confirmed image selection is uploaded; every other reply is treated as a file-chooser
        // result.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_IMAGE)) {
            try {
                allSeflectPaths = intent.getStringArrayListExtra("select_result");
                uploadPic();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (requestCode == REQUEST_SELECT_FILE) {
                    // Nothing is pending, for example after the callback was already answered or
                    // dropped.
                    if (uploadMessage == null)
                        return;
                    // parseResult yields null for a cancelled pick, which tells the page that no
                    // file was chosen.
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessage = null;
                }
            } else if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == this.mUploadMessage2) return;
                // A missing intent or a non-OK result is passed on as null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage2.onReceiveValue(result);
                mUploadMessage2 = null;
            } else {
                Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }

    }

    @JavascriptInterface
    public void toLoginAndOtherLink() {
        LogUtil.log("toLoginAndOtherLink() " + linkUrl);
    }

    @JavascriptInterface
    public void toMeOherActivity(String OtherID) {
        // Opens another user's profile; a tap on the current user's own id (getUid) does nothing.
        if(!TextUtils.equals(OtherID, getUid())){
            Intent meOther = new Intent(getApplicationContext(),MeShowUserInfoActivity.class);
            meOther.putExtra("OtherId",OtherID);
            startActivity(meOther);
        }

    }

    /**
     * The download starts only when a network is available; otherwise a toast is shown.
     */
    @JavascriptInterface
    public void toSaveBitmap(String src) {
        if (baseUtil.isNetworkAvailable(getApplicationContext())) {
            BitMapInfo.downLoadBitmap(this, src);
        } else {
            showToast("网络不可用！");
        }
    }

    @JavascriptInterface
    public void toLogin() {
        requireLogin();
    }

    @JavascriptInterface
    public void toback() {
        LogUtil.log("toback");
        if (startAdFlag.equals("start_ad")) {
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
        // Returns synchronously to the page's JavaScript whatever string the location helper holds
        // at the moment of the call.
        return AMapLovcationUtil.getAmapLocation(getApplicationContext());
    }

    @JavascriptInterface
    public void shareText(String topTitle, String linkUrl, String summary) {
        // Bridge calls arrive off the main thread, so the share popup is built on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPopupWindow(topTitle, linkUrl, summary);
            }
        });

    }

    /**
     * Keeps the compress choice for uploadPic, then opens the selector with the camera shown, at
     * most 9 pictures, and mode 1.
     */
    @JavascriptInterface
    public void hello(boolean isCompress) {
        this.isCompress = isCompress;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Runs on the main thread from onActivityResult and decodes, saves and encodes each picture in
     * turn, while the uploads themselves run asynchronously. The list and the total are reset
     * under the lock before any new callback can touch them.
     */
    private void uploadPic() throws IOException {
        synchronized (uploadLock) {
            uploadPicPaths = new ArrayList<>();
            byteCount = 0;
        }
        for (int i = 0; i < allSeflectPaths.size(); i++) {
            String path = allSeflectPaths.get(i);
            Bitmap bitmap;

            if (isCompress) {
                bitmap = BitMapInfo.revitionImageSize(path);
            } else {
                bitmap = BitMapInfo.originalrevitionImageSize(path);
            }
            // Takes the name between the last "/" and the last ".": "/sd/DCIM/a.b.png" gives
            // "a.b", saved and read back as SDPATH + "a.b.jpg".
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
            if (isCompress) {
                FileUtils.saveBitmap(bitmap, "" + fileName);
            } else {
                FileUtils.originalsaveBitmap(bitmap, "" + fileName);
            }
            lastImagePath = FileUtils.SDPATH + fileName + ".jpg";
            synchronized (uploadLock) {
                // The placeholder must exist before uploadImage starts, because the callbacks
                // overwrite this index with set, which needs the slot to be present.
                uploadPicPaths.add(i + "");
            }
            uploadImage(BitMapInfo.imgToBase64(lastImagePath, null), i + "");
        }
    }

    @JavascriptInterface
    public void toCanves() {
        Intent intent = new Intent(this, CanvesActivity.class);
        startActivityForResult(intent, REQUEST_CANVES);
    }

    /**
     * th is the slot index sent with the picture; the server echoes an index back, and onResponse
     * writes the attachment to that index.
     */
    private void uploadImage(String imgs, final String th) {
        FormBody form = new FormBody.Builder()
                .add("mod", "upload")
                .add("type", "postBase64")
                .add("imgs", imgs)
                .add("th", th)
                .build();
        Call call = newCall(form);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Marks this picture's slot as failed and, like onResponse, reports only when
                // every selected picture has a slot and none still holds a one-character
                // placeholder.
                synchronized (uploadLock) {
                    try {
                        // a picture whose upload failed or was refused is left empty, so the page still gets the others
                        uploadPicPaths.set(Integer.parseInt(th), "");
                        boolean boo = true;
                        for (int j = 0; j < uploadPicPaths.size(); j++) {
                            if (uploadPicPaths.get(j).length() == 1) {
                                boo = false;
                            }
                        }
                        // The size check keeps a callback from reporting while uploadPic is still
                        // adding placeholders for later pictures.
                        if (uploadPicPaths.size() == allSeflectPaths.size()) {
                            if (boo) {
                                handler10.sendEmptyMessage(1);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson res = new Gson();
                try {
                    String body = response.body().string();
                    synchronized (uploadLock) {
                        upLoadBean = res.fromJson(body, UpLoadBean.class);
                        loadBean = upLoadBean.result;
                        // The server's returned index, not the local th, picks the slot. Example
                        // with 3 pictures: ["0","1","2"] becomes ["x.jpg","1","2"], and the report
                        // goes out only after slots 1 and 2 also settle.
                        uploadPicPaths.set(loadBean.th, loadBean.attachment);
                        byteCount = byteCount + loadBean.file_size;
                        boolean boo = true;
                        for (int j = 0; j < uploadPicPaths.size(); j++) {
                            if (uploadPicPaths.get(j).length() == 1) {
                                boo = false;
                            }

                        }
                        if (uploadPicPaths.size() == allSeflectPaths.size()) {
                            if (boo) {
                                handler10.sendEmptyMessage(1);
                            }
                        }
                    }

                } catch (Exception e) {
                    // A failed read or parse is handled as an upload failure, which empties the
                    // local th slot so the report can still complete.
                    onFailure(call, null);
                }

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Stops location updates while the activity is not visible; a failure here is ignored.
            mLocationClient.stopLocation();
        } catch (Exception e) {

        }
    }

    private boolean webPaused=false;
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(webView!=null){
                // onPause is called through reflection, and webPaused records this so onResume
                // resumes the WebView only after a pause it made.
                Method onPause = webView.getClass().getMethod("onPause");
                onPause.invoke(webView, (Object[]) null);
                webPaused = true;
            }

            if (Build.VERSION.SDK_INT >= 11) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setConfigCallback(null);
		// Unregisters the receiver that onResume registered.
		unregisterReceiver(refreshReceiver);
        try {
            // Stops location, destroys the WebView and drops the lists, then ends the app's own
            // process.
            mLocationClient.onDestroy();
            webView.removeAllViews();
            webView.destroy();
            this.webView = null;
            allSeflectPaths= null;
            uploadPicPaths=null;
            setContentView(R.layout.activity_view);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
		
		 // Any broadcast with the action "refresh" reaches refreshReceiver while it stays
		 // registered.
		 IntentFilter intentFilter = new IntentFilter();
		 intentFilter.addAction("refresh");
		 registerReceiver(refreshReceiver, intentFilter);

        try {
            if (webPaused) {
                if (webView != null) {
                    Method onResumed = webView.getClass().getMethod("onResume");
                    onResumed.invoke(webView, (Object[]) null);
                }
                webPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
			// Reloads the current page, with whichever WebViewClient is installed at that moment.
			webView.reload();
        }
    };

    /**
     * Called from the share button on the UI thread, so no runOnUiThread is needed; errors while
     * building the popup are ignored.
     */
    public void shareText2(String topTitle, String linkUrl, String summary){
        try {
            initPopupWindow(topTitle, linkUrl, summary);
        }catch (Exception e){

        }
    }


}
