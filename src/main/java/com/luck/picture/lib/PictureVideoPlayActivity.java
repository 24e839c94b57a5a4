/*
 * Plays the path passed as EXTRA_VIDEO_PATH in a VideoView with the stock media controller,
 * starting at once; the back button finishes the activity.
 */
package com.luck.picture.lib;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Plays one video file full screen.
 */
public class PictureVideoPlayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity_video_play);
        findViewById(R.id.picture_left_back).setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        String path = getIntent().getStringExtra(PictureConfig.EXTRA_VIDEO_PATH);
        // Without a path the screen opens with an idle player.
        if (path != null) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }
}
