/*
 * Keeps a single active SuperPlayerView and the source it plays in static fields, and routes every
 * start, pause, resume and release through them. Public start overloads either skip or consult the
 * stored auto-play mode through canPlay. Then startPlay releases the previous session, records the
 * new view and source, and launches an asynchronous load whose Disposable is kept in call. The
 * load callback plays only while its view, and its model or file id, is still the current one;
 * otherwise it releases that view. playVideoModel turns loaded data into a SuperPlayerModel, and a
 * few helpers read music state from AudioManager and send a pause key.
 */
package com.norberex.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.player.libsuperplayer.SuperPlayerModel;
import com.norberex.player.libsuperplayer.SuperPlayerVideoId;
import com.norberex.player.libsuperplayer.SuperPlayerVideoIdV2;
import com.norberex.player.libsuperplayer.SuperPlayerView;
import com.norberex.player.player.superplayer.SuperVodFileIdLoader;
import com.norberex.player.player.superplayer.SuperVodListLoader2;
import com.norberex.player.player.superplayer.VideoModel;
import com.dorlenia.basebean.resp.RespVideoModel;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.CacheManager;

public final class SuperPlayerManager {
    /**
     * Stored auto-play mode read by canPlay and the showMenu start overloads; a missing value
     * means 2.
     */
    public static final String PREFERENCES_KEY_AUTO_PLAY = "preferences_key_auto_play";
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * first use must happen on a thread that has one, such as the main thread.
     */
    private static final Handler handler;
    private static SuperPlayerView SUPER_PLAYER_VIEW_REF = null;
    /**
     * Set only by the file-id startPlay and compared in its callback; release clears the view and
     * model fields but leaves this value.
     */
    private static String VIDEO_FILE_ID = null;
    private static VideoModel VIDEO_MODEL_REF = null;
    /**
     * Pending load from either play overload; cancelCall disposes it so a superseded request
     * cannot reach its callback.
     */
    private static Disposable call;
    /**
     * Snapshot of AudioManager.isMusicActive taken at class initialization and on each
     * updateMusicState call, not a live value.
     */
    private static boolean isMusicActive;
    /**
     * 视频类型
     */
    private static int videoType = 1;

    static {
        handler = new Handler();
        // Runs during class initialization, so ResourceUtils must already hold a context when the
        // class is first touched.
        updateMusicState();
    }

    /**
     * Keeps the data-usage toast to once, until a start where NetworkUtils.isWifiConnected() is true resets it.
     */
    private static boolean netToast = true;

    private SuperPlayerManager() {
    }

    /**
     * Stored mode defaults to 2. Modes 0 and 1 allow playback, mode 2 allows it only when
     * NetworkUtils.isWifiConnected() is true, and any other value refuses.
     */
    public static boolean canPlay(@Nullable Runnable task) {
        // Example: mode 0 on mobile data shows the toast, stores mode 1 and returns true, so the
        // next call takes case 1 and plays silently.
        boolean canPlay = false;
        switch (SpHelper.getInstance().getInt(PREFERENCES_KEY_AUTO_PLAY, 2)) {
            case 0:
                // 非 WiFi 时提示并切换为始终自动播放
                if (!NetworkUtils.isWifiConnected()) {
                    ToastUtils.showShort("正在使用流量");
                    SpHelper.getInstance().putInt(PREFERENCES_KEY_AUTO_PLAY, 1);
                }
                canPlay = true;
                break;
            case 1:
                canPlay = true;
                break;
            // Mode 2 without Wi-Fi falls through with canPlay still false.
            case 2:
                if (NetworkUtils.isWifiConnected()) {
                    canPlay = true;
                    break;
                }
                break;
            default:
                return canPlay;
        }
        return canPlay;
    }

    private static void cancelCall() {
        if (call != null) {
            // Cleared after disposing so a second call is a no-op.
            call.dispose();
            call = null;
        }
    }

    public static void continuePlayMusic(boolean unmute) {
    }

    public static void continuePlayOrPauseMusic() {
        // Sends a media pause key when the cached mute flag is present and false, or when no music
        // was active at the last snapshot. Example: flag absent and music active does nothing;
        // flag false pauses even while music plays.
        if ((CacheManager.getInstance().get("preferences_key_mute") != null && !((Boolean) CacheManager.getInstance().get("preferences_key_mute")).booleanValue()) || !isMusicActive) {
            pausePlayMusic();
        }
    }

