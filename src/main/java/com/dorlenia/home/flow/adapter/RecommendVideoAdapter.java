/*
 * Backs a RecyclerView of feed pages with a list of RespFeedRecommend owned by the adapter;
 * setData replaces it and addData appends to it. Each Holder wires its buttons, the banner's page
 * changes and the player's gestures once, in its constructor. Those callbacks fetch the current
 * item through feed() at tap time and pass it, with the binding position, to the
 * OnItemActionListener. bind chooses between the player and the picture banner and fills the
 * texts, while bindActions refreshes only the follow label, the counts and the dimming.
 */
package com.dorlenia.home.flow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.dorlenia.basebean.resp.RespPicture;
import com.dorlenia.home.R;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.player.libsuperplayer.PlayerGestureCallback;
import com.norberex.player.libsuperplayer.SuperPlayerView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen pages of the recommended video feed: a video (in the player) or a post's
 * pictures, with its author, texts and the praise, comment, coin and share counts. Taps go to the
 * page (OnItemActionListener); a double tap on a video praises it, or only plays the like
 * animation when it is praised already.
 */
public class RecommendVideoAdapter extends RecyclerView.Adapter<RecommendVideoAdapter.Holder> {
    private final Context context;
    private final OnItemActionListener listener;
    /**
     * When true, the praise, comment and share counts are drawn at 40% opacity; their click
     * listeners stay set.
     */
    private final boolean disableInteraction;
    /**
     * Owned by the adapter; the lists passed in are copied element by element into it, not kept.
     */
    private final List<RespFeedRecommend> data = new ArrayList<>();

