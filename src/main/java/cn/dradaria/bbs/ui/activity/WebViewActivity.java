/*
 * Hosts a WebView with JavaScript enabled, loads one fixed page and registers this activity as a
 * script bridge so the page can call hello(). Tapping the text view runs the page's alertOk()
 * function, and the back key walks the WebView history before leaving the activity.
 */
package cn.dradaria.bbs.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;
import cn.dradaria.bbs.utils.LogUtil;

/**
 * 加载网页，并向页面提供JS接口
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;
	private TextView alertView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must run first, because initWebView reads the webView field it assigns.
		initViews();
		initWebView();
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webView1);
		alertView = (TextView) findViewById(R.id.textView1);

		alertView.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		// Drops these three named script interfaces from the WebView, so the bridge added below is
		// the one this code registers itself.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		
		webView.loadUrl("https://web.example/error.html");
		// 页面JS通过名为 nubia 的对象调用本类的接口方法
		webView.addJavascriptInterface(this, "nubia");

	}

	/**
	 * 供页面JS调用
	 */
	@JavascriptInterface
	public String hello() {
		// Runs when page script calls it through the registered bridge; the returned string is
		// handed back to that script.
		Log.i("way", "hello() ");
		Toast.makeText(WebViewActivity.this, "msg", Toast.LENGTH_SHORT).show();
		return "return hello";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history; on the first page it falls through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:

			LogUtil.log("textView1");

			// Calls a function the loaded page must define; the call does nothing useful if the
			// page lacks alertOk.
			webView.loadUrl("javascript:alertOk()");

			break;
		default:
			break;
		}
	}

}
