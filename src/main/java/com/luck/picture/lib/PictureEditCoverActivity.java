/*
 * Lets the user choose a cover image for a video passed in the intent, either by scrubbing a seek
 * bar over the video or by picking from the inherited local media grid on another tab. initWidgets
 * loads local media, then initVideoCover reads the entity, picks the video path and opens a
 * MediaMetadataRetriever and the VideoView on it. It also builds seven thumbnail timestamps once
 * the seek bar is measured. initListener maps drags to video frames, which become both the preview
 * and the seek bar thumb. Saving writes the preview bitmap to a cache JPEG and returns the entity,
 * with its cover path set, as RESULT_OK.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.adapter.EditVideoCoverAdapter;
import com.luck.picture.lib.entity.LocalEditMediaEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ImageLoadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @描述 视频封面编辑
 */
public class PictureEditCoverActivity extends PictureSelectorActivity {

    private VideoView vv_edit_cover_player;
    private ImageView iv_edit_cover_picture;
    private RecyclerView rv_edit_cover_list;
    private SeekBar sb_edit_cover_bar;
    private EditVideoCoverAdapter adapter;
    /**
     * bottom菜单栏
     */
    private TabLayout stl_select_bar_layout;
    /**
     * Shown for the scrubbing tab and hidden, with container shown, for the grid tab.
     */
    private FrameLayout fm_selector;
    private TextView tb_save;
    private ImageView tb_back;
    /**
     * Set only in initVideoCover once an entity with a video path is found.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Times are in milliseconds: totalTime comes from the prepared player (0 until then) and
     * currentTime is the last scrubbed position; seekBarWidth is the measured bar width in pixels.
     */
    private int totalTime, currentTime, seekBarWidth;
    private LocalEditMediaEntity entity;

    @Override
    public int getResourceId() {
        return R.layout.edit_activity_picture_edit_cover;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        fm_selector = findViewById(R.id.fm_selector);
        iv_edit_cover_picture = findViewById(R.id.iv_edit_cover_picture);
        vv_edit_cover_player = findViewById(R.id.vv_edit_cover_player);
        rv_edit_cover_list = findViewById(R.id.rv_edit_cover_list);
        sb_edit_cover_bar = findViewById(R.id.sb_edit_cover_bar);
        stl_select_bar_layout = findViewById(R.id.stl_select_bar_layout);
        tb_save = findViewById(R.id.tb_save);
        tb_back = findViewById(R.id.tb_back);
        mTvPictureRight.setVisibility(View.GONE);
        mTvPictureRightBtn.setVisibility(View.VISIBLE);
        // Hides the parent's bottom bar, so selection here ends only through the save button.
        mBottomLayout.setVisibility(View.GONE);
        //不显示相机 重置show
        mAdapter.setShowCamera(false);
        // 读取本地数据
        readLocalMedia();
        initVideoCover();
        initListener();
    }

