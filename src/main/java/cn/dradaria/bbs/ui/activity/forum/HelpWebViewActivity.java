/*
 * Shows a fixed support chat page in a WebView with JavaScript enabled, password saving off and
 * three named JavaScript interfaces removed. Links open inside the same view. File inputs on the
 * page open the system chooser through onShowFileChooser. The chosen files return through
 * onActivityResult with request code 100 to the stored filePathCallback.
 */
package cn.dradaria.bbs.ui.activity.forum;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.dradaria.bbs.R;

public class HelpWebViewActivity extends Activity {

    private WebView webView;
    /**
     * Holds the pending chooser callback between onShowFileChooser and onActivityResult. It is
     * cleared once answered, so each callback receives one value.
     */
    public ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;
    private final String helpUrl = "https://support.example/live800/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=10&enterurl=LTSQ&pagereferrer=LTSQ&&lan=zh";
    private final String helpHost = "demo.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_webview);
        webView = (WebView) findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Removes these named JavaScript interface objects so page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // 如果页面中链接，如果希望点击链接继续在当前browser中响应，
        // 而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象
        webView.loadUrl(helpUrl);
        webView.setWebViewClient(new WebViewClient() {

            // Loads the URL into this same view instead of handing it to an external browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.getSettings().setSavePassword(false);
                view.loadUrl(url);
                return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            public void onPageFinished(WebView view, String url) {
            }

        });
        //声明WebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient() {

            // For Lollipop 5.0+ Devices
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending earlier request is answered with null first, so it does not wait
                // forever before the new callback replaces it.
                if (HelpWebViewActivity.this.filePathCallback != null) {
                    HelpWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    HelpWebViewActivity.this.filePathCallback = null;
                }

                HelpWebViewActivity.this.filePathCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();

                boolean success = false;
                try {
                    // Request code 100 is the one that onActivityResult checks on API 21 and
                    // above.
                    startActivityForResult(intent, 100);
                    success = true;
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the intent, the callback is dropped and false is
                    // returned, telling the WebView the chooser did not open.
                    HelpWebViewActivity.this.filePathCallback = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_SHORT).show();
                }

                return success;
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On API 21+, only code 100 is handled and other codes are ignored. Below that, code 2
        // delivers a single Uri, or null when cancelled or without data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (filePathCallback != null) {
                    // parseResult turns the result code and intent into a Uri array, or null when
                    // the user cancelled.
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallback = null;
                }
            }
        } else if (requestCode == 2) {
            if (null == uploadMessage) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
        }
    }

}
