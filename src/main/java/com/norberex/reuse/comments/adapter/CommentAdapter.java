/*
 * Feeds a RecyclerView with an optional header row, one row per RespCommentInfo, and a footer row
 * whose text follows endStatus; the header holds a sort label and an advertisement banner. setData
 * fills the backing list, getItemViewType and getItemCount map adapter positions onto it (shifted
 * by one when showTop is true), and onCreateViewHolder and onBindViewHolder send each row to
 * MyHolder, TopHolder or EndHolder. Comment rows report taps and long presses through
 * OnTabClickListener and OnItemLongClickListener, the footer through OnEndClickListener and the
 * header through OnTopItemListener. The header and footer state (showTop, sortType, advertiseBean,
 * endStatus) lives in adapter fields that the holders read when they are bound, so a change shows
 * only once the affected row is rebound.
 */
package com.norberex.reuse.comments.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.preview.bean.ImageInfo;
import com.norberex.reuse.R;
import com.norberex.reuse.databinding.CommonCommentItemBinding;
import com.norberex.reuse.databinding.CommonItemCommentsEndBinding;
import com.norberex.reuse.databinding.CommonItemCommentsTopBinding;
import com.norberex.reuse.databinding.CommonLayoutCommentAdvBinding;
import com.norberex.reuse.databinding.CommonLayoutCommentVoteBinding;
import com.norberex.reuse.view.adapter.gridpicture.GridPictureAdapter;
import com.dorlenia.basebean.resp.RespAdvertiseBean;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.basebean.resp.RespCommentReply;
import com.dorlenia.basebean.resp.RespPicture;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.common.decoration.CommentItemDecoration;

import com.norberex.basecore.util.DrawableUtils;