    public RecommendVideoAdapter(Context context, OnItemActionListener listener, boolean disableInteraction) {
        this.context = context;
        this.listener = listener;
        this.disableInteraction = disableInteraction;
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it must also notify the adapter.
     */
    public List<RespFeedRecommend> getData() {
        return data;
    }

    /**
     * A null list empties the feed; either way every page is rebound.
     */
    public void setData(List<RespFeedRecommend> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<RespFeedRecommend> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The inserted range starts at the old size: with 10 pages and 5 new ones, positions 10 to
        // 14 are announced.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Every type inflates the same layout, but distinct types keep holders in separate recycle
        // pools, so a holder is only rebound to pages of its own view type.
        return data.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.home_item_recommend_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(data.get(position));
    }

    /** A payload (the page's "change") rebinds only the counts and follow state, so the player keeps playing. */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // The payload objects are not read; any non-empty list takes the partial path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindActions(data.get(position));
        }
    }

    /**
     * A missing count shows as "0" rather than "null".
     */
    private static String count(Integer n) {
        return n == null ? "0" : String.valueOf(n);
    }

    class Holder extends RecyclerView.ViewHolder {
        final SuperPlayerView player;
        final Banner<RespPicture, BannerImageAdapter<RespPicture>> banner;
        final FrameLayout likeLayout;
        final ImageView play;
        final ImageView avatar;
        final TextView nickname;
        final TextView follow;
        final TextView title;
        final TextView content;
        final TextView praise;
        final TextView comment;
        final TextView coin;
        final TextView share;

        Holder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.spv_play_view);
            banner = itemView.findViewById(R.id.banner_recommend_video);
            likeLayout = itemView.findViewById(R.id.fl_recommend_video_like);
            play = itemView.findViewById(R.id.iv_recommend_video_play);
            avatar = itemView.findViewById(R.id.iv_recommend_video_avatar);
            nickname = itemView.findViewById(R.id.tv_recommend_video_nickname);
            follow = itemView.findViewById(R.id.tv_recommend_video_follow);
            title = itemView.findViewById(R.id.tv_recommend_video_title);
            content = itemView.findViewById(R.id.tv_recommend_video_content);
            praise = itemView.findViewById(R.id.tv_tools_love_num);
            comment = itemView.findViewById(R.id.tv_tools_letter_num);
            coin = itemView.findViewById(R.id.tv_tools_coin);
            share = itemView.findViewById(R.id.tv_tools_share_num);
            // Listeners are set once per holder, not per bind. Each reads the page at tap time
            // through getBindingAdapterPosition, so a recycled holder reports the page it now
            // shows.
            itemView.findViewById(R.id.iv_recommend_video_close).setOnClickListener(v -> listener.onClose());
            // false marks a tap on the praise button; the double tap below passes true.
            praise.setOnClickListener(v -> listener.onPraiseClicked(getBindingAdapterPosition(), feed(), false, likeLayout));
            comment.setOnClickListener(v -> listener.onCommentListClicked(getBindingAdapterPosition(), feed()));
            itemView.findViewById(R.id.tv_recommend_video_input).setOnClickListener(v -> listener.onCommentClicked(getBindingAdapterPosition(), feed()));
            coin.setOnClickListener(v -> listener.onInsertCoinsClicked(getBindingAdapterPosition(), feed()));
            share.setOnClickListener(v -> listener.onShareClicked(getBindingAdapterPosition(), feed()));
            follow.setOnClickListener(v -> listener.onFollowClicked(getBindingAdapterPosition(), feed()));
            itemView.findViewById(R.id.iv_recommend_video_more).setOnClickListener(v -> listener.onMoreClicked(getBindingAdapterPosition(), feed()));
            player.setPlayerViewCallback(new Gestures());
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Reports the index of the picture now shown in the banner, not the feed
                    // position.
                    listener.onPicturePositionChanged(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        /**
         * Looks up the page currently bound to this holder in the adapter's list.
         */
        RespFeedRecommend feed() {
            return data.get(getBindingAdapterPosition());
        }

        void bind(RespFeedRecommend feed) {
            // A video page shows the player and the play icon and hides the banner; a picture page
            // does the reverse.
            boolean video = feed.isVideo();
            player.setVisibility(video ? View.VISIBLE : View.GONE);
            play.setVisibility(video ? View.VISIBLE : View.GONE);
            banner.setVisibility(video ? View.GONE : View.VISIBLE);
            if (!video) {
                // A new banner adapter is made on every bind of a picture page; a null picture
                // list becomes an empty one.
                banner.setAdapter(new BannerImageAdapter<RespPicture>(feed.getPicture() == null ? new ArrayList<>() : feed.getPicture()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, RespPicture picture, int position, int size) {
                        ImageLoaderHelper.normalImage(picture.getPic_url(), holder.imageView);
                    }
                });
            }
            // The author name and avatar are set only when the page has a user.
            if (feed.getUser() != null) {
                nickname.setText(feed.getUser().getNickname());
                ImageLoaderHelper.circlePhoto(feed.getUser().getProfile_image(), avatar);
            }
            title.setText(feed.getTitle());
            // Title and content are hidden when null or empty.
            title.setVisibility(TextUtils.isEmpty(feed.getTitle()) ? View.GONE : View.VISIBLE);
            content.setText(feed.getContent());
            content.setVisibility(TextUtils.isEmpty(feed.getContent()) ? View.GONE : View.VISIBLE);
            // Counts and follow state come last, through the same method the payload path uses.
            bindActions(feed);
        }

        void bindActions(RespFeedRecommend feed) {
            // The follow label reflects isIs_fans: the following text when true, the follow text
            // otherwise.
            follow.setText(feed.isIs_fans() ? R.string.home_video_feed_following : R.string.home_video_feed_follow);
            praise.setText(count(feed.getPraise_num()));
            // The praise icon sits above the count; getIs_praise of 1 picks ic_like, and any other
            // value picks ic_unlike.
            praise.setCompoundDrawablesWithIntrinsicBounds(0, feed.getIs_praise() == 1 ? R.drawable.ic_like : R.drawable.ic_unlike, 0, 0);
            comment.setText(count(feed.getComments_num()));
            // Zero or no shares shows the common_share label instead of a number: 0 gives that
            // text, 7 gives "7".
            share.setText(feed.getShare_num() == null || feed.getShare_num() == 0
                    ? context.getString(R.string.common_share) : String.valueOf(feed.getShare_num()));
            // The coin total is shown as the string coin_data holds; without coin_data it is "0".
            coin.setText(feed.getCoin_data() == null ? "0" : feed.getCoin_data().getCoin_total());
            // Coin and follow keep full opacity; only praise, comment and share are dimmed.
            float alpha = disableInteraction ? 0.4f : 1f;
            praise.setAlpha(alpha);
            comment.setAlpha(alpha);
            share.setAlpha(alpha);
        }

        /** The player's full-screen switch and double tap; the rest of its reports are not used here. */
        class Gestures implements PlayerGestureCallback {
            @Override
            public void onScreenModeChanged(boolean isFullScreen) {
                listener.setFullScreenMode(isFullScreen);
            }

            @Override
            public void doubleClick() {
                // When already praised, only loadCoverLayout is called on likeLayout. Otherwise
                // the double tap counts as a praise with praiseLayout true.
                if (feed().getIs_praise() == 1) {
                    listener.loadCoverLayout(likeLayout);
                } else {
                    listener.onPraiseClicked(getBindingAdapterPosition(), feed(), true, likeLayout);
                }
            }

            @Override
            public void onPlayerReady() {
            }

            @Override
            public void onPlayerPause() {
            }

            @Override
            public void onPlayerError() {
            }

            @Override
            public void onPlayComplete() {
            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onLoading(boolean isShow) {
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onNetworkChange() {
            }

            @Override
            public void onSingleTap() {
            }

            @Override
            public boolean onTouchIntercept() {
                return false;
            }

            @Override
            public void onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY) {
            }
        }
    }

    /** What a page's taps ask of the screen. */
    public interface OnItemActionListener {
        /**
         * praiseLayout is true for a double tap on the player and false for the praise button;
         * layout is the page's like overlay.
         */
        void onPraiseClicked(int position, RespFeedRecommend feed, boolean praiseLayout, FrameLayout layout);

        void onCommentClicked(int position, RespFeedRecommend feed);

        void onCommentListClicked(int position, RespFeedRecommend feed);

        void onClose();

        void onFollowClicked(int position, RespFeedRecommend feed);

        void onInsertCoinsClicked(int position, RespFeedRecommend feed);

        void onShareClicked(int position, RespFeedRecommend feed);

        void onPicturePositionChanged(int position);

        void onMoreClicked(int position, RespFeedRecommend feed);

        /**
         * Called on a double tap when the page is already praised, with the same like overlay.
         */
        void loadCoverLayout(FrameLayout layout);

        /**
         * Forwarded from the player's full-screen switch.
         */
        void setFullScreenMode(boolean fullMode);
    }
}
