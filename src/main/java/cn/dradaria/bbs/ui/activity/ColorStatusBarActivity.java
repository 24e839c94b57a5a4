/*
 * Shows a forum page in a WebView under a toolbar with a coloured status bar. onCreate builds the
 * views, then setupToolbar colours the status bar and enables the up arrow. setupWebView turns on
 * JavaScript, loads a fixed URL and keeps every followed link inside the same WebView. The
 * toolbar's up arrow finishes the screen, while the hardware back key first opens
 * ImageViewActivity with a slide animation.
 */
package cn.dradaria.bbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.ImageViewActivity;
import cn.dradaria.bbs.utils.StatusBarUtil;

public class ColorStatusBarActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private WebView webView;
    private int statusBarAlpha = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_status_bar);
        initViews();
    }
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webView1);
        setupToolbar();
        setupWebView();
    }
    private void setupToolbar() {
        // The red colour resource is applied with statusBarAlpha, which stays 0 in this class.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.red), statusBarAlpha);
        setSupportActionBar(toolbar);
        //启用返回按钮
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setJavaScriptEnabled(true);//可用JS
        webView.loadUrl("https://bbs.app.forum.example/forum.php?mod=app_post&uid=&token=");
        webView.setWebViewClient(
				new WebViewClient() {
            //覆写shouldOverrideUrlLoading实现内部显示网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        }
				);
    }
    //ToolBar返回监听事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();//返回上个页面
        }
        return super.onOptionsItemSelected(item);
    }
    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never steps through WebView history; it always opens ImageViewActivity before the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openImageViewAndFinish();
        }
        return super.onKeyDown(keyCode, event);
    }
    //打开图片浏览页面并关闭本页面
    private void openImageViewAndFinish() {
        Intent intent = new Intent(ColorStatusBarActivity.this, ImageViewActivity.class);
        startActivity(intent);
        // Must follow startActivity to apply the push-left animations to this transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);//实现页面动画过度
        finish();//关闭本页面
    }
}
