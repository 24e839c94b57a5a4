/*
 * Hosts a forum draft editor web page in a WebView and bridges it to native features: image
 * picking and upload, location, sharing, saving images, login and navigation. The page calls the
 * public @JavascriptInterface methods, and native code answers by running JavaScript functions
 * such as appendImage and backSaveDraft. An image batch flows from hello to the picker, then
 * through onActivityResult and compressAndUploadImages to one asynchronous upload per image.
 * uploadedIndexes is shared between the loop and the upload callbacks, which lock the activity,
 * and uiHandler message 1 sends the joined result to the page. onCreate must read the intent
 * extras before the page URL is built.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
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

public class CommonWebDraftActivity extends BaseNewsForumActivity
{
    private WebView webView;
    /**
     * Set only by the WebViewClient installed on reload, so that a failed load keeps the page
     * hidden after onPageFinished.
     */
    private Boolean pageErrored = false;
    private String netType;
    private String versionCode;
    private ImageView closeIcon;
    /**
     * Picture mode used when the "PIC_MODEL" preference holds no value.
     */
    private String defaultMode = "1";
    public AMapLocationClient mLocationClient = null;
    private String picMode;
    private String forumId = "";
    private String linkUrl = "";
    /**
     * "1" when AppUtil.getIsnotifynew reports true, otherwise "0"; sent to the page as nightModel.
     */
    private String nightMode = "0";
    private RelativeLayout rootLayout;
    private LinearLayout noNetworkLayout;
    private LinearLayout reloadBackground;
    private TextView reloadingText;
    private CustomInsetsFrameLayout insetsLayout;
    /**
     * Local paths of the images chosen in the picker; its size is the number of slots that must be
     * filled before the page is told.
     */
    private List<String> resultsPaths = new ArrayList<>();

    /**
     * Runs the page's appendImage function with the joined upload result; called on the main
     * thread from uiHandler message 1.
     */
    public void toJsPaths(String imagesArray)
    {
        LogUtil.log("toJsPaths" + " paths " + imagesArray);
        // Calling loadUrl with a javascript: URL evaluates the script in the current page rather
        // than navigating away from it.
        webView.getSettings().setSavePassword(false);
        // Escape so the value stays inside the JS string literal
        String escaped = imagesArray.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:appendImage(" + "'" + escaped + "'" + ")");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initData()
    {
        // Makes the status bar fully transparent, since alpha 0 leaves the page drawn beneath it
        // visible.
        StatusBarUtil2.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // While the WebView has history, Back is passed to the page's backSaveDraft function and
        // the key is consumed. The WebView is not stepped back here, so the page decides what
        // happens next.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.getSettings().setSavePassword(false);
            webView.loadUrl("javascript:backSaveDraft()");
            return true;
        }
        // 设置是个不系统的menu键
        if(keyCode == KeyEvent.KEYCODE_MENU)
        {
            // Consuming the menu key stops the options menu from opening.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();
        // Must run before initPage, which builds the page URL from linkUrl, netType,
        // nightMode and picMode.
        readIntentExtras();
        // Queued on the main looper, so the night-mode colouring runs after onCreate has returned
        // and the views found in initViews exist.
        uiHandler.sendEmptyMessage(101);
        initPage();
        /**
         * 实例化定位
         */
        mLocationClient = AMapLovcationUtil.inLocation(this);
    }

    private void initPage()
    {
        versionCode = AppUtil.getVersionCode(getApplicationContext());
        loadWebPage();
    }

    /**
     * A missing extra keeps the field's default of "". The network type is only "wifi" or "3g", so
     * any network that is not Wi-Fi reports "3g".
     */
    private void readIntentExtras()
    {
        if(getIntent().hasExtra("link"))
        {
            linkUrl = getIntent().getStringExtra("link");
        }
        if(getIntent().hasExtra("forum"))
        {
            forumId = getIntent().getStringExtra("forum");
        }
        if(baseUtil.isWifi(getApplicationContext()))
        {
            netType = "wifi";
        }
        else
        {
            netType = "3g";
        }
        if(AppUtil.getIsnotifynew(getApplicationContext()))
        {
            nightMode = "1";
        }
        // The saved picture mode, falling back to defaultMode.
        picMode = PrefsUtil.getString2(getApplicationContext(), "PIC_MODEL", defaultMode);
    }

    private void initViews()
    {
        rootLayout = (RelativeLayout) findViewById(R.id.a_rl_all);
        webView = (WebView) findViewById(R.id.detail_wv);
        insetsLayout = (CustomInsetsFrameLayout) findViewById(R.id.web_fl_bg);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_title_network_reload_ll);
        reloadBackground = (LinearLayout) findViewById(R.id.no_title_network_reload_title_bg);
        reloadingText = (TextView) findViewById(R.id.no_title_network_reload_tv_reloading);
        closeIcon = (ImageView) findViewById(R.id.no_title_network_reload_iv_close);
        // Both reload-bar views route clicks to onClick: the close icon finishes the activity and
        // the text retries the load.
        closeIcon.setOnClickListener(this);
        reloadingText.setOnClickListener(this);
        reloadBackground.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Pages on the app's own host load inside the WebView. Any other URL goes to an
                // ACTION_VIEW intent, and true is returned so the WebView never loads it itself.
                if(isAppPage(url))
                {
                    webView.getSettings().setSavePassword(false);
                    view.loadUrl(url);
                    return false;
                }
                // Otherwise allow the OS to handle it
                else
                {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    catch(Exception e)
                    {
                        // A URL that no installed app can open is dropped without notice and is
                        // not loaded.
                        return true;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                pageErrored = false;
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                try
                {
                    // This first client never makes the WebView visible again after an error; only
                    // the client installed by a reload does that.
                    showProgress(false);
                }
                catch(Exception e)
                {
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try
                {
                    // Swaps the page for the no-network layout, whose reload text goes through
                    // onClick.
                    webView.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    showProgress(false);
                }
                catch(Exception e)
                {
                }
            }
        });
    }

    private void loadWebPage()
    {
        // The query parameters are joined with "&", so they parse as parameters only when linkUrl
        // already carries a "?".
        initWeb2(webView, "https://bbs.app.example/" + linkUrl + "&uid=" + " " + "&token=" + " " + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picMode + "&appVersion=" + versionCode);
        LogUtil.log("Constants.H5_URL+link+\"&uid=\"+getUserId()+\"&token=\"+getToken() " + "https://bbs.app.example/" + linkUrl + "&uid=" + getUid() + "&token=" + "***" +
                "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY + "&netModel=" + netType + "&nightModel=" + nightMode + "&picModel=" + picMode + "&appVersion=" + versionCode);
        // Exposes this activity's @JavascriptInterface methods to the page as a global object. A
        // reload calls this method again, so the interface is added once more.
        webView.addJavascriptInterface(this, "nubia");
    }

    private static boolean isAppPage(String url)
    {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A parse that yields no host makes the method return false for every URL.
        String appHost = Uri.parse("https://bbs.app.example/").getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && appHost != null && appHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.no_title_network_reload_iv_close:
                finish();
                break;
            case R.id.no_title_network_reload_tv_reloading:
                // Without a network the error layout stays and only a toast is shown.
                final boolean result = baseUtil.isNetworkAvailable(getApplicationContext());
                if(!result)
                {
                    showToast("网络不可用!");
                    return;
                }
                showProgress(true);
                noNetworkLayout.setVisibility(View.GONE);
                // Replaces the original client before reloading. Unlike the first client, this one
                // records errors in pageErrored and reveals the WebView only after a load that did
                // not fail.
                webView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url)
                    {
                        if(isAppPage(url))
                        {
                            // Returning the default lets the WebView load app pages itself instead
                            // of calling loadUrl again.
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        try
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        catch(Exception e)
                        {
                        }
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon)
                    {
                        super.onPageStarted(view, url, favicon);
                        pageErrored = false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        super.onPageFinished(view, url);
                        try
                        {
                            CookieManager cookieManager = CookieManager.getInstance();
                            // pageErrored is cleared in onPageStarted and set in onReceivedError,
                            // so a failed load leaves the WebView hidden behind the no-network
                            // layout.
                            if(pageErrored == false)
                            {
                                webView.setVisibility(View.VISIBLE);
                            }
                            showProgress(false);
                        }
                        catch(Exception e)
                        {
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                    {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        try
                        {
                            webView.setVisibility(View.GONE);
                            noNetworkLayout.setVisibility(View.VISIBLE);
                            pageErrored = true;
                            showProgress(false);
                        }
                        catch(Exception e)
                        {
                        }
                    }
                });
                loadWebPage();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if(id == R.id.action_settings)
        {
            // The settings item is consumed without any action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code shared by hello, which starts the picker, and onActivityResult, which receives
     * the chosen paths.
     */
    public static final int REQUEST_IMAGE = 21;
    /**
     * Set by hello from the page's argument and read in compressAndUploadImages to pick the
     * compressed or the original save path.
     */
    private boolean compressImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回的图片列表
        if(resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                case REQUEST_IMAGE:
                    // The picker returns its chosen paths under "select_result", and these replace
                    // the previous batch.
                    resultsPaths = data.getStringArrayListExtra("select_result");
                    try
                    {
                        compressAndUploadImages();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @JavascriptInterface
    public void toLoginAndOtherLink()
    {
    }

    @JavascriptInterface
    public void toMeOherActivity(String id)
    {
        // Opens another user's profile only; tapping one's own id does nothing.
        if(!TextUtils.equals(id, getUid()))
        {
            Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
            intent.putExtra("OtherId", id);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void toLogin()
    {
        requireLogin();
    }

    @JavascriptInterface
    public void toback()
    {
        LogUtil.log("toback");
        finishWithAnimation();
    }

    @JavascriptInterface
    public void tomain()
    {
        startActivityAnimated(NavActivity.class);
        finish();
    }

    @JavascriptInterface
    public void toSaveBitmap(String path)
    {
        // Without a network no download is attempted and a toast is shown instead.
        boolean result = baseUtil.isNetworkAvailable(getApplicationContext());
        if(result)
        {
            BitMapInfo.downLoadBitmap(this, path);
        }
        else
        {
            showToast("网络不可用！");
        }
    }

    @JavascriptInterface
    public String getLocation()
    {
        // Returns the location string straight to the calling script.
        return AMapLovcationUtil.getAmapLocation(getApplicationContext());
    }

    @JavascriptInterface
    public void shareText(String title, String shareTitle, String url)
    {
        // Bridge methods run on a WebView background thread, so the popup must be built on the UI
        // thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                initPopupWindow(title, shareTitle, url);
            }
        });
    }

    /**
     * The page starts image selection here; the picker shows a camera option and allows up to 9
     * images.
     */
    @JavascriptInterface
    public void hello(boolean isCompress)
    {
        compressImage = isCompress;
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private String currentImagePath;
    /**
     * One slot per selected image, in picker order. A slot holds its index as a placeholder while
     * its upload is pending, the server's attachment value once it succeeds, or "" once it fails.
     */
    private List<String> uploadedIndexes = new ArrayList<>();
    private UpLoadBean uploadBean;
    private UpLoadBean.LoadBean uploadResult;
    /**
     * Sum of file_size across the successful uploads of the current batch.
     */
    private int totalFileSize;

    /**
     * The method is synchronized on the activity, as the upload callbacks are. A reply therefore
     * cannot touch uploadedIndexes until this loop has added every slot, even though each request
     * is sent before its slot is added.
     */
    private synchronized void compressAndUploadImages() throws IOException
    {
        // A fresh list and a zero total start every batch, so the counts of an earlier selection
        // are not carried over.
        uploadedIndexes = new ArrayList<>();
        totalFileSize = 0;
        for(int i = 0; i < resultsPaths.size(); i++)
        {
            String imagePath = resultsPaths.get(i);
            Bitmap bitmap;
            if(compressImage)
            {
                bitmap = BitMapInfo.revitionImageSize(imagePath);
            }
            else
            {
                bitmap = BitMapInfo.originalrevitionImageSize(imagePath);
            }
            int start = imagePath.lastIndexOf("/");
            int end = imagePath.lastIndexOf(".");
            // The file name without folder or extension: "/sdcard/DCIM/a1.png" gives "a1", which
            // is then saved and read back as FileUtils.SDPATH + "a1.jpg".
            String name = imagePath.substring(start + 1, end);
            if(compressImage)
            {
                FileUtils.saveBitmap(bitmap, "" + name);
            }
            else
            {
                FileUtils.originalsaveBitmap(bitmap, "" + name);
            }
            currentImagePath = FileUtils.SDPATH + name + ".jpg";
            String base64 = BitMapInfo.imgToBase64(currentImagePath, null);
            // The loop index is sent as th, so the reply can say which slot it fills.
            uploadImage(base64, "" + i);
            // Placeholder for this image's slot, replaced in onResponse or emptied in onFailure.
            uploadedIndexes.add("" + i);
        }
    }

    private void uploadImage(String imgs, String th)
    {
        // Sends one image as base64 in a form POST through the base class's newCall. enqueue runs
        // it off the main thread and calls back on an OkHttp thread.
        newCall(new FormBody.Builder()
                .add("mod", "upload")
                .add("type", "postBase64")
                .add("imgs", imgs)
                .add("th", th)
                .build()).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                synchronized(CommonWebDraftActivity.this)
                {
                    try
                    {
                        // A picture whose upload failed is left empty, so the page still gets the
                        // others once no placeholder is left.
                        uploadedIndexes.set(Integer.parseInt(th), "");
                        // A slot counts as pending while its text is one character long.
                        // Placeholders are single digits because the picker allows at most 9
                        // images, giving indices 0 to 8.
                        boolean isAllDownLoad = true;
                        for(int i = 0; i < uploadedIndexes.size(); i++)
                        {
                            if(uploadedIndexes.get(i).length() == 1)
                            {
                                isAllDownLoad = false;
                            }
                        }
                        if(uploadedIndexes.size() == resultsPaths.size() && isAllDownLoad)
                        {
                            // Message 1 makes the main thread build the result string and call
                            // toJsPaths.
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                    catch(Exception ex)
                    {
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                synchronized(CommonWebDraftActivity.this)
                {
                    try
                    {
                        Gson gson = new Gson();
                        uploadBean = gson.fromJson(response.body().string(), UpLoadBean.class);
                        uploadResult = uploadBean.result;
                        // The slot is chosen by the th echoed in the server's reply, not by the th
                        // this request sent.
                        uploadedIndexes.set(uploadResult.th, uploadResult.attachment);
                        totalFileSize = totalFileSize + uploadResult.file_size;
                        boolean isAllDownLoad = true;
                        for(int i = 0; i < uploadedIndexes.size(); i++)
                        {
                            if(uploadedIndexes.get(i).length() == 1)
                            {
                                isAllDownLoad = false;
                            }
                        }
                        // The slot count and the fill state must both match before the page is told. A
                        // request that fails, or a reply that throws, leaves its slot empty in onFailure.
                        if(uploadedIndexes.size() == resultsPaths.size() && isAllDownLoad)
                        {
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                    catch(Exception e)
                    {
                        // A reply that cannot be parsed or applied is handled as a failure, which
                        // empties slot th as sent by this request.
                        onFailure(call, null);
                    }
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper. Its messages
     * therefore run on the UI thread, where WebView calls are allowed.
     */
    Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String imagesArray = "";
            switch(msg.what)
            {
                case 1:
                    for(int i = 0; i < uploadedIndexes.size(); i++)
                    {
                        // A slot left empty by a failed upload is not sent.
                        if(uploadedIndexes.get(i).length() > 0)
                        {
                            imagesArray = imagesArray + uploadedIndexes.get(i) + ",";
                        }
                    }
                    // The summed size follows the last comma. For example, slots "a" and "b" with
                    // totalFileSize 2048 reach the page as "a,b,2048", and a batch whose uploads
                    // all failed as "0".
                    toJsPaths(imagesArray + totalFileSize);
                    break;
                // In night mode this sets the status bar mode, paints the navigation bar dark
                // grey, and applies night backgrounds to the WebView, the insets layout and the
                // root layout.
                case 101:
                    if(AppUtil.getIsnotifynew(getApplicationContext()))
                    {
                        StatusBarUtil2.setStatusBarMode(CommonWebDraftActivity.this, false);
                        setNaviColor(0xff3c3c3f);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), webView, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), insetsLayout, 2);
                        NightModeUtils.setBackGroundColor(getApplicationContext(), rootLayout, 2);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // Any exception, such as a client that was never created, is swallowed.
            mLocationClient.stopLocation();
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Releases the receiver registered in onResume, then the location client, and then
            // destroys the WebView after detaching its child views.
            unregisterReceiver(refreshReceiver);
            mLocationClient.onDestroy();
            webView.removeAllViews();
            webView.destroy();
        }
        catch(Exception e)
        {
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Listens for the "refresh" broadcast action while the activity is alive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        registerReceiver(refreshReceiver, filter);
    }

    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reloads the current page rather than rebuilding the URL, so the netModel and
            // nightModel values from onCreate are kept.
            webView.reload();
        }
    };
}
