/*
 * Shows a web page in a WebView and links it to native features. onCreate reads the intent extras,
 * builds the page address with network, night, picture, device and version query parameters, loads
 * it, and exposes this activity's @JavascriptInterface methods to page scripts. Links to the
 * page's own host stay in the WebView, and other links go to the system. hello() opens an image
 * picker. Its result (request 21) is uploaded one image at a time with OkHttp, and the replies
 * fill uploadResults under the activity's lock. When every reply is in, uploadHandler passes the
 * joined list to the page's appendImage function on the UI thread.
 */
package cn.dradaria.bbs.ui.activity.common;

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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import okhttp3.Response;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AMapLovcationUtil;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.BitMapInfo;
import cn.dradaria.bbs.utils.FileUtils;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonWebActivity5 extends BaseActivity3 {

    private WebView webView ;

    /**
     * Set only by getLocation(), so it stays null until the page asks for a location; the catch
     * blocks in onStop and onDestroy absorb that case.
     */
    public AMapLocationClient locationClient = null;

    /**
     * Paths returned by the picker under "select_result"; the upload loop and the completion
     * checks both use its size.
     */
    private List<String> selectedImagePaths=new ArrayList<>();
    private UpLoadBean uploadBean;
    private String link = "";
    private String forumId = "";
    private String startAd = "";

    private String sourceTag = "";

    private String appVersion;

    private String netModel;
    private String nightMode = "0";
    private String picModel;

    /**
     * Chosen by the page in hello(); uploadSelectedImages reads it to pick compressed or original
     * decoding and saving.
     */
    private boolean compressImages;

    /**
     * Holds one slot per selected image, in the same order as selectedImagePaths. A slot starts as
     * its index string, then holds the server's attachment text, or "" after a failure. A slot of
     * length one counts as still pending.
     */
    private List<String> uploadResults = new ArrayList<>();

    private UpLoadBean.LoadBean loadBean;

    private String imagePath;

    /**
     * Created while the activity is built on the main thread, so message 1 is handled there, where
     * webView.loadUrl may be called. The OkHttp callbacks run on other threads.
     */
    Handler uploadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String url = "";
                    // Example: slots "a", "" and "b" with totalFileSize 300 give "a,b,300". The
                    // failed image is dropped, and the size always follows the last comma.
                    for (int i =0 ; i < uploadResults.size(); i++){
                        // a picture whose upload failed is left empty and not sent
                        if (uploadResults.get(i).length() > 0){
                            url += uploadResults.get(i)+",";
                        }
                    }
                    url += totalFileSize;
                    normalizeKey(url);
                    break;
            }
        }
    };

    /**
     * Turns off password saving, then runs appendImage in the page with the joined string placed
     * inside single quotes.
     */
    public void normalizeKey(String url) {
        webView.getSettings().setSavePassword(false);
        webView.loadUrl("javascript:appendImage('"+url+"')");

    }

    /**
     * Sum of file_size from the successful replies in the current batch. It is reset when a batch
     * starts and added to the end of the string sent to appendImage.
     */
    private int totalFileSize;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web5;
    }

    @Override
    protected void initViews() {
        StatusBarUtil2.setStatusBarColor(this, Color.argb(0,0,0,0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A page opened from the start advert has no history to return to, so Back goes to
        // NavActivity and this screen closes.
        if (startAd.equals("start_ad")){
            if (keyCode == KeyEvent.KEYCODE_BACK ) {
                startActivityAnimated(NavActivity.class);
                finish();
                return true;
            }
        }else {
            // The menu key is consumed and does nothing.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The extras must be read before loadPage builds the address from link and the flags, and
        // webView must be bound before initAccountLogin loads into it.
        readIntentExtras();
        bindViews();

        initAccountLogin();

        // Mixed-content settings exist only from API 21.
        if(Build.VERSION.SDK_INT >= 21){
            WebSettings webSettings = webView.getSettings();
            //HTTPS页面只允许HTTP图片等被动内容，不允许HTTP脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host of the starting link decides which URLs stay in the WebView. If the
                // link has no host, pageHost is null and every URL goes to the system.
                String pageHost = Uri.parse(link).getHost();
                if ((url.startsWith("http:") || url.startsWith("https:")) && pageHost != null && pageHost.equals(Uri.parse(url).getHost())) {
                    webView.getSettings().setSavePassword(false);
                    view.loadUrl(url);
                    return false;
                }
                // Otherwise (other sites too) allow the OS to handle it
                else  {
                    // Other schemes and hosts go to an ACTION_VIEW intent. The method returns true
                    // even when no app can take the intent, so the WebView never loads those URLs
                    // itself.
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }catch (Exception e){
                        return true;
                    }
                }
            }
        });
    }

    private void initAccountLogin() {
        //获取版本号
        appVersion = AppUtil.getVersionCode(getApplicationContext());
        loadPage();
    }

    private void readIntentExtras() {

        if (getIntent().hasExtra("link"))
            link = getIntent().getStringExtra("link");

        if (getIntent().hasExtra("forum")) {
            forumId = getIntent().getStringExtra("forum");
        }

        if (getIntent().hasExtra("start_ad")) {
            startAd = getIntent().getStringExtra("start_ad");
        }

        // Anything other than Wi-Fi is reported to the page as "3g".
        if (baseUtil.isWifi(getApplicationContext())){
            netModel = "wifi";
        }else {
            netModel = "3g";
        }

        // nightMode becomes "1" only when this AppUtil flag is true; otherwise it keeps its
        // default of "0".
        if (AppUtil.getIsnotifynew(getApplicationContext())){
            nightMode = "1";
        }

        // Picture mode comes from preferences and is "1" when unset.
        picModel = PrefsUtil.getString2(getApplicationContext(), "PIC_MODEL", "1");

    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.detail_wv);
   }

    private void loadPage() {
        // The "&&&hashead" suffix is removed before the query is added, so it never ends up inside
        // the parameters.
        stripHashHead();
        // A link that already has a query gets its parameters after "&"; otherwise "?&" starts the
        // query. For example, a link with no "?" and no start_ad flag becomes link + "?&uid=
        // &token= &netModel=wifi&nightModel=0&picModel=1&model=…".
        if (link.contains("?")) {
            if (startAd.equals("start_ad")) {
                // The uid and token parameters are sent as a single space each. The start-ad
                // variant also adds start_ad=start_ad.
                initWeb2(webView, link + "&uid= &token= "+"&start_ad=start_ad"+"&model="+ Build.MODEL+"&modelUI="+Build.DISPLAY+"&netModel=" + netModel + "&nightModel=" + nightMode + "&picModel=" + picModel +"&appVersion="+appVersion);
            } else {
                initWeb2(webView, link + "&uid= &token= " + "&netModel=" + netModel + "&nightModel=" + nightMode + "&picModel=" + picModel +"&appVersion="+appVersion);
            }

        } else {
            if (startAd.equals("start_ad")) {
                initWeb2(webView, link + "?&uid= &token= "+"&start_ad=start_ad"+"&model="+Build.MODEL +"&modelUI="+Build.DISPLAY +"&netModel=" + netModel + "&nightModel=" + nightMode + "&picModel=" + picModel +"&appVersion="+appVersion);
            } else {
                initWeb2(webView, link + "?&uid= &token= " + "&netModel=" + netModel + "&nightModel=" + nightMode + "&picModel=" + picModel + "&model=" + Build.MODEL +"&modelUI="+Build.DISPLAY+ "&appVersion=" + appVersion);
            }
        }
        // Makes every @JavascriptInterface method of this activity callable from page scripts
        // under this name.
        webView.addJavascriptInterface(this, "nubia");
    }

    private void stripHashHead() {
        try{
            // Example: "page&&&hashead" has a ten-character "&&&hashead" tail and becomes "page".
            // Links of ten characters or fewer are left unchanged.
            if (link.length() > 10 && link.substring(link.length() - 10, link.length()).equals("&&&hashead")) {
                link = link.substring(0, link.length() - 10);
            }
        }catch (Exception e){

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title back button follows the same rules as the hardware Back key in onKeyDown,
            // except that it closes with finishWithAnimation when there is no history.
            case R.id.title_iv_back:
                if (startAd.equals("start_ad")) {
                    startActivityAnimated(NavActivity.class);
                    finish();
                    break;
                }else if (webView.canGoBack()) {
                    LogUtil.log("title_iv_back cangoback");
                    webView.goBack();
                    break;
                } else {
                    finishWithAnimation();
                    break;
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK){
            // Request code 21 matches the picker started in hello(). Cancelled or other results
            // are ignored.
            if (requestCode == 21){
                selectedImagePaths =data.getStringArrayListExtra("select_result"); //选中的图片路径
                try {
                    uploadSelectedImages();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @JavascriptInterface
    public void toLoginAndOtherLink() {
        LogUtil.log("toLoginAndOtherLink() "+link);
    }

    @JavascriptInterface
    public void toMeOherActivity(String id) {
        // Opens the other-user profile screen only when the id differs from the current user's
        // uid; the user's own id does nothing.
        if (!TextUtils.equals(id, getUid())) {
            Intent intent = new Intent(getApplicationContext(), MeShowUserInfoActivity.class);
            intent.putExtra("OtherId", id);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void toSaveBitmap(String imgUrl) {
        // Downloads the image only when a network is available, and otherwise shows a toast.
        if(baseUtil.isNetworkAvailable(getApplicationContext())) {
            BitMapInfo.downLoadBitmap(this, imgUrl);
        }else {
            showToast("网络不可用！");
        }
    }

    @JavascriptInterface
    public void toLogin() {
        checkLogin();
    }

    @JavascriptInterface
    public void toback() {
        LogUtil.log("toback");
        finishWithAnimation();
    }

    @JavascriptInterface
    public void tomain() {
        startActivityAnimated(NavActivity.class);
        finish();
    }

    @JavascriptInterface
    public String getLocation() {
        // Keeps the client so onStop and onDestroy can stop it. The returned string comes from
        // AMapLovcationUtil as it stands.
        locationClient = AMapLovcationUtil.inLocation(this);
        return AMapLovcationUtil.getAmapLocation(getApplicationContext());
    }

    @JavascriptInterface
    public void shareText(String title, String content, String url) {
        // JavaScript interface calls arrive on a WebView background thread, so the popup is built
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPopupWindow(title, content, url);
            }
        });
    }

    @JavascriptInterface
    public void hello(boolean compressImages) {
        this.compressImages = compressImages;
        // Lets the user pick up to nine images with the camera option shown. The result returns to
        // onActivityResult under code 21.
        final Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent,21);
    }

    private void uploadSelectedImages() throws IOException {
        // The lock is held for the whole loop, and the upload callbacks lock the same activity. So
        // replies wait until every placeholder slot exists, and uploadResults.set never hits a
        // missing index. An empty selection sends nothing and never reaches the handler.
        synchronized (this) {
            uploadResults = new ArrayList<>();
            totalFileSize = 0;

            for(int i=0;i<selectedImagePaths.size();i++){
                String imgPath = selectedImagePaths.get(i);
                Bitmap bitmap ;
                if (compressImages){
                    bitmap = BitMapInfo.revitionImageSize(imgPath);
                }else {
                    bitmap = BitMapInfo.originalrevitionImageSize(imgPath);
                }
                // The name is taken between the last "/" and the last ".": "/sdcard/DCIM/a.png"
                // gives "a".
                String filename = imgPath.substring(imgPath.lastIndexOf("/")+1,imgPath.lastIndexOf("."));

                if (compressImages){
                    FileUtils.saveBitmap(bitmap,""+filename);
                }else {
                    FileUtils.originalsaveBitmap(bitmap,""+filename);
                }

                // The image is re-read from where FileUtils saved it, as filename + ".jpg" under
                // SDPATH, and sent as Base64.
                imagePath =  FileUtils.SDPATH+filename+".jpg";
                String imgBase64 = BitMapInfo.imgToBase64(imagePath, null);
                // The loop index travels as "th" and fills slot i in the placeholder list. Replies
                // find their slot by that index.
                uploadImage(imgBase64,""+i);
                uploadResults.add(""+i);
            }
        }
    }

    @JavascriptInterface
    public void toBrowser(String url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Tries the stock browser component first.
        intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the stock browser is missing, clearing the component lets the system pick any app
            // that can view the URL.
            intent.setComponent(null);
            startActivity(intent);
        }

    }

    private void uploadImage(String imgs, String th) {

        // Sends one image as a form post with mod=upload, type=postBase64, the Base64 data and its
        // index. The reply is handled asynchronously in the callbacks below.
        executeRequest(new FormBody.Builder().add("mod", "upload")
                .add("type", "postBase64")

                .add("imgs", imgs)
                .add("th",th)
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (CommonWebActivity5.this) {
                    try {
                        // A picture whose upload failed or was refused is left empty, so the page still gets the others
                        uploadResults.set(Integer.parseInt(th), "");

                        boolean b = true;

                        // The batch is complete only when no slot still holds a one-character
                        // placeholder.
                        for(int i=0; i<uploadResults.size(); i++){
                            if (uploadResults.get(i).length()==1){
                                b = false;
                            }
                        }

                        // The size check and the placeholder check must both pass. When a failed
                        // upload is the last to finish, the page still receives the images that
                        // succeeded.
                        if (uploadResults.size() == selectedImagePaths.size() && b){
                            uploadHandler.sendEmptyMessage(1);
                        }
                    }catch (Exception ex){

                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException{
                synchronized (CommonWebActivity5.this) {
                    try {
                        Gson gson = new Gson();
                        // The reply is read as UpLoadBean JSON. Its result gives the slot (th),
                        // the attachment text and file_size.
                        uploadBean = gson.fromJson(response.body().string(), UpLoadBean.class);

                        loadBean = uploadBean.result;

                        // Here the slot comes from the th in the reply.
                        uploadResults.set(loadBean.th, loadBean.attachment);

                        // Only successful replies add to the total size.
                        totalFileSize = totalFileSize + loadBean.file_size;

                        boolean b = true;

                        for(int i=0; i<uploadResults.size(); i++){
                            if (uploadResults.get(i).length()==1){
                                b = false;
                            }
                        }

                        if (uploadResults.size() == selectedImagePaths.size() && b){
                            uploadHandler.sendEmptyMessage(1);
                        }
                    }catch (Exception e){
                        // Any parse or index error is handled as a failure: the request's own slot
                        // becomes empty and the completion check runs again.
                        onFailure(call, null);
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        try{
            // A null locationClient, when no location was ever requested, throws here, and the
            // exception is swallowed.
            locationClient.stopLocation();
        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // If unregistering throws, the client and WebView cleanup after it in the same try
            // block is skipped.
            unregisterReceiver(refreshReceiver);

            locationClient.onDestroy();
            webView.removeAllViews();
            webView.destroy();
        }catch (Exception e){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on each resume for the "refresh" action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh");
        registerReceiver(refreshReceiver, intentFilter);
    }

    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "refresh" broadcast reloads the current page, keeping its query parameters.
            webView.reload();
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
