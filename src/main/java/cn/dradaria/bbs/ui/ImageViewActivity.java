/*
 * Hosts a web view that loads a forum home page with JavaScript enabled and keeps every followed
 * link inside that view through HomeWebViewClient. A text view toggles the status bar between a
 * translucent mode over translucentView and a solid primary colour, and isNight records which one
 * is active. initViews applies the translucent mode first, so the display starts consistent with
 * isNight being true. The toolbar's up arrow finishes the activity.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.StatusBarUtils;

public class ImageViewActivity extends AppCompatActivity implements View
        .OnClickListener {

    private WebView webView;
    private Toolbar toolbar;
    /**
     * 透明状态栏
     */
    private View translucentView;
    /**
     * Passed unchanged to both status bar helpers; nothing in this class changes it from 0.
     */
    private int statusBarColor = 0;
    private boolean isNight = true;
    private TextView appCompatTextView;


    private void initViews() {
        webView = (WebView) findViewById(R.id.loginweb);
        appCompatTextView = (TextView) findViewById(R.id.change_status_bar_color);
        appCompatTextView.setOnClickListener(this);
        translucentView = findViewById(R.id.translucent_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        applyNightMode();
        loadHomePage();

    }

    private void applyStatusBarColor() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorPrimary), statusBarColor);
    }

    private void loadHomePage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://community.example/forum.php?mod=appindex");
        webView.setWebViewClient(new HomeWebViewClient(this));
    }

    protected void applyNightMode() {
        StatusBarUtils.setTranslucentForView(this, statusBarColor, translucentView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_status_bar_color:
                // isNight starts true because initViews already applied the translucent mode. The
                // first tap therefore switches to the solid colour and the next tap switches back.
                if (isNight) {
                    applyStatusBarColor();
                    isNight = false;
                } else {
                    applyNightMode();
                    isNight = true;
                }

                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish closes this screen, but the call still falls through to the superclass, whose
        // return value is passed back.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Keeps the home page's links inside this screen's web view. */
    static class HomeWebViewClient extends android.webkit.WebViewClient {
        private final ImageViewActivity activity;

        HomeWebViewClient(ImageViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Loading the URL into the same view and returning true stops the system from handing
            // the link to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
