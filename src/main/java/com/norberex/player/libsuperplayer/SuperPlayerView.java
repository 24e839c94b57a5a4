/*
 * A model goes through playWithModel, which picks the URL to play and the key (videoKey) under
 * which its position is kept; resetProgress, called before it, loads the saved position that the
 * prepared listener seeks to once. Pausing and stopping save the position under videoKey through
 * PlayProgressUtil, and completion removes it, so a finished video starts over next time.
 * playState is moved by these calls and by the VideoView listeners, and it decides which later
 * calls act: onPause works only while playing or loading, onResume only from pause. Touches go
 * through onTouchEvent and a GestureDetector to whichever of the two callbacks is set.
 */
package com.norberex.player.libsuperplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.norberex.player.PlayProgressUtil;

/**
 * The video player view: plays a model's URL (or its first quality URL) in a VideoView; a
 * video-on-demand id without a URL is handed over as a txsuperplayer://play_vod address. Reports
 * play state changes and touches to its callbacks, and keeps each video's position (PlayProgressUtil).
 */
public class SuperPlayerView extends FrameLayout {
    /**
     * Values held in playState; saveProgress skips IDLE and END, onPause acts on PLAYING and
     * LOADING, onResume on PAUSE only.
     */
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_LOADING = 3;
    public static final int PLAYSTATE_END = 4;
    /** Nothing started, or stopped/released. */
    public static final int PLAYSTATE_IDLE = 5;
    /**
     * Values held in playMode; requestPlayMode compares against it, so asking for the current mode
     * reports nothing.
     */
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;

