/*
 * Shows a web page in a WebView under a title bar, with the title and URL taken from the launching
 * intent. Before the page loads, every cookie in the application's shared HTTP cookie store is
 * copied into the WebView cookie store, so the page's requests carry the same cookies. onCreate
 * must call initViews before loadFromIntent, because loading writes to titleView and webView. The
 * title bar's back button finishes the activity.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class BannerWebViewActivity extends BaseActivity {
  private ImageView backButton;
  TextView titleView;
  private WebView webView;
  private String url = "";
  private String title = "示例页面";

  WebChromeClient chromeClient = new BannerWebChromeClient(this);

  /**
   * Writes each cookie as "name=value; domain=..." against the given url and syncs after each
   * write. An empty store skips the CookieSyncManager setup entirely.
   */
  private void syncCookies(String url) {
    List<Cookie> cookies = MainApplication.getCookieStore().getCookies();
    if (!cookies.isEmpty()) {
      CookieSyncManager.createInstance(this);
      CookieManager cookieManager = CookieManager.getInstance();
      for (Cookie cookie : cookies) {
        cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue()
            + "; domain=" + cookie.getDomain());
        CookieSyncManager.getInstance().sync();
      }
    }
  }

  private void loadFromIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      // The extras replace the field defaults set above.
      title = intent.getStringExtra("title");
      url = intent.getStringExtra("url");
      // Cookies are copied before loadUrl so the first request already sends them.
      syncCookies(url);

      initTitle();
      titleView.setText(title);
      webView.loadUrl(url);
    }
  }

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.title_bar_back_id);
    titleView = (TextView) findViewById(R.id.title_bar_title_id);
    backButton.setOnClickListener(this);


    // Wide viewport together with overview mode lays the page out at its own width and zooms out
    // to fit the screen.
    webView = (WebView) findView(View.class, R.id.kit_webview_web);
    webView.getSettings().setUseWideViewPort(true);
    webView.setWebViewClient(new BannerWebViewClient(this));
    webView.setWebChromeClient(chromeClient);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    // JavaScript is allowed to open windows; any new windows go through BannerWebChromeClient.
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.requestFocus();
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(false);
    webView.getSettings().setJavaScriptEnabled(true);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_web_view_banner;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.title_bar_back_id:
        finish();
        break;
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    loadFromIntent();
  }
}
