/*
 * Hosts a forum page built from the "link" extra, with the user id and token appended. The
 * activity exposes itself to the page's JavaScript as "nubia", so the page can ask for login, the
 * current location, a share popup, a saved bitmap, a back step, another user's profile, or an
 * image picker. Picked images return through onActivityResult. Each one is decoded, re-saved as
 * JPEG, Base64-encoded, and posted in its own request tagged with its index. The location client
 * is created with the page, stopped in onStop and destroyed in onDestroy. The "refresh" receiver
 * is registered in onResume and unregistered in onDestroy. The back key walks web history before
 * leaving.
 */
package cn.dradaria.bbs.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.bean.UpLoadBean;
import cn.dradaria.bbs.bean.UpLoadBean.LoadBean;
import cn.dradaria.bbs.ui.view.multi_image_selector.MultiImageSelectorActivity;
import cn.dradaria.bbs.utils.AppInitUtils;
import cn.dradaria.bbs.utils.BitmapUtils;
import cn.dradaria.bbs.utils.LocationUtils;
import cn.dradaria.bbs.utils.LogUtils;

import com.amap.api.location.AMapLocationClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonWebActivity extends BaseActivity3 {


  WebView webView;
  private RelativeLayout titleLayout;

  private String jpgPath;
  private boolean cameraMode;

  private String defaultType = "1";

  /**
   * Request code for the image picker; onActivityResult matches it to find the picker's result.
   */
  public static final int REQUEST_IMAGE = 21;


  public AMapLocationClient mLocationClient = null;

  /**
   * Replaced by the picker's "select_result" list each time a selection returns.
   */
  List<String> selectedPaths = new ArrayList<>();

  private String forumName = "";
  private String linkUrl = "";

  //indexes of all selected and uploaded images
  List<String> uploadedIndexes = new ArrayList<>();
  UpLoadBean uploadBean;
  LoadBean loadBean;
  int count;
  Handler handler = new UploadHandler(this);

  /**
   * Sends mod=upload, type=postBase64, the Base64 image and its index th through postRequest. Each
   * call is a separate request, and its reply goes to UploadCallback3.
   */
  private void uploadBase64Images(String imgs, String th) {
    postRequest(new a.ac()
        .a("mod", "upload")
        .a("type", "postBase64")
        .a("imgs", imgs)
        .a("th", th)
        .a()).a(new UploadCallback3(this));
  }


  /**
   * The page is loaded before the location client exists, so a getLocation call from the page goes
   * to LocationUtils.
   */
  private void initWebAndLocation() {
    loadWebPage();
    mLocationClient = LocationUtils.initLocationClient(this);
  }

  private void readIntentExtras() {
    if (getIntent().hasExtra("link")) {
      linkUrl = getIntent().getStringExtra("link");
    }
    if (getIntent().hasExtra("forum")) {
      forumName = getIntent().getStringExtra("forum");
    }
  }

  private void findViews() {
    titleLayout = (RelativeLayout) findViewById(R.id.title_layout1);
    webView = (WebView) findViewById(R.id.web);
  }

  private void loadWebPage() {
    String url = "https://bbs.example/" + linkUrl + "&uid=" + getUserId() + "&token=" + getToken();
    initWeb2(webView,url);
    // The logged URL leaves out the token and adds the device's Build.PRODUCT and Build.DISPLAY
    // values.
    LogUtils.log("Constants.H5_URL+link+\"&uid=\"+getUserId() " + "https://bbs.example/" + linkUrl + "&uid=" + getUserId()
        + "&model=" + Build.PRODUCT + "&modelUI=" + Build.DISPLAY);
    // exposes the @JavascriptInterface methods to the page as "nubia"
    webView.addJavascriptInterface(this, "nubia");
  }

  @JavascriptInterface public void toLogin() {
    goToLogin();
  }

  @JavascriptInterface public String getLocation() {
    return LocationUtils.getLocation();
  }

  @JavascriptInterface public void shareText(String title,String text) {
    initPopupWindow(title,text);
  }

  /**
   * The id is stored through setOtherUserId before the comparison, so getOtherUserId() reads back
   * the value just passed in.
   */
  @JavascriptInterface public void toMeOherActivity(final String userId) {
    setOtherUserId(userId);
    if (getOtherUserId() != getUserId()) {
      openActivity(MeOtherActivity.class);
    }
  }

  @JavascriptInterface public void toLoginAndOtherLink() {
  }

  /**
   * For each picked path, the image is decoded (camera or gallery, following the flag set by
   * hello), saved under its bare file name, read back as JPEG, and uploaded. Example:
   * "/sdcard/DCIM/a1.png" at position 0 gives name "a1", reads imagePath + "a1.jpg", and posts
   * with th "0". A path must have a "." after its last "/", or substring throws.
   */
  private void processSelectedImages() throws IOException {
    // A new list each time, so indexes from an earlier selection are dropped.
    uploadedIndexes = new ArrayList<>();
    for (int i = 0; i < selectedPaths.size(); i++) {
      String p = selectedPaths.get(i);
      Bitmap bitmap ;
      if (cameraMode) {
        bitmap = BitmapUtils.decodeForCamera(p);
      }else{
         bitmap = BitmapUtils.decodeForGallery(p);
      }
      String name = p.substring(p.lastIndexOf("/") + 1, p.lastIndexOf("."));
      if(cameraMode) {
        AppInitUtils.saveForCamera(bitmap, "" + name);
      }else{
        AppInitUtils.saveForGallery(bitmap, "" + name);
      }
      // The Base64 source is the file the save step is expected to have written under
      // AppInitUtils.imagePath with a .jpg extension, not the original path.
      jpgPath = AppInitUtils.imagePath+ name + ".jpg";
      String base64=BitmapUtils.toBase64(jpgPath, null);
      uploadBase64Images(base64, "" + i);
      // Indexes are recorded in picker order, right after each upload request is sent.
      uploadedIndexes.add("" + i);
    }
  }

  @JavascriptInterface public void toback() {
    LogUtils.log("toback");
    goBack();
  }

  @JavascriptInterface public void toSaveBitmap(String content) {
    BitmapUtils.saveBitmap(this, content);
  }

  /**
   * Stores the camera flag for processSelectedImages, then opens the picker. The result comes back
   * under REQUEST_IMAGE.
   */
  @JavascriptInterface
  public void hello(boolean camera) {
    cameraMode=camera;
    Intent intent = new Intent(this, MultiImageSelectorActivity.class);
    // 是否显示拍摄图片
    intent.putExtra("show_camera", true);
    // 最大可选择图片数量
    intent.putExtra("max_select_count", 9);
    // 选择模式
    intent.putExtra("select_count_mode", 1);
    startActivityForResult(intent, REQUEST_IMAGE);
  }
  /**
   * Only a successful result for REQUEST_IMAGE is handled. Decoding and encoding run here on the
   * main thread, and an IOException stops the remaining images after logging it.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {

      if (requestCode == REQUEST_IMAGE) {
        // 获取返回的图片列表
        selectedPaths = data.getStringArrayListExtra("select_result");
        try {

          processSelectedImages();

        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Example: a value of a'b becomes javascript:appendImage('a\'b'). A null value is concatenated
   * as the text "null".
   */
  public void toJsPaths(String paths) {
    LogUtils.log("toJsPaths paths " + paths);
    // escape the value so it stays inside the JavaScript string literal
    String escaped = paths == null ? null : paths.replace("\\", "\\\\").replace("'", "\\'");
    webView.loadUrl("javascript:appendImage('" + escaped + "')");
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViews();
    readIntentExtras();
    initWebAndLocation();
  }

  /**
   * Stops location updates whenever the screen leaves view. The client was created in onCreate, so
   * it is set by now.
   */
  @Override protected void onStop() {
    super.onStop();
    mLocationClient.stopLocation();
  }

  @Override protected void onResume() {
    super.onResume();
    IntentFilter filter = new IntentFilter();
    filter.addAction("refresh");
    // Registered on every resume and unregistered only in onDestroy.
    registerReceiver(refreshReceiver, filter);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(refreshReceiver);
    //退出时销毁
    mLocationClient.onDestroy();
  }

  /**
   * Created with the activity, so it exists before the first onResume registers it.
   */
  protected BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_tmall_style, menu);
    return true;
  }

  /**
   * With page history, the back key goes back one page and is consumed. Otherwise it falls through
   * to super.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean ret = true;
    if(keyCode ==KeyEvent.KEYCODE_BACK){
      if(webView.canGoBack()){
        webView.goBack();
        return true;
      }
    }
    ret = super.onKeyDown(keyCode, event);
    return ret;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_settings) return true;
    return super.onOptionsItemSelected(item);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_web;
  }
}
