/*
 * Shows the URL from the "link" extra in a WebView, under a title bar named from the "toptitle"
 * extra. A spinner dialog is shown while a page loads. When the page offers a file download, the
 * file is saved to the external storage root and opened with a viewer matched to its extension.
 * onCreate reads the extras first, because findViews passes topTitle to the title bar and loading
 * needs both link and the views. The progressDialog field is shared by the show and dismiss
 * methods and by the dismiss listener, so at most one dialog exists at a time. The title-bar back
 * button and the back key both step through web history before finishing.
 */
package cn.dradaria.bbs.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonWebActivity2 extends BaseActivity3 {


  private RelativeLayout titleLayout;
  private WebView webView;
  private ImageView backButton;
  private RelativeLayout headLayout;

  private String link = "";
  String topTitle = "";

  ProgressDialog progressDialog;


  private String getMimeType(File f) {
    String extension = f.getName();
    String s = extension.substring(extension.lastIndexOf(".") + 1, extension.length()).toLowerCase();
    String type = "*/*";
    if (s.equals("pdf")) {
      type = "application/pdf";
    } else if (s.equals("m4a") || s.equals("mp3") || s.equals("mid") ||
        s.equals("xmf") || s.equals("ogg") || s.equals("wav")) {
      type = "audio/*";
    } else if (s.equals("3gp") || s.equals("mp4")) {
      type = "video/*";
    } else if (s.equals("jpg") || s.equals("gif") || s.equals("png") || s.equals("jpeg") ||
        s.equals("bmp")) {
      type = "image/*";
    } else if (s.equals("apk")) {
      type = "application/vnd.android.package-archive";
    }
    return type;
  }

  private void loadWebContent() {
    initWebView();
  }


  /**
   * The third argument to the base popup is an empty string.
   */
  public void shareText2(String title, String text) {
    initPopupWindow(title, text, "");
  }




  private void readIntentExtras() {
    if (getIntent().hasExtra("link")) {
      link = getIntent().getStringExtra("link");
    }
    if (getIntent().hasExtra("toptitle")) {
      topTitle = getIntent().getStringExtra("toptitle");
    }
  }

  private void findViews() {
    initTitleBar(topTitle);
    titleLayout = (RelativeLayout) findViewById(R.id.title_layout1);
    webView = (WebView) findViewById(R.id.ad_web);
    // The view with id share_id is kept in backButton, and clicking it reaches the share_id case
    // in onClick.
    backButton = (ImageView) findViewById(R.id.share_id);
    headLayout = (RelativeLayout) findViewById(R.id.head_id);
    backButton.setOnClickListener(this);
  }

   /**
    * Example: "forum.php?tid=3&&&hashead" hides the header and loads "forum.php?tid=3". Links
    * shorter than 10 characters skip the test.
    */
   private void initWebView() {
    LogUtils.log("link " + link);
    // a trailing "&&&hashead" marker hides the header and is cut off the link
    if (link.length() >= 10
        && link.substring(link.length() - 10, link.length()).equals("&&&hashead")) {
      headLayout.setVisibility(View.GONE);
      link = link.substring(0, link.length() - 10);
    }

    initWeb(webView, link);


    FileWebChromeClient mWebChromeClient = new FileWebChromeClient(this);

    webView.setWebChromeClient(mWebChromeClient);

    // Downloads are taken over by WebDownloadListener instead of being loaded in the WebView.
    webView.setDownloadListener(new WebDownloadListener(this));
  }


  @Override protected void initViews() {
    // the views are found in onCreate, once the extras are read
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_ad2;
  }



  /**
   * Copies the stream in 2048-byte chunks to a file of that name in the external storage root,
   * replacing any existing file. When storage is not mounted it only logs. The caller owns input
   * and closes it.
   */
  public void writeToSDCard(String fileName, InputStream input) {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      File file = Environment.getExternalStorageDirectory();
      File targetFile = new File(file, fileName);
      try {
        FileOutputStream fos = new FileOutputStream(targetFile);
        byte[] buffer = new byte[2048];
        int len = 0;
        while ((len = input.read(buffer)) != -1) {
          fos.write(buffer, 0, len);
        }
        fos.flush();
        fos.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      Log.i("tag", "NO SDCard.");
    }
  }

  /**
   * A dialog is created and shown only when none exists, so repeated progress updates below 100
   * keep the same dialog. The user can cancel it with back but not by touching outside it.
   */
  final void showProgressDialog() {

    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setMessage("正在加载 ，请等待...");
      progressDialog.setIndeterminate(false);
      progressDialog.setCancelable(true);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setOnDismissListener(new ProgressDismissListener(this));
      progressDialog.show();
    }
  }

  /**
   * The field is cleared here, and also by the dismiss listener, so the next load shows a fresh
   * dialog.
   */
  final void dismissProgressDialog() {

    if (progressDialog != null) {

      progressDialog.dismiss();

      progressDialog = null;

    }
  }
  public Intent getFileIntent(File file) {
    Uri uri = Uri.fromFile(file);
    String type = getMimeType(file);
    Log.i("tag", "type=" + type);
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.addCategory("android.intent.category.DEFAULT");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setDataAndType(uri, type);
    return intent;
  }


  /**
   * The title-bar back button steps back one page while there is history and finishes the activity
   * once there is none.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_bar_back_id2:
        if(webView.canGoBack()){
          webView.goBack();
        }else {
          finish();
        }
        break;

      case R.id.share_id:
        shareText2(topTitle, link);
        break;
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    findViews();
    loadWebContent();
  }



  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_tmall_style, menu);
    return true;
  }

  /**
   * With page history, the back key goes back one page and is consumed. Otherwise super handles
   * it.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    if(keyCode ==KeyEvent.KEYCODE_BACK){
      if(webView.canGoBack()){
        webView.goBack();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_settings) return true;
    return super.onOptionsItemSelected(item);
  }

  /** Shows the waiting dialog while a page loads and dismisses it when the page is done. */
  static class FileWebChromeClient extends WebChromeClient {
    private final CommonWebActivity2 activity;

    FileWebChromeClient(CommonWebActivity2 activity) {
      this.activity = activity;
    }

    /**
     * Example: progress 40 shows the dialog or keeps it open, and progress 100 dismisses it.
     */
    @Override public void onProgressChanged(WebView view, int newProgress) {
      if (newProgress < 100) {
        activity.showProgressDialog();
      } else {
        activity.dismissProgressDialog();
      }
    }
  }

  /** Saves a file the page offers to the storage root and opens it with a viewer for its type. */
  static class WebDownloadListener implements DownloadListener {
    private final CommonWebActivity2 activity;

    WebDownloadListener(CommonWebActivity2 activity) {
      this.activity = activity;
    }

    @Override public void onDownloadStart(final String url, String userAgent, String contentDisposition,
        String mimetype, long contentLength) {
      final String fileName = Uri.parse(url).getLastPathSegment();
      if (fileName == null) return;
      new Thread(() -> {
        try (InputStream input = new java.net.URL(url).openStream()) {
          activity.writeToSDCard(fileName, input);
          File file = new File(Environment.getExternalStorageDirectory(), fileName);
          if (file.exists()) activity.startActivity(activity.getFileIntent(file));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }).start();
    }
  }

  /**
   * Clears the shared field on any dismissal, including the user cancelling, so showProgressDialog
   * creates a new dialog next time.
   */
  static class ProgressDismissListener implements DialogInterface.OnDismissListener {
    private final CommonWebActivity2 activity;

    ProgressDismissListener(CommonWebActivity2 activity) {
      this.activity = activity;
    }

    @Override public void onDismiss(DialogInterface dialog) {
      activity.progressDialog = null;
    }
  }
}
