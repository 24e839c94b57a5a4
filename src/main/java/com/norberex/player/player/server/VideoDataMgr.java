package com.norberex.player.player.server;

/**
 * Holds the listener told when a list of video infos arrives; a page clears it as it closes.
 */
public final class VideoDataMgr {
    private static final VideoDataMgr INSTANCE = new VideoDataMgr();

    public interface GetVideoInfoListListener {
        void onGetVideoInfoList(java.util.List<?> infos);
    }

    private GetVideoInfoListListener getVideoInfoListListener;

    private VideoDataMgr() {
    }

    public static VideoDataMgr getInstance() {
        return INSTANCE;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        getVideoInfoListListener = listener;
    }
}
