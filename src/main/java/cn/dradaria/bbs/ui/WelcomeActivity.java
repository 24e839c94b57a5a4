/*
 * Splash screen that reads the saved ad settings on creation. If there is an ad, it shows the next
 * image in the rotation along with a countdown and a skip control; otherwise it hides those and
 * posts jumpRunnable to run after one second. jumpToNav starts NavActivity3 and finishes this
 * screen, and the navigated flag lets that happen at most once. The back key is swallowed, so the
 * screen can only be left through these paths.
 */
package cn.dradaria.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity;
import cn.dradaria.bbs.ui.view.TasksCompletedView;
import cn.dradaria.bbs.utils.ImageLoader;
import cn.dradaria.bbs.utils.PrefsUtils;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    private View skipButton;
    private TextView countdownText;
    private ImageView adImage;
    private ImageView skipImage;
    private RelativeLayout enterLayout;

    private ImageLoader adHelper;

    private String adPictures;
    String adHref;
    int adIndex;
    String adTitle;

    TasksCompletedView progressView;
    int maxProgress = 100;
    int progress = 0;
    private int countdownSeconds = 3;

    boolean navigated = false;

    Handler handler;
    Runnable jumpRunnable;

    public WelcomeActivity() {
        this.handler = new WelcomeHandler(this);
        this.jumpRunnable = new WelcomeJumpRunnable(this);
    }

    // 按保存的下标轮流显示广告图片，下标越界时重置为 0
    private void loadAdConfig() {
        adPictures = PrefsUtils.getString(this, "adpicture", "");
        adHref = PrefsUtils.getString(this, "adhref", "");
        adIndex = PrefsUtils.getInt(this, "adindex", 0);
        adTitle = PrefsUtils.getString(this, "adtitle", "");
        if (!"".equals(adHref)) {
            // Worked example with adPictures "a,b,c" (3 entries): index 0 or 1 shows that image
            // and saves index+1, index 2 shows c and saves 0, and a stale index such as 5 saves 0
            // and shows no ad this launch.
            if (adIndex < adPictures.split(",").length - 1) {
                ImageLoader.loadImage(adImage, adPictures.split(",")[adIndex]);
                showAd();
                PrefsUtils.putInt(this, "adindex", adIndex + 1);
            } else if (adIndex == adPictures.split(",").length - 1) {
                ImageLoader.loadImage(adImage, adPictures.split(",")[adIndex]);
                showAd();
                PrefsUtils.putInt(this, "adindex", 0);
            } else {
                PrefsUtils.putInt(this, "adindex", 0);
                scheduleJump();
            }
        } else {
            scheduleJump();
        }
    }

    final void jumpToNav() {
        if (!navigated) {
            // Set before startActivity so that any later call, for example a second tap on
            // enter_layout, returns without starting NavActivity3 again.
            navigated = true;
            startActivity(new Intent(this, NavActivity3.class));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    public void showAd() {
        Thread thread = new Thread(new WelcomeAdThread(this));
        thread.start();
        countdownText.setVisibility(View.VISIBLE);
        skipImage.setVisibility(View.VISIBLE);
        // Replaces the listener onCreate set on this button, so while an ad is shown the
        // circle_button case in onClick no longer runs.
        skipButton.setOnClickListener(new WelcomeSkipClickListener(this));
    }

    public void scheduleJump() {
        countdownText.setVisibility(View.GONE);
        skipImage.setVisibility(View.GONE);
        // A fresh Handler bound to the current thread's looper posts jumpRunnable after 1000 ms;
        // the handler field is not used for this.
        new Handler().postDelayed(jumpRunnable, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_button:
                handleClick("2");
                break;
            case R.id.enter_layout:
                jumpToNav();
                handleClick("1");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = new ImageLoader(this);
        skipButton = findView(View.class, R.id.circle_button);
        countdownText = findView(TextView.class, R.id.countdown_text);
        skipImage = findView(ImageView.class, R.id.iv_skip);
        adImage = findView(ImageView.class, R.id.enter_image);
        progressView = (TasksCompletedView) findViewById(R.id.tasks_view);
        enterLayout = (RelativeLayout) findViewById(R.id.enter_layout);
        // Must come before loadAdConfig, because showAd may swap this listener out.
        skipButton.setOnClickListener(this);
        enterLayout.setOnClickListener(this);
        loadAdConfig();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back, so it does nothing on this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
