/*
 * Loads a link passed in the launching intent into a WebView under a title bar with a share
 * button. onCreate reads the intent and settings, binds the views, then starts the page load; the
 * chrome client copies each page title it reports into a field that sharing reads, and hides the
 * loading view part-way through the load. Leaving by the back key or the back button opens
 * NavActivity and then finishes this screen.
 */
package cn.dradaria.bbs.ui.activity.common;

import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.ui.activity.NavActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.baseUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.PrefsUtil;

/**
 * @描述 广告页面
 */
public class CommonStartAdActivity extends BaseActivity3 {

	private WebView webView;
	private ImageView shareIv;
	private String link = "";
	private String netType;
	private RelativeLayout titleLayout;
	/**
	 * Stays empty until the page reports its title; the share button sends whatever value it holds
	 * at that moment.
	 */
	private String title = "";
	private RelativeLayout allLayout;
	private String picModel;
	private String notifyFlag = "0";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_common_startad;
	}

	@Override
	protected void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		StatusBarUtil.setColor(this, this.getResources().getColor(R.color.red_ee), 0);
		setSupportActionBar(toolbar);
		if (null != getSupportActionBar()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does not step back through web history: it always opens NavActivity and
		// closes this screen, and returns true so the system does nothing more.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivityAnimated(NavActivity.class);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Returning true consumes the menu key, so the options menu does not open from it.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: loadPage, reached through initData, reads link from initParams and uses
		// the views found by bindViews.
		initParams();
		bindViews();
		initData();
		//5.0网络请求修改
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	private void initData() {
		loadPage();
	}

	private void initParams() {
		if (getIntent().hasExtra("link")) {
			link = getIntent().getStringExtra("link");
		}
		if (baseUtil.isWifi(getApplicationContext())) {
			netType = "wifi";
		} else {
			netType = "3g";
		}
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
			notifyFlag = "1";
		}
		picModel = PrefsUtil.getString2(this.getApplicationContext(), "PIC_MODEL", "1");
	}

	private void bindViews() {
		allLayout = (RelativeLayout) findViewById(R.id.a_rl_all);
		webView = (WebView) findViewById(R.id.detail_wv2);
		shareIv = (ImageView) findViewById(R.id.title_iv_share);
		titleLayout = (RelativeLayout) findViewById(R.id.common_title);
		shareIv.setOnClickListener(this);
	}

	private void loadPage() {

		LogUtil.log("link "+link);
		// The 10-character suffix "&&&hashead" hides the native title bar and is cut off before
		// loading, e.g. "p?id=3&&&hashead" loads as "p?id=3".
		if (link.endsWith("&&&hashead")) {
			titleLayout.setVisibility(View.GONE);
			link = link.substring(0, link.length() - 10);
		}

		initWeb(webView, link);

		WebChromeClient client = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				CommonStartAdActivity.this.title = title;
				// Appending "" turns a null title into the text "null" rather than passing null
				// on.
				initTitleBar(title + "");
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Loading is hidden once progress reaches 30 of 100, not when the page completes.
				if (newProgress >= 30) {
					CommonStartAdActivity.this.showLoading(false);
				}
				super.onProgressChanged(view, newProgress);
			}
		};
		webView.setWebChromeClient(client);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_iv_back:
			startActivityAnimated(NavActivity.class);
			finish();
			break;
		case R.id.title_iv_share: //分享
			// Shares the link with any "&&&hashead" suffix already removed by loadPage.
			shareText(title, link, "");
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public void shareText(String nickname, String shareUrl, String text) {
		initPopupWindow(nickname, shareUrl, text);
	}
}
