/*
 * Declares the callbacks a feed row needs from its page: lifecycle, player control, and handlers
 * for follow, join, comment, praise, vote, coin and share taps. Row holders such as
 * FollowViewHolder and GroupViewHolder receive it in their constructors and call it when a button
 * is tapped.
 */
package com.dorlenia.home.flow.listener;

import androidx.lifecycle.LifecycleOwner;

import com.dorlenia.basebean.resp.RespFocusFlow;
import com.dorlenia.basebean.resp.RespPlayOption;
import com.dorlenia.basebean.resp.RespRecommendGroup;
import com.dorlenia.basebean.resp.RespRecommendUser;
import com.norberex.player.libsuperplayer.SuperPlayerView;

/**
 * The feed page as its adapter sees it: which feed it is, its video player, and the rows' actions.
 */
public interface EmptyStateView {
    LifecycleOwner getLifecycle2();

    int getFocusFrom();

    void pauseVideoPlayer(int position, SuperPlayerView spvPlayView, RespPlayOption option);

    void playVideo(int position, SuperPlayerView spvPlayView, RespPlayOption playOption, boolean isResume, int type);

    void showPlayIcon(int position);

    /**
     * relatedPosition is the feed row and position the item inside its horizontal strip, as
     * FollowViewHolder passes them.
     */
    void onFollowClick(int relatedPosition, int position, RespRecommendUser item);

    void onJoinGroupClick(int relatedPosition, int position, RespRecommendGroup item);

    void onCommentClick(RespFocusFlow item);

    void onPraiseClick(int position, RespFocusFlow item);

    void onVoteCommentClick(int position, RespFocusFlow item);

    void onCoinClick(int position, RespFocusFlow item);

    void onShareClick(int position, RespFocusFlow item);

    String getProductId();

    String getHengPingId();
}
