/*
 * Hosts one WebView page with JavaScript on and this activity registered to the page under a fixed
 * interface name. Tapping the text view calls a function in the page, and the back key walks back
 * through the WebView history before leaving the activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;
import cn.dradaria.bbs.utils.LogUtils;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView textView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view:
                LogUtils.log("textView1");
                // Runs alertOk() inside the loaded page through a javascript: URL, so the page
                // must define that function.
                webView.loadUrl("javascript:alertOk()");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initWebView uses webView, which initViews assigns, so this order has to hold.
        initWebView();
    }
    private void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        textView = (TextView) findViewById(R.id.text_view);
        textView.setOnClickListener(this);
    }
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://webtest.example/test.html");
        webView.addJavascriptInterface(this,"nubia");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps to the previous page while the WebView has history, and only with none left
        // does default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
