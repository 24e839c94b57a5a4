/*
 * Shows a fixed forum page in a WebView under a toolbar, after StatusBarUtils tints the status bar
 * with the green_light colour. Pressing the back key starts ImageViewActivity with a right-slide
 * transition and finishes this activity. The toolbar's home arrow just finishes it.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.StatusBarUtils;

public class ColorStatusBarActivity extends AppCompatActivity {

  private Toolbar toolbar;
  private WebView webView;
  private int statusBarTint = 0;

  private void initViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    webView = (WebView) findViewById(R.id.webview);
    setupToolbar();
    setupWebView();
  }

  /**
   * The status bar is tinted before the toolbar becomes the action bar.
   */
  private void setupToolbar() {
    StatusBarUtils.setColor(ColorStatusBarActivity.this,
        getResources().getColor(R.color.green_light),statusBarTint);
    setSupportActionBar(toolbar);
    // The action bar can be null, for example under a theme that supplies none, so it is checked
    // before the up arrow is enabled.
    if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  private void setupWebView() {
    webView.getSettings().setJavaScriptEnabled(true);
    // The URL carries empty uid and token parameters.
    webView.loadUrl("http://bbs.example/forum.php?mod=app_post&uid=&token=");
    webView.setWebViewClient(new StatusBarWebViewClient(this));
  }

  private void goToImageView(){
    startActivity(new Intent(this,ImageViewActivity.class));
    overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
    finish();
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.actiivty_status_bg);
    initViews();
  }

  /**
   * After goToImageView has already finished the activity, the back key event is still passed on
   * to super.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK){
      goToImageView();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) finish();
    return super.onOptionsItemSelected(item);
  }
}