    private void initListener() {
        // 预加载视频监听
        vv_edit_cover_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Until preparation finishes, totalTime stays 0, so every drag maps to time 0.
                totalTime = vv_edit_cover_player.getDuration();
            }
        });
        // 拖动滚动条时加载选中的缩略图
        sb_edit_cover_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // isTouch limits frame extraction to user drags between start and stop of
                // tracking.
                if (isTouch) {
                    // Progress is treated as a percentage out of 100: progress 25 with totalTime
                    // 8000 gives currentTime 2000 ms, passed as 2,000,000 µs to getFrameAtTime.
                    float tp = (float) progress / 100;
                    currentTime = (int) (tp * totalTime);
                    vv_edit_cover_player.seekTo(currentTime);
                    // OPTION_PREVIOUS_SYNC returns the nearest sync frame at or before the time,
                    // so the shown frame can be earlier than the player position.
                    Bitmap bitmapByVideo = mediaMetadataRetriever.getFrameAtTime(currentTime * 1000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                    iv_edit_cover_picture.setImageBitmap(bitmapByVideo);
                    setThumb(bitmapByVideo);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouch = false;
            }
        });
        // bottom切换事件
        stl_select_bar_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cover-upload tab shows the parent grid and drops any prior selection; every
                // other tab shows the scrubbing view.
                if (TextUtils.equals(tab.getText(), getString(R.string.picture_upload_video_cover))) {
                    fm_selector.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    // 获取选中状态的图片
                    List<LocalMedia> selectedData = mAdapter.getSelectedData();
                    if (!selectedData.isEmpty()) {
                        selectedData.clear();
                    }
                } else {
                    fm_selector.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 保存封面图片并回调
        tb_save.setOnClickListener(v -> {
            // Ignores rapid repeat taps so one save produces one result.
            if (!DoubleUtils.isFastDoubleClick()) {
                // Takes whatever bitmap the preview holds, from the initial load or the last drag.
                Bitmap bitmap = ((BitmapDrawable) iv_edit_cover_picture.getDrawable()).getBitmap();
                entity.setCoverPath(Objects.requireNonNull(bitmap2uri(bitmap)).getPath());
                // The caller reads the updated entity back under this extra key.
                setResult(RESULT_OK, new Intent().putExtra("key_home_edit_video_cover", entity));
                finish();
            }
        });
        // 返回
        tb_back.setOnClickListener(v -> finish());
    }

    private void initVideoCover() {
        // 获取外部选择的视频数据
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            entity = (LocalEditMediaEntity) extras.getSerializable(LocalEditMediaEntity.LOCAL_VIDEO_DATA);
        }
        // Without an entity, no adapter, retriever or player source is set up.
        if (entity == null) {
            return;
        }
        // 可用宽度 = 屏幕宽度 - dp_38
        int pieceBar = getScreenWidth() - px2dip(getResources().getDimensionPixelOffset(R.dimen.dp_38));
        adapter = new EditVideoCoverAdapter(pieceBar);
        // 初始化缩略图列表
        rv_edit_cover_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_edit_cover_list.setAdapter(adapter);
        // 加载初始封面
        ImageLoadUtils.loadUri(entity.getPath(), iv_edit_cover_picture, false);
        // 初始化视频数据: 按裁剪/压缩状态选取视频路径
        String url;
        // Compressed output wins; otherwise the cut file if cut, else the original path.
        if (entity.isCut() && !entity.isCompressed()) {
            url = entity.getCutPath();
        } else if (!entity.isCompressed()) {
            url = entity.getPath();
        } else {
            url = entity.getCompressPath();
        }
        // URI-style strings are replaced by the real path so the retriever and player both get a
        // plain path.
        if (url.contains("content://") || url.contains("file://")) {
            url = entity.getRealPath();
        }
        mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(url);
        vv_edit_cover_player.setVideoPath(url);
        adapter.setPath(url);

        // 采样法,取7个时间段
        long duration = entity.getDuration() * 1000L;
        List<Long> videoSelectMode = new ArrayList<>(7);
        // Posting defers the work until after layout, so getWidth returns the measured width.
        sb_edit_cover_bar.post(() -> {
            seekBarWidth = sb_edit_cover_bar.getWidth();
            int pre = pieceBar / 7;
            //长 - 滑块宽度40
            for (int i = 1; i < 8; i++) {
                // Long arithmetic from duration avoids overflow: pieceBar 1000 gives pre 142, so i
                // = 1, duration 10,000,000 and seekBarWidth 1000 yield 102 × 10,000,000 / 1000 =
                // 1,020,000.
                videoSelectMode.add((pre - 40) * i * duration / seekBarWidth);
            }
            // 设置缩略图对应的时间点
            adapter.setList(videoSelectMode);
        });
    }

    /**
     * 是否正在拖动SeekBar
     */
    boolean isTouch = false;

    /**
     * Android中保存图片到本地
     */
    private Uri bitmap2uri(Bitmap bitmap) {
        // Names the file by the current time in milliseconds inside the app cache directory.
        File filePic;
        try {
            //在缓存目录创建jpg文件
            filePic = new File(getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg");
            //将bitmap压缩成jpg输出到缓存文件
            OutputStream os = new FileOutputStream(filePic);
            // Quality 100 keeps the JPEG close to the on-screen frame.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            //传递缓存文件uri
            return Uri.fromFile(filePic);
        } catch (Exception e) {
            // Any failure while creating or writing the file yields null instead of a URI.
            return null;
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Width in pixels of the default display.
        return wm.getDefaultDisplay().getWidth();
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.0 gives 20.5, truncated to 20 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // 75 px at density 3.0 gives 25.5, truncated to 25.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 画缩略图边框
     */
    private Bitmap drawBitmap(Bitmap bitmap) {
        // Copies the frame onto a same-size ARGB_8888 bitmap so the border is drawn without
        // touching the source.
        Bitmap framedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas canvas = new Canvas(framedBitmap);
        //画位图
        canvas.drawBitmap(bitmap, 0, 0, null);
        //画矩形
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//不填充
        paint.setStrokeWidth(40);  //边框线大小
        paint.setColor(Color.parseColor("#FFFFFF"));
        //左上右下
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        // 保存
        canvas.save();
        canvas.restore();
        return framedBitmap;
    }

    //将帧图设置为seekBar的thumb
    private void setThumb(Bitmap bitmap) {
        //调用drawable 转到seekBar
        BitmapDrawable drawable = getNewDrawable(this, bitmap);
        sb_edit_cover_bar.setThumb(drawable);
    }

    /**
     * 更改seekBar的thumb
     */
    public BitmapDrawable getNewDrawable(Activity context, Bitmap bitmap) {
        // Scales the frame to the dp_50 × dp_82 pixel size before framing, which fixes the thumb
        // size regardless of video resolution.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, getResources().getDimensionPixelOffset(R.dimen.dp_50), getResources().getDimensionPixelOffset(R.dimen.dp_82), true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(null, drawBitmap(small));
        // With no density recorded on the bitmap, the screen metrics are applied so the drawable's
        // intrinsic size is computed for this display.
        if (bitmapDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        }
        return bitmapDrawable;
    }
}