import io.reactivex.functions.Consumer;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ContentFormatter;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Backing list owned by the adapter; setData replaces its contents, not the reference, so the
     * list returned by getData stays the same object across updates.
     */
    private final List<RespCommentInfo> commentBeans = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Callback given to the constructor; every comment-row click goes through it, and each use
     * checks it for null first.
     */
    private OnTabClickListener mOnTabClickListener;
    /**
     * Optional long-press callback; while it is null, long presses on the text, row container and
     * content area return false, so the press is not consumed.
     */
    private OnItemLongClickListener mOnTabLongClickListener;
    private OnEndClickListener onEndClickListener;
    private CommentItemDecoration itemDecoration;

    /**
     * Footer states. Only END_STATUS_FOLD and END_STATUS_NO_MORE show footer text; END_STATUS_NEXT
     * and END_STATUS_UNFOLD_NEXT fall into EndHolder's default branch, which hides it.
     */
    public static final int END_STATUS_NEXT = 0;
    public static final int END_STATUS_FOLD = 1;
    public static final int END_STATUS_UNFOLD_NEXT = 2;
    public static final int END_STATUS_NO_MORE = 3;
    /**
     * Label for the header's sort view; a null or empty value leaves the view's existing text in
     * place.
     */
    private String sortType;
    private int endStatus = END_STATUS_NEXT;
    /**
     * When true, adapter position 0 is the header, and every comment index sits one position
     * later.
     */
    private boolean showTop = false;
    /**
     * Banner data for the header; a null bean or an empty title hides the banner.
     */
    private RespAdvertiseBean advertiseBean;
    private OnTopItemListener onTopItemListener;

    /**
     * The context is kept for decorations, drawables, reply adapters and the image previewer, and
     * the tap listener is fixed for the adapter's lifetime.
     */
    public CommentAdapter(Context context, OnTabClickListener onTabClickListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mOnTabClickListener = onTabClickListener;
    }

    public void setShowTop(boolean showTop) {
        // No notify call is made here, so the changed position layout takes effect only on the
        // next full refresh, such as setData.
        this.showTop = showTop;
    }

    public void setAdvertiseBean(RespAdvertiseBean advertiseBean) {
        this.advertiseBean = advertiseBean;
        // The header is at adapter position 0, so rebinding that position redraws the banner; when
        // showTop is false, position 0 is the first comment instead.
        notifyItemChanged(0);
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
        // Rebinds position 0 so that TopHolder picks up the new label.
        notifyItemChanged(0);
    }

    /**
     * Replaces the list contents; null or empty input leaves the list empty. With showTop that
     * gives a single header row, and without it an empty list. The full notify rebinds every row,
     * including the header and footer.
     */
    public void setData(List<RespCommentInfo> data) {
        commentBeans.clear();
        if (data != null && data.size() > 0)
            commentBeans.addAll(data);
        itemDecoration = new CommentItemDecoration(mContext);
        notifyDataSetChanged();
    }

    public List<RespCommentInfo> getData() {
        return commentBeans;
    }

    public int getEndStatus() {
        return endStatus;
    }

    /*控制尾部条目的显示状态*/
    public void setEndStatus(int endStatus) {
        // Only stores the state. The footer text follows it when the footer row is next bound, for
        // example after a notify call.
        this.endStatus = endStatus;
    }

    // 2：顶部条目，1：尾部条目，0：评论条目
    @Override
    public int getItemViewType(int position) {
        // With showTop and 3 comments, getItemCount is 5: position 0 is the header (2), positions
        // 1 to 3 are comments (0), and position 4, which is size + 1, is the footer (1). Without
        // showTop and with 3 comments, positions 0 to 2 are comments and position 3 is the footer.
        if (showTop) {
            if (position == 0) {
                return 2;
            } else if (commentBeans.size() > 0 && commentBeans.size() + 1 == position) {
                return 1;
            }
        } else {
            if (commentBeans.size() > 0 && position == commentBeans.size()) {
                return 1;
            }
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        // The counts match getItemViewType. With the header, an empty list still gives the lone
        // header row, and otherwise there are comments plus header plus footer; without the
        // header, an empty list shows nothing and a non-empty one adds only the footer.
        if (showTop) {
            return commentBeans == null || commentBeans.size() == 0 ? 1 : commentBeans.size() + 2;
        } else {
            return commentBeans == null || commentBeans.size() == 0 ? 0 : commentBeans.size() + 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 are the footer and header values returned by getItemViewType; any other
        // type becomes a comment row.
        if (viewType == 1) {
            return new EndHolder(CommonItemCommentsEndBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == 2) {
            return new TopHolder(CommonItemCommentsTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new MyHolder(CommonCommentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            if (showTop) {
                // Turns the adapter position into a list index by removing the header slot; for
                // example, adapter position 1 becomes index 0.
                position--;
            }
            // After the shift, a negative index cannot address the list, so binding stops here.
            if (position < 0)
                return;
            RespCommentInfo bean = getData().get(position);
            // A null list entry leaves the recycled holder showing whatever it was last bound to.
            if (bean == null) {
                return;
            }
            // Every callback from this row receives the list index passed here, not the adapter
            // position.
            myHolder.onBind(position, bean);
        } else if (holder instanceof EndHolder) {
            ((EndHolder) holder).onBind(position);
        } else if (holder instanceof TopHolder) {
            ((TopHolder) holder).onBind(position, advertiseBean);
        }
    }

    /**
     * Bindings for one comment row. The picture grid gets its decoration once in the constructor,
     * because RecyclerView stacks a new decoration on each addItemDecoration call.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private CommonCommentItemBinding vb;
        private CommonLayoutCommentVoteBinding voteBinding;

        public MyHolder(CommonCommentItemBinding vb) {
            super(vb.getRoot());
            this.vb = vb;
            voteBinding = vb.includeBaseVote;
            vb.nineGridRv.addItemDecoration(new CommentItemDecoration(mContext));
        }

        /**
         * Rewrites every view of the row from commentBean and registers all listeners again. Each
         * listener captures the position and comment from this bind.
         */
        private void onBind(int position, RespCommentInfo commentBean) {
            if (commentBean == null) {
                return;
            }
            ArrayList<RespCommentReply> comment = commentBean.getComment();
            // A reply adapter is created on every bind; any tap it reports becomes
            // onInnerItemClickListener with this row's index and comment.
            CommentReplyAdapter adapter = new CommentReplyAdapter(mContext, new CommentReplyAdapter.OnTabClickListener() {
                @Override
                public void onTabClickListener() {
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onInnerItemClickListener(position, commentBean);
                    }
                }
            });
            // When the comment has pictures, a new GridPictureAdapter is attached and filled;
            // otherwise the grid is hidden.
            if (commentBean.getPicture() != null && commentBean.getPicture().size() > 0) {
                vb.nineGridRv.setVisibility(View.VISIBLE);
                GridPictureAdapter pictureAdapter = new GridPictureAdapter(0);
                vb.nineGridRv.setAdapter(pictureAdapter);
                vb.nineGridRv.setPictures(9);
                pictureAdapter.setData(commentBean.getPicture());
                pictureAdapter.setItemClickListener(new GridPictureAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, RespPicture picture) {
                        // One ImageInfo per picture keeps indexes in line with the grid, so a
                        // picture with no URL still gets an entry with empty URLs. For example,
                        // with three pictures where the second lacks a URL, tapping the third
                        // still opens preview index 2.
                        List<ImageInfo> imageInfos = new ArrayList<>();
                        ArrayList<RespPicture> pic_list = commentBean.getPicture();
                        for (int i = 0, size = pic_list.size(); i < size; i++) {
                            ImageInfo info = new ImageInfo();
                            if (!TextUtils.isEmpty(pic_list.get(i).getPic_url())) {
                                // The thumbnail uses the URL returned by
                                // ImageLoaderHelper.watermarkUrl, while the origin keeps the raw
                                // URL.
                                info.setThumbnailUrl(ImageLoaderHelper.watermarkUrl(pic_list.get(i).getPic_url()));
                                info.setOriginUrl(pic_list.get(i).getPic_url());
                            } else {
                                info.setThumbnailUrl("");
                                info.setOriginUrl("");
                            }
                            imageInfos.add(info);
                        }
                        ImagePreviewManager.getInstance().show(mContext, position, imageInfos);
                    }
                });
            } else {
                vb.nineGridRv.setVisibility(View.GONE);
            }

            // The reply block shows only for a non-null, non-empty reply list. The view-more link
            // appears only with more than two replies, with the count put into the string; for
            // example, 5 replies show the link with 5.
            if (comment != null) {
                vb.llComment.setVisibility(View.VISIBLE);
                if (comment.size() > 0) {
                    vb.llComment.setVisibility(View.VISIBLE);
                    if (comment.size() > 2) {
                        vb.tvLookMore.setText(ResourceUtils.getString(R.string.view_comments, comment.size()));
                        vb.tvLookMore.setVisibility(View.VISIBLE);
                    } else {
                        vb.tvLookMore.setVisibility(View.GONE);
                    }
                    // The layout manager refuses vertical scrolling and nested scrolling is off,
                    // so the inner reply list never scrolls by itself and drag gestures go to the
                    // outer list.
                    LinearLayoutManager layout = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    vb.replyCommentRec.setLayoutManager(layout);
                    vb.replyCommentRec.setNestedScrollingEnabled(false);
                    vb.replyCommentRec.setAdapter(adapter);
                    adapter.setData(true, comment);
                } else {
                    vb.llComment.setVisibility(View.GONE);
                }
            } else {
                vb.llComment.setVisibility(View.GONE);
            }
            ImageLoaderHelper.circlePhoto(commentBean.getUser_avatar(), vb.ivPhoto, null, true);
            vb.tvNickName.setText(commentBean.getUser_nickname());
            // Empty content hides the text view. Otherwise the content is passed through
            // ContentFormatter.format and set through a SpannableStringBuilder.
            if (TextUtils.isEmpty(commentBean.getContent())) {
                vb.tvComment.setVisibility(View.GONE);
            } else {
                vb.tvComment.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                CharSequence content = ContentFormatter.format(commentBean.getContent(), 3);
                builder.append(content);
                vb.tvComment.setText(builder);
            }
            // The author-like and author-comment tags show only when their flags equal 1; any
            // other value hides them.
            vb.authorLike.setVisibility(commentBean.getIs_author_support() == 1 ? View.VISIBLE : View.GONE);
            ImageLoaderHelper.squareImage(commentBean.getAmuse_icon(), vb.tagHot, false);
            // The hot tag uses INVISIBLE rather than GONE, so its space stays reserved when there
            // is no icon.
            vb.tagHot.setVisibility(TextUtils.isEmpty(commentBean.getAmuse_icon()) ? View.INVISIBLE : View.VISIBLE);
            vb.tagAuthor.setVisibility(commentBean.getIs_author_comment() == 1 ? View.VISIBLE : View.GONE);
            // User type "2" shows the office label. Type "4" puts the creation badge in tagVip;
            // for other types, tagVip shows the yellow badge only when has_product is 1 and is
            // hidden otherwise.
            vb.tagLabel.setVisibility(TextUtils.equals("2", commentBean.getUser_type()) ? View.VISIBLE : View.GONE);
            vb.tagLabel.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_office));
            if (TextUtils.equals("4", commentBean.getUser_type())) {
                vb.tagVip.setVisibility(View.VISIBLE);
                vb.tagVip.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
            } else {
                if (commentBean.getHas_product() == 1) {
                    vb.tagVip.setVisibility(View.VISIBLE);
                    vb.tagVip.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_yellow_v));
                } else {
                    vb.tagVip.setVisibility(View.GONE);
                }
            }
            // The medal shows only when a medal object exists and its first cover is non-empty.
            if (commentBean.getShow_medal() != null) {
                if (!TextUtils.isEmpty(commentBean.getShow_medal().getCover_1())) {
                    vb.ivMedal.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.normalImage(commentBean.getShow_medal().getCover_1(), vb.ivMedal);
                } else {
                    vb.ivMedal.setVisibility(View.GONE);
                }
            } else {
                vb.ivMedal.setVisibility(View.GONE);
            }

            // A praise count of exactly "0" is shown as empty text; any other string is passed
            // through unchanged.
            vb.ivLoveNum.setText(TextUtils.equals("0", commentBean.getPraise_num()) ? "" : commentBean.getPraise_num());
            // The info line always starts with the creation time as yyyy-MM-dd HH:mm, then adds
            // the location (after the come_from_location string) and the terminal when present, in
            // that order. With only a terminal it reads "time · terminal".
            if (!TextUtils.isEmpty(commentBean.getLocation()) && !TextUtils.isEmpty(commentBean.getTerminal())) {
                vb.commentInfo.setText(String.format("%s · %s%s · %s", DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"),
                        ResourceUtils.getString(R.string.come_from_location), commentBean.getLocation(), commentBean.getTerminal()));
            } else if (!TextUtils.isEmpty(commentBean.getTerminal())) {
                vb.commentInfo.setText(String.format("%s · %s", DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"),
                        commentBean.getTerminal()));
            } else if (!TextUtils.isEmpty(commentBean.getLocation())) {
                vb.commentInfo.setText(String.format("%s · %s%s", DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"),
                        ResourceUtils.getString(R.string.come_from_location), commentBean.getLocation()));
            } else {
                vb.commentInfo.setText(DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"));
            }
            // The vote block appears only when vote_num_str is non-empty, with that text formatted
            // into i_choose_vote.
            if (TextUtils.isEmpty(commentBean.getVote_num_str())) {
                vb.flVote.setVisibility(View.GONE);
            } else {
                vb.flVote.setVisibility(View.VISIBLE);
                voteBinding.tvCommentVote.setText(ResourceUtils.getString(R.string.i_choose_vote, commentBean.getVote_num_str()));
            }
            // Praise status 1 shows the liked icon; any other value shows the unliked one.
            if (1 == commentBean.getComment_praise_status()) {
                vb.ivLove.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_like));
            } else {
                vb.ivLove.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_unlike));
            }
            vb.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection start and end are both -1 only when no text is selected, so a tap
                    // made while text is selected does not fire onOutTextClickListener.
                    if (mOnTabClickListener != null && vb.tvComment.getSelectionStart() == -1 && vb.tvComment.getSelectionEnd() == -1) {
                        mOnTabClickListener.onOutTextClickListener(position, commentBean);
                    }
                }
            });
            // Long presses on the text, the row container and the content area all go to the same
            // callback, and its return value decides whether the press is consumed.
            vb.tvComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnTabLongClickListener != null) {
                        return mOnTabLongClickListener.onClick(position, commentBean);
                    }
                    return false;
                }
            });
            // LinkMovementMethod makes links inside the formatted content respond to taps.
            vb.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            // Each RxView click stream keeps only the first click per second, so quick double taps
            // send onOutItemClickListener once.
            RxView.clicks(vb.tvLookMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ResponseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onOutItemClickListener(position, commentBean);
                    }
                }
            });
            // Avatar taps open the user's home page unless anonymity is 1. They report
            // onOutClickPhotoListener in every case, anonymous comments included.
            vb.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentBean.getAnonymity() != 1) {
                        goUser(commentBean.getFrom_uid());
                    }
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onOutClickPhotoListener(position, commentBean);
                    }
                }
            });
            // Nickname taps apply the same anonymity check but only navigate; no callback is sent.
            vb.tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentBean.getAnonymity() != 1) {
                        goUser(commentBean.getFrom_uid());
                    }
                }
            });
            // Taps on the row container and on the content area both report
            // onOutItemClickListener, the same event the view-more link sends.
            RxView.clicks(vb.rl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ResponseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onOutItemClickListener(position, commentBean);
                    }
                }
            });

            vb.rl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnTabLongClickListener != null) {
                        return mOnTabLongClickListener.onClick(position, commentBean);
                    }
                    return false;
                }
            });

            RxView.clicks(vb.contentL).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ResponseObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onOutItemClickListener(position, commentBean);
                    }
                }
            });

            vb.contentL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnTabLongClickListener != null) {
                        return mOnTabLongClickListener.onClick(position, commentBean);
                    }
                    return false;
                }
            });
            vb.ivLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onOutLoveClickListener(position, commentBean);
                    }
                }
            });
            // The grid reports an item click on ACTION_UP but returns false, so the grid and its
            // picture click handling still receive the touch.
            vb.nineGridRv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (mOnTabClickListener != null) {
                            mOnTabClickListener.onOutItemClickListener(position, commentBean);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Footer row; its text and whether it reacts to taps depend on the adapter-wide endStatus,
     * read at bind time and read again at click time.
     */
    public class EndHolder extends RecyclerView.ViewHolder {
        private CommonItemCommentsEndBinding vb;

        public EndHolder(@NonNull CommonItemCommentsEndBinding vb) {
            super(vb.getRoot());
            this.vb = vb;
        }

        public void onBind(int position) {
            // NEXT, UNFOLD_NEXT and any unknown value hide the footer text.
            switch (endStatus) {
                default:
                    vb.theEnd.setVisibility(View.GONE);
                    break;
                case END_STATUS_FOLD:
                    vb.theEnd.setVisibility(View.VISIBLE);
                    vb.theEnd.setText(ResourceUtils.getString(R.string.below_are_more_folded_comments));
                    break;
                case END_STATUS_NO_MORE:
                    vb.theEnd.setVisibility(View.VISIBLE);
                    vb.theEnd.setText(ResourceUtils.getString(R.string.i_also_have_a_bottom_line));
                    break;
            }
            vb.theEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback fires only if the status is still FOLD and the shown text
                    // matches the folded-comments string, so a footer bound under another status
                    // does nothing. The position passed is the raw adapter position, not a list
                    // index.
                    if (endStatus == END_STATUS_FOLD &&
                            TextUtils.equals(ResourceUtils.getString(R.string.below_are_more_folded_comments),
                                    vb.theEnd.getText().toString()) &&
                            onEndClickListener != null) {
                        onEndClickListener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Header row with the sort label and the optional advertisement banner from the included
     * layout.
     */
    public class TopHolder extends RecyclerView.ViewHolder {
        private CommonItemCommentsTopBinding vb;
        private CommonLayoutCommentAdvBinding advBinding;

        public TopHolder(@NonNull CommonItemCommentsTopBinding vb) {
            super(vb.getRoot());
            this.vb = vb;
            this.advBinding = vb.includeBaseAdv;
        }

        public void onBind(int position, RespAdvertiseBean respAdvertiseBean) {
            // An empty sortType leaves the label unchanged rather than clearing it.
            if (!TextUtils.isEmpty(sortType)) {
                vb.tvSortType.setText(sortType);
            }

            // The banner shows only with a non-null bean and a non-empty title.
            if (respAdvertiseBean == null || TextUtils.isEmpty(respAdvertiseBean.getTitle())) {
                advBinding.llCommentAdv.setVisibility(View.GONE);
            } else {
                advBinding.llCommentAdv.setVisibility(View.VISIBLE);
                advBinding.tvCommentAdv.setText(respAdvertiseBean.getTitle());

                // The close button reports status 0 and a banner tap reports status 1. Both hide
                // the banner first, but only when an OnTopItemListener is set; without one the
                // banner stays and the tap does nothing.
                RxView.clicks(advBinding.ivAdvClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (onTopItemListener != null) {
                            advBinding.llCommentAdv.setVisibility(View.GONE);
                            onTopItemListener.onAdvResult(0, advBinding.llCommentAdv, respAdvertiseBean);
                        }
                    }
                });

                RxView.clicks(advBinding.llCommentAdv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (onTopItemListener != null) {
                            advBinding.llCommentAdv.setVisibility(View.GONE);
                            onTopItemListener.onAdvResult(1, advBinding.llCommentAdv, respAdvertiseBean);
                        }
                    }
                });
            }

            // Sort label taps pass the label view itself to showSort. The listener field is read
            // when the tap happens, so a listener set after binding still gets it.
            RxView.clicks(vb.tvSortType).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (onTopItemListener != null) {
                        onTopItemListener.showSort(vb.tvSortType);
                    }
                }
            });
        }
    }

    public void setOnEndClickListener(OnEndClickListener onEndClickListener) {
        this.onEndClickListener = onEndClickListener;
    }

    /**
     * 跳转到个人主页
     */
    private void goUser(String identity) {
        // Goes through ARouter to the user home route, passing the uid under key_person_uid and
        // the fixed value 1 under key_follow_source.
        ARouter.getInstance().build("/user/UserHomeActivity").withString("key_person_uid", identity).withInt("key_follow_source", 1).navigation();
    }

    /**
     * Comment-row events; each method receives the list index, with the header slot excluded, and
     * the comment at that index.
     */
    public interface OnTabClickListener {
        void onInnerItemClickListener(int position, RespCommentInfo bean);

        void onOutClickPhotoListener(int position, RespCommentInfo bean);

        void onOutTextClickListener(int position, RespCommentInfo bean);

        void onOutLoveClickListener(int position, RespCommentInfo bean);

        void onOutItemClickListener(int position, RespCommentInfo bean);

    }

    /**
     * Returning true consumes the long press; returning false lets the view's default handling
     * continue.
     */
    public interface OnItemLongClickListener {
        boolean onClick(int position, RespCommentInfo bean);

    }

    /**
     * Receives the footer's adapter position when the folded-comments footer is tapped.
     */
    public interface OnEndClickListener {
        void onClick(int position);
    }

    /**
     * showSort gets the sort label view. onAdvResult gets 0 for the close button or 1 for a banner
     * tap, plus the already hidden banner view and the bean.
     */
    public interface OnTopItemListener {
        void showSort(TextView tvSort);

        void onAdvResult(int status, View view, RespAdvertiseBean respAdvertiseBean);
    }

    /**
     * The header listeners read this field when a tap happens, not when the row is bound.
     */
    public void setOnTopItemListener(OnTopItemListener onTopItemListener) {
        this.onTopItemListener = onTopItemListener;
    }

    /**
     * Can be set at any time, since the long-press handlers read the field on each press.
     */
    public void setmOnTabLongClickListener(OnItemLongClickListener mOnTabLongClickListener) {
        this.mOnTabLongClickListener = mOnTabLongClickListener;
    }
}
