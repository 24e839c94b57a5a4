/*
 * Hosts an image-cropping screen. The launching intent carries an image Uri and an int extra
 * "type", which defaults to 1 and picks which of two ClipViewLayout views is shown and loaded.
 * onCreate binds the views and queues a message so the handler can style the window bars. onResume
 * shows the chosen layout and hands it the image. Confirming clips a bitmap from that same layout,
 * writes it to a new file in the app cache and returns that file's Uri with RESULT_OK. Back or
 * cancel just finish, with no result set.
 */
package cn.dradaria.bbs.ui.view.multi_image_selector;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.view.multi_image_selector.view.ClipViewLayout;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class ClipImageActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout backgroundLayout;
    private ImageView backIcon;
    private TextView cancelButton, confirmButton;
    private ClipViewLayout clipLayoutOne, clipLayoutTwo;
    /**
     * 1 selects clipLayoutOne and any other value selects clipLayoutTwo, both in onResume and in
     * saveCroppedImage, so the layout that is shown is always the one that gets clipped.
     */
    private int clipType;

    /**
     * Handles message 1 on the main thread, and only restyles the window when
     * AppUtil.getIsnotifynew returns true. Any exception is swallowed, so a styling failure never
     * stops the screen from opening.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        boolean isnotify = AppUtil.getIsnotifynew(getApplicationContext());
                        if (isnotify) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            setNavigationBarColor6(0xff3c3c3f);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), backgroundLayout, 2);

                        }

                    } catch (Exception e) {

                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        clipType = getIntent().getIntExtra("type", 1);
        initViews();
        // Sent after initViews so that backgroundLayout is already assigned when the handler uses
        // it; the message is queued and handled after onCreate returns.
        handler.sendEmptyMessage(1);
    }

    /**
     * 初始化组件
     */
    public void initViews() {
        clipLayoutOne = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        clipLayoutTwo = (ClipViewLayout) findViewById(R.id.clipViewLayout2);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        confirmButton = (TextView) findViewById(R.id.bt_ok);
        backgroundLayout = (RelativeLayout) findViewById(R.id.clip_rl_bg);
        backIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the image is reloaded into the layout each time the activity
        // comes back to the foreground.
        if (clipType == 1) {
            clipLayoutOne.setVisibility(View.VISIBLE);
            clipLayoutTwo.setVisibility(View.GONE);
            clipLayoutOne.setImageSrc(getIntent().getData());
        } else {
            clipLayoutTwo.setVisibility(View.VISIBLE);
            clipLayoutOne.setVisibility(View.GONE);
            clipLayoutTwo.setImageSrc(getIntent().getData());
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon and the cancel button behave the same way: both close the screen without a
        // result.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.bt_ok:
                saveCroppedImage();
                break;

        }
    }

    /**
     * 保存截图的图片
     */
    private void saveCroppedImage() {
        Bitmap bitmap;
        if (clipType == 1) {
            bitmap = clipLayoutOne.clip();
        } else {
            bitmap = clipLayoutTwo.clip();
        }
        // When clipping yields null, nothing is written and the activity stays open.
        if (null != bitmap) {
            // The millisecond timestamp gives each save its own file name inside the app's private
            // cache directory.
            File mCropFile = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            Uri mCropImageUri = Uri.fromFile(mCropFile);
            if (mCropImageUri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = getContentResolver().openOutputStream(mCropImageUri);
                    if (outputStream != null) {
                        // For PNG the quality argument of compress is ignored, because the format
                        // is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    }
                } catch (IOException ex) {
                    Log.e("android", "Cannot open file: " + mCropImageUri, ex);
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is reached even when opening or writing the stream threw, because that
                // exception is only logged, so the caller receives the Uri in either case.
                Intent intent = new Intent();
                intent.setData(mCropImageUri);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    public void setNavigationBarColor6(int navigationBarcolor) {

        try {

            // On API 29 the navigation bar colour is set directly. On other versions a
            // vendor-specific method is looked up on the window's class by reflection; if it is
            // absent, the exception is caught and printed and the bar stays as it was.
            if (Build.VERSION.SDK_INT == 29) {

                getWindow().setNavigationBarColor(0xff2c2c2f);
            } else {
                Class silentClass = null;

                silentClass = getWindow().getClass();
                Method silentMethod = silentClass.getMethod("setNavigationBarColorOfNubia", int.class);
                silentMethod.invoke(getWindow(), 0xff2c2c2f);
            }

        } catch (Exception e) {
            System.out.println("bar：：：:" + e.toString());
        }
    }
}