    public static SuperPlayerView getCurrentSuperPlayerView() {
        if (SUPER_PLAYER_VIEW_REF == null) {
            return null;
        }
        return SUPER_PLAYER_VIEW_REF;
    }

    public static VideoModel getCurrentVideoModel() {
        if (VIDEO_MODEL_REF == null) {
            return null;
        }
        return VIDEO_MODEL_REF;
    }

    private static String getValueByName(String url, String attr) {
        String value = "";
        String[] pairs = url.substring(url.indexOf("?") + 1).split("&");
        for (String s : pairs) {
            if (s.startsWith(attr + "=")) {
                value = s.replace(attr + "=", "");
                break;
            }
        }
        return value;
    }

    private static boolean isSuperPlayerVideo(VideoModel videoModel) {
        // Reached only after playVideoModel has checked that videoURL is not empty.
        return videoModel.videoURL.startsWith("txsuperplayer://play_vod");
    }

    @Deprecated
    public static void pause() {
        if (getCurrentSuperPlayerView() != null) {
            getCurrentSuperPlayerView().onPause();
        }
    }

    public static void pausePlayMusic() {
        MediaUtil.sendMusicKeyEvent(ResourceUtils.getContext(), KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    private static void play(@NonNull SuperPlayerView superPlayerView, @NonNull VideoModel videoModel, boolean keepTime) {
        // The Disposable is kept in call so a later startPlay or release can cancel this load.
        call = SuperVodListLoader2.getInstance().getVodByFileId(videoModel, new SuperVodListLoader2.OnVodInfoLoadListener() {
            public void onFail(int errorCode) {
                // Failure only shows a toast; the view and stored references stay as they are.
                ToastUtils.showShort("网络不给力，点击重试");
            }

            public void onSuccess(VideoModel loadedVideoModel) {
                // Plays only if this view is still current and the loader returned the very
                // instance stored in VIDEO_MODEL_REF (reference comparison); any other result
                // releases the view as stale.
                if (superPlayerView == getCurrentSuperPlayerView()) {
                    if (loadedVideoModel == getCurrentVideoModel()) {
                        playVideoModel(superPlayerView, videoModel, keepTime);
                        return;
                    }
                }
                superPlayerView.release();
            }
        });
    }

    private static void playSuperPlayerVideo(SuperPlayerView superPlayerView, VideoModel videoModel) {
        SuperPlayerModel model = new SuperPlayerModel();
        String url = videoModel.videoURL;
        String appId = getValueByName(url, "appId");
        try {
            // A missing appId becomes 0; a non-numeric one throws NumberFormatException, which the
            // catch logs, and nothing is played.
            if (appId.equals("")) {
                model.appId = 0;
            } else {
                model.appId = Integer.valueOf(appId);
            }
            SuperPlayerVideoId spVideoId = new SuperPlayerVideoId();
            // Only fileId and psign from the query string identify the video, so title and
            // alternate URLs in the model are not used on this path.
            spVideoId.fileId = getValueByName(url, "fileId");
            spVideoId.pSign = getValueByName(url, "psign");
            model.videoId = spVideoId;
            superPlayerView.playWithModel(model);
        } catch (Exception e) {
            LogUtils.i(e);
        }
    }

    private static void playVideoModel(SuperPlayerView superPlayerView, VideoModel videoModel, boolean keepTime) {
        if (superPlayerView != null) {
            if (videoModel != null) {
                SuperPlayerModel model = new SuperPlayerModel();
                model.appId = videoModel.appid;
                // videoURL wins over fileid. A txsuperplayer URL is handed to playSuperPlayerVideo
                // and returns early, so keepTime is ignored for it.
                if (!TextUtils.isEmpty(videoModel.videoURL)) {
                    if (isSuperPlayerVideo(videoModel)) {
                        playSuperPlayerVideo(superPlayerView, videoModel);
                        return;
                    }
                    model.title = videoModel.title;
                    model.url = videoModel.videoURL;
                    model.multiURLs = new ArrayList<>();
                    if (videoModel.multiVideoURLs != null) {
                        for (VideoModel.VideoPlayerURL multiVideoURL : videoModel.multiVideoURLs) {
                            model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(multiVideoURL.url, multiVideoURL.title));
                        }
                    }
                } else if (!TextUtils.isEmpty(videoModel.fileid)) {
                    model.appId = videoModel.getAppid();
                    model.videoIdV2 = new SuperPlayerVideoIdV2();
                    model.videoIdV2.fileId = videoModel.getFileid();
                    model.videoIdV2.sign = videoModel.getSign();
                    model.videoIdV2.timeout = videoModel.getT();
                    model.videoIdV2.us = videoModel.getUs();
                    model.videoIdV2.exper = videoModel.getExper();
                }
                if (keepTime) {
                    superPlayerView.resetProgress(model);
                }
                // Reached also when both videoURL and fileid are empty, with a model holding only
                // appId.
                superPlayerView.playWithModel(model);
            }
        }
    }

    public static void release(boolean continueMusic) {
        // The pending load is cancelled first so its callback cannot act on a view being released,
        // then the model reference is cleared before the view itself.
        cancelCall();
        VIDEO_MODEL_REF = null;
        releaseSuperPlayerView();
        if (continueMusic) {
            continuePlayMusic(true);
        }
    }

    private static void releaseSuperPlayerView() {
        if (getCurrentSuperPlayerView() != null) {
            getCurrentSuperPlayerView().release();
        }
        SUPER_PLAYER_VIEW_REF = null;
    }

    @Deprecated
    public static void resume() {
        if (getCurrentSuperPlayerView() != null) {
            getCurrentSuperPlayerView().onResume();
        }
    }

    public static void start(@NonNull SuperPlayerView superPlayerView, @NonNull VideoModel videoModel, boolean pause) {
        start(superPlayerView, videoModel, pause, true);
    }

    private static void startPlay(@NonNull SuperPlayerView superPlayerView, @NonNull VideoModel videoModel, boolean keepTime) {
        // release(false) cancels the previous load and clears the old view and model, so the new
        // references are set only afterwards and before play, letting the callback's identity
        // check match.
        release(false);
        VIDEO_MODEL_REF = videoModel;
        SUPER_PLAYER_VIEW_REF = superPlayerView;
        play(superPlayerView, videoModel, keepTime);
        // Example: a start on mobile data shows the toast and clears netToast, a second
        // mobile-data start shows nothing, and a start on Wi-Fi re-arms it for the next
        // mobile-data start.
        if (NetworkUtils.isWifiConnected()) {
            netToast = true;
        } else if (netToast) {
            ToastUtils.showShort("正在使用流量,可在设置中关闭自动播放");
            netToast = false;
        }
    }

    public static void stop() {
        if (getCurrentSuperPlayerView() != null) {
            // stopPlay keeps the view and model references, unlike release.
            getCurrentSuperPlayerView().stopPlay();
        }
    }

    public static void updateMusicState() {
        isMusicActive = ((AudioManager) ResourceUtils.getContext().getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }

    private static void play(@NonNull SuperPlayerView superPlayerView, @NonNull String mFileId, boolean keepTime) {
        call = SuperVodFileIdLoader.getInstance().reqVideoModel(mFileId, new SuperVodFileIdLoader.CallBack() {
            public void onFile(String errorCode) {
                ToastUtils.showShort("网络不给力，点击重试");
            }

            public void onSuccess(RespVideoModel respVideoModel) {
                // Matches the file id by string value; if a newer start changed the view or id,
                // this result is dropped and its view released.
                if (superPlayerView == getCurrentSuperPlayerView() && TextUtils.equals(mFileId, VIDEO_FILE_ID)) {
                    // Only file-id and signing fields are filled, leaving videoURL empty, so
                    // playVideoModel takes its V2 file-id branch.
                    VideoModel videoModel = new VideoModel();
                    videoModel.appid = respVideoModel.getAppID();
                    videoModel.fileid = respVideoModel.getFileID();
                    videoModel.exper = respVideoModel.getExper();
                    videoModel.t = respVideoModel.getT();
                    videoModel.us = respVideoModel.getUs();
                    videoModel.sign = respVideoModel.getSign();
                    playVideoModel(superPlayerView, videoModel, keepTime);
                    // Counted with videoType from the latest start call, after playback was
                    // requested.
                    UserManager.getInstance().addVideoPlayCount(videoType, 1);
                } else {
                    superPlayerView.release();
                }
            }
        });
    }

    public static void start(@NonNull SuperPlayerView mPlayView, @NonNull String fileId, boolean autoPlay, int type) {
        // Passing true for show_2gMenu skips the auto-play check.
        start(mPlayView, fileId, autoPlay, true, type);
    }

    public static void pause(boolean continueMusic) {
        if (getCurrentSuperPlayerView() != null) {
            getCurrentSuperPlayerView().onPause();
        }
        if (continueMusic) {
            continuePlayMusic(true);
        }
    }

    public static void resume(@NonNull SuperPlayerView superPlayerView, @NonNull VideoModel videoModel) {
        if (superPlayerView != null && videoModel != null) {
            // The same view resumes in place and may send a pause key through
            // continuePlayOrPauseMusic; a different view gets a full startPlay without keepTime.
            // The model is not compared here.
            if (getCurrentSuperPlayerView() == superPlayerView) {
                getCurrentSuperPlayerView().onResume();
                continuePlayOrPauseMusic();
                return;
            }
            startPlay(superPlayerView, videoModel, false);
        }
    }

    public static void start(@NonNull SuperPlayerView superPlayerView, @NonNull VideoModel videoModel, boolean restart, boolean show_2gMenu) {
        if (superPlayerView == null) {
            return;
        }
        // show_2gMenu true bypasses canPlay; otherwise playback starts only if the stored mode
        // allows it.
        if (show_2gMenu) {
            startPlay(superPlayerView, videoModel, restart);
        } else if (canPlay(new Runnable() {
            public void run() {
                startPlay(superPlayerView, videoModel, restart);
            }
        })) {
            startPlay(superPlayerView, videoModel, restart);
        }
    }

    public static void start(@NonNull SuperPlayerView superPlayerView, @NonNull String fileId, boolean restart, boolean show_2gMenu, int type) {
        if (superPlayerView == null) {
            return;
        }
        // videoType is stored before the auto-play check, so it changes even when playback is
        // refused.
        videoType = type;
        if (show_2gMenu) {
            startPlay(superPlayerView, fileId, restart);
        } else if (canPlay(new Runnable() {
            public void run() {
                startPlay(superPlayerView, fileId, restart);
            }
        })) {
            startPlay(superPlayerView, fileId, restart);
        }
    }

    public static void resume(@NonNull SuperPlayerView superPlayerView, @NonNull String fileId) {
        // Unlike the VideoModel resume, an empty fileId is rejected before any view is touched.
        if (superPlayerView != null && !TextUtils.isEmpty(fileId)) {
            if (getCurrentSuperPlayerView() == superPlayerView) {
                getCurrentSuperPlayerView().onResume();
                continuePlayOrPauseMusic();
                return;
            }
            startPlay(superPlayerView, fileId, false);
        }
    }

    public static void start(@NonNull SuperPlayerView superPlayerView, @NonNull VideoModel videoModel, boolean restart, boolean show_2gMenu, boolean showMenu) {
        if (superPlayerView == null) {
            return;
        }
        if (show_2gMenu) {
            startPlay(superPlayerView, videoModel, restart);
        } else if (canPlay(new Runnable() {
            public void run() {
                startPlay(superPlayerView, videoModel, restart);
            }
        })) {
            startPlay(superPlayerView, videoModel, restart);
        } else if (showMenu && SpHelper.getInstance().getInt(PREFERENCES_KEY_AUTO_PLAY, 2).intValue() != 0) {
            startPlay(superPlayerView, videoModel, restart);
        }
    }

    private static void startPlay(@NonNull SuperPlayerView superPlayerView, @NonNull String fileId, boolean keepTime) {
        release(false);
        // Set after release and before play so the callback's file id comparison matches this
        // request.
        VIDEO_FILE_ID = fileId;
        SUPER_PLAYER_VIEW_REF = superPlayerView;
        play(superPlayerView, fileId, keepTime);
        if (NetworkUtils.isWifiConnected()) {
            netToast = true;
        } else if (netToast) {
            ToastUtils.showShort("正在使用流量,可在设置中关闭自动播放");
            netToast = false;
        }
    }

    public static void start(@NonNull SuperPlayerView superPlayerView, @NonNull String fileId, boolean restart, boolean show_2gMenu, boolean showMenu, int type) {
        if (superPlayerView == null) {
            return;
        }
        videoType = type;
        if (show_2gMenu) {
            startPlay(superPlayerView, fileId, restart);
        } else if (canPlay(new Runnable() {
            public void run() {
                startPlay(superPlayerView, fileId, restart);
            }
        })) {
            startPlay(superPlayerView, fileId, restart);
        } else if (showMenu && SpHelper.getInstance().getInt(PREFERENCES_KEY_AUTO_PLAY, 2).intValue() != 0) {
            startPlay(superPlayerView, fileId, restart);
        }
    }
}
