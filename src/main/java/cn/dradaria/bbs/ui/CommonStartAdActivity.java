/*
 * Shows the URL from the "link" extra in a WebView, with a share button that hands the link to the
 * base class's share popup. onCreate reads the link first, then finds the views, then loads. This
 * order matters because loadContent needs both the link and headLayout. Both the back key and the
 * title-bar back case open NavActivity3 and finish, so this screen never steps back through web
 * history.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.utils.LogUtils;

public class CommonStartAdActivity extends BaseActivity3 {


  private RelativeLayout titleLayout;
  private WebView webView;
  private ImageView shareButton;
  private RelativeLayout headLayout;

  /**
   * Stays empty when the intent has no "link" extra, so the length check in loadContent still has
   * a string to test.
   */
  private String link = "";

  /**
   * Nothing in this class assigns it, so the share popup gets an empty title.
   */
  String shareTitle= "";


  private void initContent() {
    loadContent();
  }



  private void readIntentLink() {
    if (getIntent().hasExtra("link")) {
      link = getIntent().getStringExtra("link");
    }
  }

  private void findViews() {
    titleLayout = (RelativeLayout) findViewById(R.id.title_layout1);
    webView = (WebView) findViewById(R.id.ad_web);
    shareButton = (ImageView) findViewById(R.id.share_id);
    headLayout = (RelativeLayout) findViewById(R.id.head_id);
    shareButton.setOnClickListener(this);
  }

  /**
   * Example: "page?id=1&&&hashead" ends in the 10-character marker, so the header is hidden and
   * "page?id=1" is loaded. Links shorter than 10 characters skip the test, which keeps the
   * substring start index from going negative.
   */
  private void loadContent() {
    LogUtils.log("link " + link);
    // a trailing "&&&hashead" marker hides the header and is cut off the link
    if (link.length() >= 10
        && link.substring(link.length() - 10, link.length()).equals("&&&hashead")) {
      headLayout.setVisibility(View.GONE);
      link = link.substring(0, link.length() - 10);
    }

    initWeb(webView, link);

    // The chrome client is attached after initWeb has set up and loaded the view.
    AdWebChromeClient mWebChromeClient = new AdWebChromeClient(this);

    webView.setWebChromeClient(mWebChromeClient);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_ad;
  }



  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_bar_back_id2:
        openActivity(NavActivity3.class);
        finish();
        break;
      case R.id.share_id:
        shareText(shareTitle,link);
        break;
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentLink();
    findViews();
    initContent();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_tmall_style, menu);
    return true;
  }

  /**
   * The back key is consumed here (returns true) and never reaches super. Every other key goes to
   * super.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean ret = true;
    if(keyCode ==KeyEvent.KEYCODE_BACK){
      openActivity(NavActivity3.class);
      finish();
    }else {
      ret = super.onKeyDown(keyCode, event);
    }
    return ret;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The settings item is consumed without any action.
    if (id == R.id.action_settings) return true;
    return super.onOptionsItemSelected(item);
  }

  public void shareText(String title,String content) {
    initPopupWindow(title,content);
  }
}
