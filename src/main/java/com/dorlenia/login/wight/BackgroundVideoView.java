/*
 * Plays a video as a silent, looping background that fills whatever size its parent offers. The
 * MediaPlayer captured in onPrepared is the state shared with the visibility handling, which
 * pauses playback when the window is hidden and resumes it when the window is shown again.
 */
package com.dorlenia.login.wight;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * Describe: 视频播放控件的背景是动态变化的
 */
public class BackgroundVideoView extends VideoView {
    private MediaPlayer mediaPlayer;

    public BackgroundVideoView(Context context) {
        this(context, null);
    }

    public BackgroundVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    private void initPlayer() {
        // Starts hidden; nothing in this class makes it visible again.
        this.setVisibility(View.INVISIBLE);
        this.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });

        this.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Stays null until the video is prepared, and onWindowVisibilityChanged uses that
                // to avoid starting playback too early.
                mediaPlayer = mp;
                mediaPlayer.setLooping(true);
                // Volume 0 on both channels mutes the clip.
                mediaPlayer.setVolume(0, 0);
                if (!isPlaying()) {
                    mediaPlayer.start();
                }
            }
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    // Takes the size offered by the parent instead of keeping the video's aspect ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED spec, getDefaultSize falls back to the given 0; with EXACTLY or
        // AT_MOST it takes the spec size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Resumes only after onPrepared has stored the player.
            if (mediaPlayer != null && !isPlaying()) {
                start();
            }
        } else {
            if (isPlaying()) {
                pause();
            }
        }
    }


    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
    }
}
