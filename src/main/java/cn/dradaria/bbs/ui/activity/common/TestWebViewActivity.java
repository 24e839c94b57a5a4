/*
 * Shows one WebView that opens the page passed in the "link" extra, with device and display
 * settings appended as query parameters. onCreate builds that URL and hands it to setupWebView.
 * setupWebView configures the view, loads the page and installs a client that sends navigation
 * through handleUrl and serves marked script requests from the app's assets. handleUrl sends dial
 * links, APK downloads and non-web schemes to other apps and keeps ordinary http and https pages
 * inside this view.
 */
package cn.dradaria.bbs.ui.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.LogUtil;

import java.io.IOException;
import java.util.List;

public class TestWebViewActivity extends Activity {
    private WebView webView;
    /**
     * link stays empty when no extra is given, and the loaded URL then starts with "&uid=".
     */
    private String link = "";
    private String userId = "";
    private String token = "";
    private String netModel = "3g";
    private String nightModel = "0";
    private String picModel = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webview);
        // Turns on hardware acceleration for this window; the flag is passed as both value and
        // mask, so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView = (WebView) findViewById(R.id.test_ac_webview);
        if (getIntent().hasExtra("link")) {
            link = getIntent().getStringExtra("link");
        }
        setupWebView(webView, link + "&uid=" + " &token=" + " &netModel=" + netModel + "&nightModel=" + nightModel + "&picModel=" + picModel + "&model=" + Build.MODEL + "&modelUI=" + Build.DISPLAY);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public void setupWebView(WebView webview, String url) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCachePath);
        webview.getSettings().setAllowFileAccess(true);
        // These two setters exist from API 16; false keeps file: pages from reading other file:
        // URLs or any other origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webview.getSettings().setAllowFileAccessFromFileURLs(false);
            webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webview.getSettings().setAppCacheEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.getSettings().setSavePassword(false);
        // Removing these names keeps page script from reaching objects that some platform versions
        // register under them.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        webview.loadUrl(url);
        LogUtil.log("loadUrl " + url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse wr = super.shouldInterceptRequest(view, url);
                // Requests marked with "**injection**" are served from the app's assets
                if (url != null && url.contains("**injection**")) {
                    url = url.substring(url.indexOf("**injection**") + "**injection**".length(), url.length());
                    try {
                        wr = new WebResourceResponse("application/javascript", "UTF8", getApplicationContext().getAssets().open(url));
                    } catch (IOException e) {
                        // If the asset cannot be opened, wr keeps the result from super, and the
                        // request goes on as a normal load.
                        e.printStackTrace();
                    }
                }
                return wr;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Returns true when the URL was dealt with here, by an intent or by loading it into webview.
     * Returns false only when a non-web URL has no activity to open it, which lets the WebView try
     * it itself.
     */
    protected boolean handleUrl(WebView webview, String url) {
        boolean handle = true;
        Uri uri = Uri.parse(url);
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // Matches both ".../app.apk" and ".../app.apk?v=2" and hands the download to another
            // app instead of the WebView.
            if (url.endsWith(".apk") || url.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                webview.getSettings().setSavePassword(false);
                webview.loadUrl(url);
            }
        } else {
            PackageManager pm = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // MATCH_DEFAULT_ONLY counts only activities declaring CATEGORY_DEFAULT, the ones
            // startActivity can reach for an implicit intent; an empty list makes the method
            // return false.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                startActivity(intent);
            } else {
                handle = false;
            }
        }
        return handle;
    }
}
