/*
 * Shows a web page named by the launching intent's "url" extra in a WebView, with the "title"
 * extra in a header and a back button that closes the screen. onCreate binds and configures the
 * views first. loadIntentData then copies matching cookies from the app's cookie store into the
 * WebView, shows a progress indicator and starts the load. PageWebViewClient hides that indicator
 * when a page finishes and cancels loads with certificate errors. chromeClient replaces the header
 * text with each page title the WebView reports.
 */
package cn.dradaria.bbs.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.MainApplication;
import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;

import java.util.List;
import java.util.Locale;

import cz.msebera.android.httpclient.cookie.Cookie;

public class BannerWebViewActivity extends BaseActivity {
    private WebView webView;
    private ImageView backView;
    private TextView titleView;
    private String url = "";
    private String title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadIntentData();
    }
    private void loadIntentData() {
        Intent intent = getIntent();
        // getStringExtra yields null for an absent extra, so url can become null; syncCookies then
        // finds no host and copies no cookies.
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            // Cookies are copied before loadUrl so the first request already carries them.
            syncCookies(url);
            // The matching hideProgress call is in PageWebViewClient.onPageFinished.
            showProgress();
            titleView.setText(title);
            webView.getSettings().setSavePassword(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");

            webView.loadUrl(url);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_view;
    }
    private void initViews() {
        backView = (ImageView) findViewById(R.id.banner_back);
        titleView = (TextView) findViewById(R.id.banner_title);
        backView.setOnClickListener(this);
        webView = (WebView) castView(View.class, R.id.web_view);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new PageWebViewClient());
        //设置Web视图
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setJavaScriptEnabled(true);
    }
    /**
     * For each stored cookie whose domain matches the URL's host, writes a "name=value;
     * domain=..." string into the WebView's CookieManager under that URL and syncs after every
     * cookie; an empty store skips all of this.
     */
    private void syncCookies(String webUrl) {
        List<Cookie> cookies = MainApplication.getCookieStore().getCookies();
        if (! cookies.isEmpty()) {
            //创建一个同步Manager
            CookieSyncManager.createInstance(this);
            //获取默认CookieManager
            CookieManager cookieMgr = CookieManager.getInstance();
            String host = webUrl == null ? null : Uri.parse(webUrl).getHost();
            for (Cookie cookie : cookies) {
                if (!domainMatches(host, cookie.getDomain())) {
                    continue;
                }
                String cookieStr = cookie.getName() + "=" + cookie.getValue()
                + "; domain=" + cookie.getDomain();
                cookieMgr.setCookie(webUrl, cookieStr);
                CookieSyncManager.getInstance().sync();
            }
        }
    }
    /**
     * Returns true when the host equals the cookie domain or is a subdomain of it, ignoring case
     * and one leading dot. For example, host "m.example.com" with domain ".example.com" gives d
     * "example.com", and the endsWith test passes. Host "myexample.com" fails because the match
     * needs a dot before d. A null host, or a null or empty domain, returns false.
     */
    private static boolean domainMatches(String host, String domain) {
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        return h.equals(d) || h.endsWith("." + d);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Runs after onCreate has set titleView, so the page's own title overwrites the intent title
     * once the WebView reports it.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
        }
    };
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            super.onPageFinished(view, url);
        }
        // 证书校验失败时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            handler.cancel();
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
