/*
 * Shows one forum thread page inside a Tencent X5 WebView. onCreate sets the layout and a fixed
 * thread address, then bindViews finds the ScrollWebView and calls initWebViewAndLoadData. That
 * method configures the settings, installs the page and chrome clients, and loads pageUrl. Links
 * the page follows are reloaded in the same view and recorded in pageUrl. A certificate error
 * cancels the load. onDestroy releases the view.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.view.ScrollWebView;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebPageActivity extends Activity {

    /**
     * Starts as the thread address set in onCreate; shouldOverrideUrlLoading overwrites it with
     * each link the page navigates to.
     */
    private String pageUrl;
    private ScrollWebView webView;
    private static int statusCode = 68;

    /**
     * Set to true by onReceivedSslError; nothing in this class clears it.
     */
    private boolean sslErrorOccurred = false;

    private boolean pageLoaded = false;
    private boolean urlHandled = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test);
        getIntent();

        // Must be assigned before bindViews, because initWebViewAndLoadData loads pageUrl as its
        // last step.
        pageUrl = "https://dev.bbs.forum.example/forum.php?mod=app_thread_detail&tid=687633";


        bindViews();

    }
    private void bindViews() {
        // The cast needs the view with id wv in R.layout.test to be a ScrollWebView, and it needs
        // setContentView to have run first; otherwise this throws or returns null.
        webView = (ScrollWebView) findViewById(R.id.wv);

        initWebViewAndLoadData();

    }


    @JavascriptInterface
    private void initWebViewAndLoadData() {

        // The X5 extension can be null, so the scroll-bar fade setting is applied only when it is
        // present.
        IX5WebViewExtension accessX5WebViewExtension = webView.getX5WebViewExtension();
        if (accessX5WebViewExtension != null) {
            accessX5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        WebSettings settings = webView.getSettings();
        // We need JavaScript on.
        settings.setJavaScriptEnabled(true);
        // We want to let JavaScript open Windows automatically.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Allow file access.
        settings.setAllowFileAccess(true);
        // A flow layout.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Zoom as appropriate.
        settings.setSupportZoom(true);
        // Allow the user to zoom.
        settings.setBuiltInZoomControls(true);
        // Set the screen width to fit the display size.
        settings.setUseWideViewPort(true);
        // Support multiple windows.
        settings.setSupportMultipleWindows(true);
        // Allow application cache.
        settings.setAppCacheEnabled(true);
        // Allow DOM storage.
        settings.setDomStorageEnabled(true);
        // Allow geo-location services.
        settings.setGeolocationEnabled(true);
        // Set the cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Plugins.
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Control the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Get user agent.
        settings.getUserAgentString();
        // Returning true after loadUrl keeps every followed link in this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                pageUrl = url;
                urlHandled = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // cancel aborts the load rather than continuing past the bad certificate, so the
                // page stays unloaded.
                sslErrorOccurred = true;
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        // The load is started only after both clients are installed, so the first navigation and
        // any SSL error already pass through them.
        webView.loadUrl(pageUrl);

    }

    @Override
    protected void onDestroy() {
        // Destroying and nulling the view makes a repeated call skip this block; super.onDestroy
        // runs last, after the WebView is released.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