    private final VideoView videoView;
    private final GestureDetector gestureDetector;
    /**
     * Moved by playWithModel, onPause, onResume, stopPlay and the completion and error listeners;
     * read by saveProgress to decide whether a position is worth keeping.
     */
    private int playState = PLAYSTATE_IDLE;
    private int playMode = PLAYMODE_WINDOW;
    private int spvType;
    private boolean onScroll;
    private boolean adjustResolution;
    /**
     * The PlayProgressUtil key of the current video: its file id when the model has one, else the
     * URL played. Null until the first play and after resetPlayer, which stops saveProgress from
     * writing anything.
     */
    private String videoKey;
    /**
     * Milliseconds to seek to once the next video is prepared; set by resetProgress, cleared after
     * use or by resetPlayer.
     */
    private long startPosition;
    private PlayerGestureCallback gestureCallback;
    private PageCallback pageCallback;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Runs once the VideoView has prepared the media, so the seek and the ready callbacks
        // happen only when the video can actually be positioned.
        videoView.setOnPreparedListener(mp -> {
            if (startPosition > 0) {
                // VideoView.seekTo takes an int of milliseconds, hence the cast; positions beyond
                // the int range would not survive it.
                videoView.seekTo((int) startPosition);
                // Cleared so a later prepare of another video does not jump to this one's saved
                // position.
                startPosition = 0;
            }
            if (gestureCallback != null) {
                gestureCallback.onPrepared();
                gestureCallback.onPlayerReady();
            }
            if (pageCallback != null) {
                pageCallback.onLoadingEnd();
            }
        });
        // On a natural end the state becomes END before anything else, so a following stopPlay or
        // onPause saves no position for a finished video.
        videoView.setOnCompletionListener(mp -> {
            playState = PLAYSTATE_END;
            // Drops the saved position, so resetProgress for the same model later returns the
            // start and the video plays from the beginning.
            PlayProgressUtil.remove(videoKey);
            if (gestureCallback != null) {
                gestureCallback.onPlayComplete();
            }
            if (pageCallback != null) {
                pageCallback.onPlayComplete();
            }
        });
        // An error also ends the play state, so no position is saved from a failed player; only
        // the gesture callback hears about it, not the page.
        videoView.setOnErrorListener((mp, what, extra) -> {
            playState = PLAYSTATE_END;
            if (gestureCallback != null) {
                gestureCallback.onPlayerError();
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the rest of the gesture;
                // without it no tap, double tap or scroll would reach the callbacks.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureCallback != null) {
                    gestureCallback.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureCallback != null) {
                    gestureCallback.doubleClick();
                }
                if (pageCallback != null) {
                    pageCallback.doubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY) {
                // Scrolls are ignored until setOnScroll(true); returning false leaves the event
                // unconsumed.
                if (!onScroll) {
                    return false;
                }
                if (gestureCallback != null) {
                    gestureCallback.onScroll(down, current, distanceX, distanceY);
                }
                if (pageCallback != null) {
                    pageCallback.onScroll(down, current, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    /**
     * Picks the address in this order: model.url, else the first entry of multiURLs, else a
     * play_vod address built from appId and the file id. Example: url "", multiURLs [a, b],
     * videoId.fileId "f1" gives a is played and videoKey "f1". With no URL and no file id the
     * gesture callback gets onPlayerError and nothing else changes.
     */
    public void playWithModel(SuperPlayerModel model) {
        String url = model.url;
        if (TextUtils.isEmpty(url) && model.multiURLs != null && !model.multiURLs.isEmpty()) {
            url = model.multiURLs.get(0).url;
        }
        String key = keyOf(model);
        // Only reached when both url and the quality list are empty; the file id then becomes part
        // of the address itself.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            url = "txsuperplayer://play_vod?appId=" + model.appId + "&fileId=" + key;
        }
        if (TextUtils.isEmpty(url)) {
            if (gestureCallback != null) {
                gestureCallback.onPlayerError();
            }
            return;
        }
        // Preferring the file id keeps the saved position tied to the video rather than to
        // whichever address was chosen for it.
        videoKey = TextUtils.isEmpty(key) ? url : key;
        playState = PLAYSTATE_LOADING;
        if (gestureCallback != null) {
            gestureCallback.onLoading(true);
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        // The state is PLAYING as soon as start is asked for, before the media is prepared, which
        // is why onPause also accepts LOADING.
        playState = PLAYSTATE_PLAYING;
        if (pageCallback != null) {
            pageCallback.onPlayStart();
        }
    }

    /** The next play of this model starts where it was left. */
    public void resetProgress(SuperPlayerModel model) {
        // Must be called before playWithModel, since the prepared listener reads startPosition.
        // The key is derived the same way playWithModel derives videoKey (file id first, else the
        // first usable URL), so the lookup finds what saveProgress stored.
        String key = keyOf(model);
        String url = model.url;
        if (TextUtils.isEmpty(url) && model.multiURLs != null && !model.multiURLs.isEmpty()) {
            url = model.multiURLs.get(0).url;
        }
        startPosition = PlayProgressUtil.getVideoProgress(TextUtils.isEmpty(key) ? url : key);
    }

    public void onPause() {
        // Pausing in IDLE, END or PAUSE does nothing and tells no callback.
        if (playState == PLAYSTATE_PLAYING || playState == PLAYSTATE_LOADING) {
            videoView.pause();
            playState = PLAYSTATE_PAUSE;
            // Saved after the state becomes PAUSE, which saveProgress still accepts, so the
            // position at the moment of pausing is kept.
            saveProgress();
            if (gestureCallback != null) {
                gestureCallback.onPlayerPause();
            }
            if (pageCallback != null) {
                pageCallback.onPlayPause();
            }
        }
    }

    public void onResume() {
        // Only a paused video is restarted; an ended, stopped or never-started one needs
        // playWithModel again.
        if (playState == PLAYSTATE_PAUSE) {
            videoView.start();
            playState = PLAYSTATE_PLAYING;
            if (pageCallback != null) {
                pageCallback.onPlayStart();
            }
        }
    }

    public void stopPlay() {
        // Saving must come first: after stopPlayback the position is gone and the IDLE state makes
        // saveProgress skip.
        saveProgress();
        videoView.stopPlayback();
        playState = PLAYSTATE_IDLE;
    }

    public void release() {
        stopPlay();
    }

    public void resetPlayer() {
        stopPlay();
        // Clearing the key and the pending seek means the next video starts fresh and a stop
        // before it saves nothing.
        videoKey = null;
        startPosition = 0;
    }

    public int getPlayState() {
        return playState;
    }

    /** PLAYMODE_WINDOW or PLAYMODE_FULLSCREEN; the page is told when the mode changes. */
    public void requestPlayMode(int mode) {
        // Same mode means no callbacks at all; any other int is stored and treated as window
        // unless it equals PLAYMODE_FULLSCREEN.
        if (mode == playMode) {
            return;
        }
        playMode = mode;
        if (gestureCallback != null) {
            gestureCallback.onScreenModeChanged(mode == PLAYMODE_FULLSCREEN);
        }
        if (pageCallback != null) {
            if (mode == PLAYMODE_FULLSCREEN) {
                // False tells the page the mode change was requested by a call, not by rotating
                // the device.
                pageCallback.onVideoModeEntered(false);
            } else {
                pageCallback.onVideoModeExited(false);
            }
        }
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setSpvType(int spvType) {
        this.spvType = spvType;
    }

    public int getSpvType() {
        return spvType;
    }

    /** Whether scrolls on the player go to the callbacks. */
    public void setOnScroll(boolean onScroll) {
        this.onScroll = onScroll;
    }

    public void setAdjust_resolution(boolean adjustResolution) {
        this.adjustResolution = adjustResolution;
    }

    /**
     * One slot per callback type; a new callback replaces the previous one, and each event checks
     * for null before calling.
     */
    public void setPlayerViewCallback(PlayerGestureCallback callback) {
        gestureCallback = callback;
    }

    /**
     * The page callback hears play start, pause, completion, loading end, touches, double taps,
     * scrolls and mode changes.
     */
    public void setPlayerViewCallback(PageCallback callback) {
        pageCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && binds first: the gesture callback can take the touch from the player's children;
        // otherwise FrameLayout decides.
        return gestureCallback != null && gestureCallback.onTouchIntercept() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageCallback != null) {
            // The page hears the start and end of each touch before the gesture detector sees it;
            // a cancel counts as an end so the page is not left in a touching state.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pageCallback.onTouchStart();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                pageCallback.onTouchEnd();
            }
        }
        // The detector claims every down (onDown returns true), so the view keeps receiving the
        // rest of the gesture.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void saveProgress() {
        // Nothing is saved without a key, after a stop, or after the end or an error; the position
        // and duration are both in milliseconds from the VideoView.
        if (!TextUtils.isEmpty(videoKey) && playState != PLAYSTATE_IDLE && playState != PLAYSTATE_END) {
            PlayProgressUtil.onVideoProgressUpdate.onUpdate(videoKey, videoView.getCurrentPosition(), videoView.getDuration());
        }
    }

    private static String keyOf(SuperPlayerModel model) {
        // videoId is checked before videoIdV2, and an empty file id counts as none; null means the
        // model is keyed by its URL.
        if (model.videoId != null && !TextUtils.isEmpty(model.videoId.fileId)) {
            return model.videoId.fileId;
        }
        if (model.videoIdV2 != null && !TextUtils.isEmpty(model.videoIdV2.fileId)) {
            return model.videoIdV2.fileId;
        }
        return null;
    }
}
