/*
 * Shows one top-level comment as a header in a bottom sheet, with its replies listed below, and
 * lets the user like, sort, reply to and delete them. The constructors build two presenters:
 * listPresenter loads replies and toggles likes, and upPresenter posts new replies. Replies arrive
 * through listCallback into commentBeans, the list the adapter, showPraise and the delete popup
 * all index by position. Posting goes through a CustomKeyBoardDialog built in showDialog. A
 * TYPE_COMMENTS_UP_SUCCESS event on the event bus then reloads the list with the current sort
 * type. initView must run before initListener, because the listeners use the adapter and sort
 * window that initView creates.
 */
package com.norberex.reuse.comments.ui.detail;

import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.preview.bean.ImageInfo;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.adapter.CommentChildAdapter;
import com.norberex.reuse.comments.contracts.CommentListContracts;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.presenter.CommentListPresenter;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.keyboard.bean.IContentKeyBoardBean;
import com.norberex.reuse.comments.widget.popwindow.CommentsSetPopWindows;
import com.norberex.reuse.comments.widget.popwindow.CommentsSortWindow;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.callback.CommentsChildCallback;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.ui.RemindDialog;
import com.norberex.reuse.view.adapter.gridpicture.GridPictureAdapter;
import com.norberex.reuse.view.adapter.gridpicture.GridPictureRecyclerView;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.basebean.resp.RespCommentReply;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.basebean.resp.RespContentVoteOption;
import com.dorlenia.basebean.resp.RespPicture;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.widget.VoteView;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.common.decoration.CommentItemDecoration;

import com.norberex.basecore.util.DrawableUtils;

import org.greenrobot.eventbus.Subscribe;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ContentFormatter;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.common.user.UserManager;

// 展示子评论的dialog
public class CommentsChildDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener
        , CommentsUpContracts.IView, CommentListContracts.IView {
    ImageView ivPhoto, tagHot, ivLove, tagVip, tagLabel, ivMedal, back;
    TextView tvNickName, commentInfo, tvComment, ivLoveNum, tagAuthor, authorLike, count, sort_tv, tv_sort_type;
    LinearLayout llComment, commentL;
    RecyclerView child_rv;
    GridPictureRecyclerView nineGridRv;
    VoteView vv_vote;
    NestedScrollView scroll_view;

    /**
     * Posts replies for this content; it is created in the constructor, and its stored draft is
     * reloaded into each new keyboard dialog.
     */
    private CommentsUpPresenter upPresenter;

    /**
     * Holds the most recently opened input dialog; onStart and onEvent check it for null to decide
     * whether an input is open.
     */
    private CustomKeyBoardDialog customKeyBoardDialog;
    // type:0-按热度(默认) 1-按时间
    int type = 0;
    private CommentsSortWindow sortWindow;
    /**
     * Content id: passed to both presenters and compared with the content id of a published
     * comment in onEvent.
     */
    String cid = "";
    private CommentListPresenter listPresenter;
    /**
     * Numeric id of the header comment; it is used as the parent id when replying from the bottom
     * bar or on auto-open.
     */
    int comment_id = 0;
    // 是否最大高度弹窗
    boolean isMaxHeight;
    // 评论来源
    int commentType = 0;
    /**
     * Built in a field initializer, so ResourceUtils must be able to return strings when the
     * dialog is constructed; these are the labels handed to the sort window.
     */
    String[] sortType = {ResourceUtils.getString(R.string.by_heat), ResourceUtils.getString(R.string.by_time)};

    /**
     * Integer.parseInt throws NumberFormatException if the comment id is not numeric. commentType
     * is still 0 here, so listPresenter is built with source 0; the constructor that takes a
     * source corrects it afterwards with setFrom_type.
     */
    public CommentsChildDialog(String cid, RespCommentInfo respCommentInfo, boolean isMaxHeight) {
        comment_id = Integer.parseInt(respCommentInfo.getId());
        this.isMaxHeight = isMaxHeight;
        this.commentBean = respCommentInfo;
        this.cid = cid;
        upPresenter = new CommentsUpPresenter(cid);
        attachPresenter(upPresenter, this);
        listPresenter = new CommentListPresenter(commentType, cid);
        attachPresenter(listPresenter, this);
        listPresenter.setComment_id(comment_id);
    }

    // 显示二级评论列表
    public CommentsChildDialog(RespCommentInfo respCommentInfo, String cid, boolean isMaxHeight, CommentsChildCallback commentsChildCallback) {
        // The comment's own content id becomes cid, and the cid argument becomes the product id on
        // upPresenter; setCid then writes the same content id back to upPresenter.
        this(respCommentInfo.getContent_id(), respCommentInfo
                , isMaxHeight);
        commentType = 0;
        this.commentsChildCallback = commentsChildCallback;
        if (upPresenter != null) {
            upPresenter.setCid(this.cid);
            upPresenter.setProductId(cid);
        }
    }

    // 显示二级评论列表，指定评论来源
    public CommentsChildDialog(RespCommentInfo respCommentInfo, String cid, int commentType, boolean isMaxHeight, CommentsChildCallback commentsChildCallback) {
        // Unlike the three-argument overload above, the cid argument here is used directly as the
        // content id.
        this(cid, respCommentInfo, isMaxHeight);
        this.commentType = commentType;
        this.commentsChildCallback = commentsChildCallback;
        if (listPresenter != null) {
            listPresenter.setFrom_type(commentType);
        }
    }

    // 显示二级评论列表，内容id取自评论
    public CommentsChildDialog(RespCommentInfo respCommentInfo, int commentType, boolean isMaxHeight, CommentsChildCallback commentsChildCallback) {
        // Example: a comment whose content id is "88" gives cid "88" for both the list presenter
        // and the upload presenter.
        this(respCommentInfo, respCommentInfo.getContent_id(), commentType, isMaxHeight, commentsChildCallback);
    }

    /**
     * Leaves cid empty, the header comment unset and both presenters null.
     */
    public CommentsChildDialog() {
    }

    private List<RespCommentReply> commentBeans;
    /**
     * Each successful load replaces the whole reply list rather than appending, so sorting and the
     * refresh after posting both show a fresh list.
     */
    CommentListContracts.CommentChildListCallback listCallback = new CommentListContracts.CommentChildListCallback() {
        @Override
        public void showList(ArrayList<RespCommentReply> data) {
            dismissLoading();
            // Praise updates and deletes index this list by adapter position, so it must stay in
            // the same order the adapter shows.
            commentBeans = data;
            showSecondComment();
        }

        @Override
        public void showError(String error) {
            dismissLoading();
        }
    };
    private RespCommentInfo commentBean;
    private CommentsChildCallback commentsChildCallback;
    private RemindDialog addRemindDialog;

    /**
     * The content id, not the comment id, goes into the event, and praiseType is always 37;
     * listeners tell actions apart by actionType.
     */
    private void sendEvent(int actionType) {
        PraiseEvent event = new PraiseEvent();
        event.praiseType = 37;
        event.contentId = String.valueOf(cid);
        event.actionType = actionType;
        EventBusHelper.getInstance().post(event);
    }

    private String fromUid;

    /**
     * An empty or unset value makes a bottom-bar reply target 0; a non-empty value must be numeric
     * or onClick throws when parsing it.
     */
    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    /**
     * Shows the poll only when it has at least one option. The display type is chosen from expiry,
     * whether the user has voted, and the single/multiple flag ("1" or "2").
     */
    private void setVoteView(RespContentVote voteData) {
        if (voteData != null && voteData.getVote_options() != null && voteData.getVote_options().size() > 0) {
            vv_vote.setVisibility(View.VISIBLE);
            List<VoteView.RadioVo> selectList = new ArrayList<>();
            for (RespContentVoteOption option : voteData.getVote_options()) {
                VoteView.RadioVo raidoVo = new VoteView.RadioVo();
                // Option ids must be numeric strings; an option with the vote flag 1 is drawn as
                // already chosen.
                raidoVo.id = Integer.parseInt(option.getId());
                raidoVo.value = option.getName();
                raidoVo.progress = option.getSingle_total_num();
                raidoVo.clicked = (option.getVote_flag() == 1)/*已经投票*/;
                selectList.add(raidoVo);
            }
            // Expiry is tested first, so an expired single-choice poll gets type 4 even if the
            // user voted. If no branch matches, for example is_single "3", setType is not called
            // and the view keeps its previous type.
            if (voteData.getIs_expire() == 1 && TextUtils.equals(voteData.getIs_single(), "1")) {
                // 已截止的单选
                vv_vote.setType(4);
            } else if (voteData.getIs_expire() == 1 && TextUtils.equals(voteData.getIs_single(), "2")) {
                // 已截止的多选
                vv_vote.setType(8);
            } else if (voteData.getIs_have_vote() == 1 && TextUtils.equals(voteData.getIs_single(), "1")) {
                // 已投票的单选
                vv_vote.setType(3);
            } else if (voteData.getIs_have_vote() == 0 && TextUtils.equals(voteData.getIs_single(), "1")) {
                // 未投票的单选
                vv_vote.setType(2);
            } else if (voteData.getIs_have_vote() == 1 && TextUtils.equals(voteData.getIs_single(), "2")) {
                // 已投票的多选
                vv_vote.setType(7);
            } else if (voteData.getIs_have_vote() == 0 && TextUtils.equals(voteData.getIs_single(), "2")) {
                // 未投票的多选
                vv_vote.setType(6);
            }
            vv_vote.setRadioList(selectList);
            vv_vote.setVote_id(voteData.getVote_id());
            vv_vote.setQuestionTxt(voteData.getVote_title());
            vv_vote.setDescriptionTxt(voteData.getVote_desc());
            vv_vote.setVoteDesc(voteData.getUser_vote_desc_item());
            vv_vote.setVoteNum(voteData.getVote_num());
        } else {
            vv_vote.setVisibility(View.GONE);
        }
    }

    /**
     * Reply with non-anonymous parent (anonymity 0).
     */
    private void showDialog(int id, String hintText, int comment_id) {
        showDialog(0, id, hintText, comment_id);
    }

    /**
     * position is -1 for the header comment and a reply index otherwise; showPraise flips the
     * local state, and only a praiseType of 0 is broadcast, with 0 as its action type.
     */
    CommentListContracts.CommentPraiseCallback praiseCallback = new CommentListContracts.CommentPraiseCallback() {
        @Override
        public void onResult(int position, int praiseType) {
            showPraise(position);
            if (praiseType == 0) {
                sendEvent(praiseType);
            }
        }
    };

    // 显示头部数据
    private void showFirstComment() {
        // Needs the header views already bound; initView calls it only when commentBean is set.
        ImageLoaderHelper.circlePhoto(
                commentBean.getUser_avatar()
                , ivPhoto, null, true);
        tvNickName.setText(commentBean.getUser_nickname());
        tvComment.setText(ContentFormatter.format(commentBean.getContent(), 3));
        authorLike.setVisibility(commentBean.getIs_author_support() == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the badge's space in the row when there is no icon.
        tagHot.setVisibility(TextUtils.isEmpty(commentBean.getAmuse_icon()) ? View.INVISIBLE : View.VISIBLE);
        ImageLoaderHelper.normalImage(commentBean.getAmuse_icon(), tagHot);
        tagAuthor.setVisibility(commentBean.getIs_author_comment() == 1 ? View.VISIBLE : View.GONE);
        ImageLoaderHelper.squareImage(commentBean.getAmuse_icon(), tagHot, false);
        ivLoveNum.setText(commentBean.getPraise_num());
        // Picks one of four info line formats. Example: location "X" and terminal "Y" give "date ·
        // <come_from_location>X · Y"; with neither, only the date "yyyy-MM-dd HH:mm" is shown.
        if (!TextUtils.isEmpty(commentBean.getLocation()) && !TextUtils.isEmpty(commentBean.getTerminal()))
            commentInfo.setText(String.format("%s · %s%s · %s",
                    DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"),
                    ResourceUtils.getString(R.string.come_from_location),
                    commentBean.getLocation(), commentBean.getTerminal()));
        else if (!TextUtils.isEmpty(commentBean.getTerminal()))
            commentInfo.setText(String.format("%s · %s",
                    DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"),
                    commentBean.getTerminal()));
        else if (!TextUtils.isEmpty(commentBean.getLocation()))
            commentInfo.setText(String.format("%s · %s%s",
                    DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"),
                    ResourceUtils.getString(R.string.come_from_location),
                    commentBean.getLocation()));
        else
            commentInfo.setText(DateFormatter.formatDate(commentBean.getCreatetime(), "yyyy-MM-dd HH:mm"));

        // User type "2" shows the office badge; type "4" below takes the VIP slot before the
        // has_product check, so a creator never shows the yellow V.
        tagLabel.setVisibility(TextUtils.equals("2", commentBean.getUser_type()) ? View.VISIBLE : View.GONE);
        tagLabel.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_office));
        if (TextUtils.equals("4", commentBean.getUser_type())) {  // 创作者标识
            tagVip.setVisibility(View.VISIBLE);
            tagVip.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_creation));
        } else if (commentBean.getHas_product() == 1) { // 黄V标识
            tagVip.setVisibility(View.VISIBLE);
            tagVip.setImageDrawable(DrawableUtils.getDrawable(mContext, R.drawable.ic_yellow_v));
        } else {
            tagVip.setVisibility(View.GONE);
        }
        // The medal is shown only when the medal object exists and its first cover URL is
        // non-empty.
        if (commentBean.getShow_medal() != null) {
            if (!TextUtils.isEmpty(commentBean.getShow_medal().getCover_1())) {
                ivMedal.setVisibility(View.VISIBLE);
                ImageLoaderHelper.normalImage(commentBean.getShow_medal().getCover_1(), ivMedal);
            } else {
                ivMedal.setVisibility(View.GONE);
            }
        } else {
            ivMedal.setVisibility(View.GONE);
        }
        if (1 == commentBean.getComment_praise_status()) {
            ivLove.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_like));
        } else {
            ivLove.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_unlike));
        }
        ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing -1 as the position routes the result in showPraise to the header
                // comment, not to a reply.
                listPresenter.praise(commentBean.getId(), commentBean.getComment_praise_status(), -1, praiseCallback);
            }
        });
        setVoteView(commentBean.getVote_data());
        GridPictureAdapter adapter = new GridPictureAdapter(0);
        nineGridRv.addItemDecoration(new CommentItemDecoration(getActivity()));
        nineGridRv.setAdapter(adapter);
        nineGridRv.setPictures(9);
        adapter.setData(commentBean.getPicture());
        adapter.setItemClickListener(new GridPictureAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, RespPicture respPicture) {
                //图片
                ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                // The preview list is built from every picture so the clicked position lines up. A
                // picture without a URL still adds an entry with empty strings, so the indices
                // stay aligned.
                ArrayList<RespPicture> list = commentBean.getPicture();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ImageInfo info = new ImageInfo();
                    if (!TextUtils.isEmpty(list.get(i).getPic_url())) {
                        info.setThumbnailUrl(ImageLoaderHelper.watermarkUrl(list.get(i).getPic_url()));
                        info.setOriginUrl(list.get(i).getPic_url());
                    } else {
                        info.setThumbnailUrl("");
                        info.setOriginUrl("");
                    }
                    imageInfoList.add(info);
                }
                ImagePreviewManager.getInstance().show(mContext, position, imageInfoList);
            }
        });
    }

    // 更新二级列表数据
    private void showSecondComment() {
        // The count shows the size of the loaded list, for example 12 replies gives "12".
        dismissLoading();
        childAdapter.setData(commentBeans);
        count.setText(String.valueOf(commentBeans.size()));
    }

    @Override
    public void changeTheme(boolean isNight) {
        // Only the liked state needs redrawing on night mode; the unliked icon is left as it is.
        if (isNight && commentBean != null && 1 == commentBean.getComment_praise_status()) {
            ivLove.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_like));
        }
    }

    @Override
    public void dismiss() {
        // Calls the superclass method, not this class's override, so the dismiss callback fires
        // once. Dismissing allowing state loss lets the back button close the sheet after the
        // activity has saved its state.
        super.dismissAllowingStateLoss();
        if (commentsChildCallback != null) {
            commentsChildCallback.dismissCallback();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (commentsChildCallback != null) {
            commentsChildCallback.dismissCallback();
        }
    }

    @Override
    public int getHeight() {
        // Full-height mode uses the real screen height minus the bars, for example 2400 - 80 - 120
        // = 2200 px. Otherwise the height is 75% of the display, for example 2340 × 0.75 = 1755
        // px.
        if (isMaxHeight) {
            Point defaultDisplay = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getRealSize(defaultDisplay);
            return defaultDisplay.y - StatusBarUtils.getStatusBarHeight(getContext()) - StatusBarUtils.getNavigationBarHeight(getContext());
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            return (int) (dm.heightPixels * 0.75);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_dialog_comment_child;
    }

    @Override
    public void initListener() {
        // Uses childAdapter and sortWindow, which initView creates, so initView must have run
        // first.
        back.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        commentL.setOnClickListener(this);
        sort_tv.setOnClickListener(this);
        tv_sort_type.setOnClickListener(this);
        childAdapter.setmOnTabLongClickListener(new CommentChildAdapter.OnItemLongClickListener() {
            @Override
            public boolean onClick(int position, RespCommentReply data) {
                // The reply id must be numeric; the popup receives the reply author's uid, its
                // content and its position.
                CommentsSetPopWindows setPopWindows = new CommentsSetPopWindows(getActivity(),
                        data.getFrom_uid(),
                        Integer.parseInt(data.getId()),
                        data.getContent(), position);
                setPopWindows.setDeleteListener(new CommentsSetPopWindows.DeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        // Removes the item by the same position from the backing list and the
                        // adapter, keeping the two aligned for later praise updates.
                        commentBeans.remove(position);
                        childAdapter.notifyItemRemoved(position);
                    }
                });
                setPopWindows.show();
                return false;
            }
        });

        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.d("scrollY:" + scrollY + "    child_rv.getTop:" + child_rv.getTop());
                // Example: with the list's top at 600 px, scrollY 300 shows tv_sort_type and
                // scrollY 700 shows sort_tv. The visibility checks avoid resetting views on every
                // scroll tick.
                if (scrollY < child_rv.getTop()) {
                    if (sort_tv.getVisibility() == View.VISIBLE) {
                        sort_tv.setVisibility(View.GONE);
                        tv_sort_type.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sort_tv.getVisibility() == View.GONE) {
                        sort_tv.setVisibility(View.VISIBLE);
                        tv_sort_type.setVisibility(View.GONE);
                    }
                }
            }
        });
        sortWindow.setListener(new CommentsSortWindow.OnClickSortItemListener() {
            @Override
            public void onClick(int flag, String sortName) {
                // Both labels are updated because either one may be the visible one. The list is
                // then reloaded from the start with the new sort type.
                sort_tv.setText(sortName);
                tv_sort_type.setText(sortName);
                type = flag;
                listPresenter.refreshChildList(type, listCallback);
            }
        });
    }

    @Override
    public void initView(View view) {
        // The request is sent before the adapter exists, while showSecondComment uses
        // childAdapter, so the result must be delivered after this method returns.
        listPresenter.refreshChildList(type, listCallback);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvNickName = view.findViewById(R.id.tv_nick_name);
        tagAuthor = view.findViewById(R.id.tag_author);
        commentInfo = view.findViewById(R.id.comment_info);
        ivLoveNum = view.findViewById(R.id.iv_love_num);
        tvComment = view.findViewById(R.id.tv_comment);
        authorLike = view.findViewById(R.id.author_like);
        llComment = view.findViewById(R.id.ll_comment);
        tagHot = view.findViewById(R.id.tag_hot);
        tagVip = view.findViewById(R.id.tag_vip);
        tagLabel = view.findViewById(R.id.tag_label);
        ivLove = view.findViewById(R.id.iv_love);
        nineGridRv = view.findViewById(R.id.nine_grid_rv);
        vv_vote = view.findViewById(R.id.vv_vote);
        ivMedal = view.findViewById(R.id.iv_medal);
        // The comment input row inside the header layout is hidden in this dialog.
        llComment.setVisibility(View.GONE);

        sort_tv = view.findViewById(R.id.sort_tv);
        tv_sort_type = view.findViewById(R.id.tv_sort_type);
        count = view.findViewById(R.id.count);
        back = view.findViewById(R.id.back);
        child_rv = view.findViewById(R.id.child_rv);
        commentL = view.findViewById(R.id.comment_l);
        scroll_view = view.findViewById(R.id.scroll_view);

        // The sort window is anchored to tv_sort_type, but onClick shows it beside whichever label
        // was tapped.
        sortWindow = new CommentsSortWindow(getActivity(), tv_sort_type, sortType);

        if (commentBean != null) {
            showFirstComment();
        }
        child_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A reply's text or row click opens a reply to that reply. Its anonymity, author uid
        // (which must be numeric) and nickname become the parent flag, target and hint.
        childAdapter = new CommentChildAdapter(getContext(), new CommentChildAdapter.OnTabClickListener() {
            @Override
            public void onLoveClickListener(int position, RespCommentReply data) {
                listPresenter.praise(data.getId(), data.getComment_praise_status(), position, praiseCallback);
            }

            @Override
            public void onOutClickPhotoListener(int position, RespCommentReply data) {
            }

            @Override
            public void onOutItemClickListener(int position, RespCommentReply data) {
                showDialog(data.getAnonymity(), Integer.parseInt(data.getFrom_uid()), data.getUser_nickname(), Integer.parseInt(data.getId()));
            }

            @Override
            public void onOutTextClickListener(int position, RespCommentReply data) {
                showDialog(data.getAnonymity(), Integer.parseInt(data.getFrom_uid()), data.getUser_nickname(), Integer.parseInt(data.getId()));
            }
        });
        child_rv.setAdapter(childAdapter);
    }

    @Override
    public boolean isEventBusEnable() {
        // Enables onEvent to receive the remind-person and publish-success messages.
        return true;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        if (commentsChildCallback != null) {
            commentsChildCallback.dismissCallback();
        }
    }

    @Override
    public void onClick(View v) {
        if (back == v) {
            dismiss();
        } else if (ivPhoto == v || tvNickName == v) {
            // 评论昵称和头像，跳转个人主页
            if (commentBean != null && commentBean.getAnonymity() != 1) {
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", commentBean.getFrom_uid())
                        .withInt("key_follow_source", 1)
                        .navigation();
            }
        } else if (commentL == v) {
            // Replies to the header comment with an empty hint, targeting fromUid when it is set
            // and 0 when it is not.
            showDialog(!TextUtils.isEmpty(fromUid) ? Integer.parseInt(fromUid) : 0, "", comment_id);
        } else if (sort_tv == v) {
            // The popup is not shown once the activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) return;
            // Shifted 16dp left and up by the status bar height relative to the anchor.
            sortWindow.showView(sort_tv,
                    -ResourceUtils.getDimension(R.dimen.dp_16),
                    -StatusBarUtils.getStatusBarHeight(getActivity()));
        } else if (tv_sort_type == v) {
            if (getActivity() == null || getActivity().isFinishing()) return;
            sortWindow.showView(tv_sort_type,
                    -ResourceUtils.getDimension(R.dimen.dp_16),
                    -StatusBarUtils.getStatusBarHeight(getActivity()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the lists, presenters and popups tied to this view. Each open dialog is
        // dismissed before its reference is cleared.
        listPresenter = null;
        if (commentBeans != null) {
            commentBeans.clear();
            commentBeans = null;
        }
        if (upPresenter != null) {
            upPresenter.detachView();
        }
        if (customKeyBoardDialog != null) {
            if (customKeyBoardDialog.isShowing())
                customKeyBoardDialog.dismiss();
            customKeyBoardDialog = null;
        }
        if (sortWindow != null) {
            sortWindow.dismiss();
            sortWindow = null;
        }
        // The remind dialog is only dismissed if it is attached; otherwise the reference is left
        // alone.
        if (addRemindDialog != null && addRemindDialog.isAdded()) {
            addRemindDialog.dismiss();
            addRemindDialog = null;
        }
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // A person picked in the remind dialog is inserted as a mention into the open input, and
        // the picker then closes. Nothing happens unless both dialogs exist.
        if (event.getData() instanceof RespPerson) {
            if (customKeyBoardDialog != null && addRemindDialog != null) {
                customKeyBoardDialog.setRemindsData((RespPerson) event.getData());
                addRemindDialog.dismissAllowingStateLoss();
            }
        } else if (event.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {
            dismissLoading();
            // The list is reloaded for source 3 regardless of content id; for other sources, only
            // when the published comment belongs to this content.
            RespPublishComment respPublishComment = (RespPublishComment) event.getData();
            if (respPublishComment != null
                    && (commentType == 3
                    || TextUtils.equals(String.valueOf(cid), respPublishComment.getContent_id()))) {
                listPresenter.refreshChildList(type, listCallback);
            }
        }
    }

    private CommentChildAdapter childAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Source 3 opens the input straight away. The null check stops a second input from opening
        // each time the dialog restarts, since showDialog sets the field.
        if (commentType == 3 && customKeyBoardDialog == null) {
            // 来源为3时直接弹出输入框
            showDialog(0, "", comment_id);
        }
    }

    @Override
    public void showError(String msg, String tokenExpired) {
        // Only hides the loading indicator; the list and header are left as they were.
        dismissLoading();
    }

    // position < 0 时更新头部评论，否则更新对应的二级评论
    public void showPraise(int position) {
        // isAuthor is true when the current user owns the content, so their like also toggles the
        // author-liked flag. praise_num must be a numeric string.
        boolean isAuthor = TextUtils.equals(commentBean.getAuthor_content_id(), UserManager.getInstance().getUid());
        if (position < 0) {
            // Example: status 0 with praise_num "12" becomes "13" and status 1 with the liked
            // icon; liking again returns it to "12".
            if (commentBean.getComment_praise_status() == 0) {// 未赞变为赞
                commentBean.setPraise_num("" + (Integer.parseInt(commentBean.getPraise_num()) + 1));
                commentBean.setIs_author_support(isAuthor ? 1 : commentBean.getIs_author_support());
                commentBean.setComment_praise_status(1);
                ivLove.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_like));
            } else {
                commentBean.setPraise_num("" + (Integer.parseInt(commentBean.getPraise_num()) - 1));
                commentBean.setIs_author_support(isAuthor ? 0 : commentBean.getIs_author_support());
                commentBean.setComment_praise_status(0);
                ivLove.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_unlike));
            }
            authorLike.setVisibility(commentBean.getIs_author_support() == 1 ? View.VISIBLE : View.GONE);
            ivLoveNum.setText(commentBean.getPraise_num());
            // Tells other screens the header comment's like state changed, identified by the
            // comment id.
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_PARIS_STATUS, commentBean.getId()));
        } else if (childAdapter != null) {
            // position indexes commentBeans, which has the same order as the adapter.
            int atrainIndex = position;
            RespCommentReply child = commentBeans.get(atrainIndex);
            if (child.getComment_praise_status() == 0) {// 未赞变为赞
                child.setIs_author_support(isAuthor ? 1 : child.getIs_author_support());
                child.setPraise_num("" + (Integer.parseInt(child.getPraise_num()) + 1));
            } else {
                child.setIs_author_support(isAuthor ? 0 : child.getIs_author_support());
                child.setPraise_num("" + (Integer.parseInt(child.getPraise_num()) - 1));
            }
            // The status flips after the count is adjusted, because the count branch above reads
            // the old status.
            child.setComment_praise_status(child.getComment_praise_status() == 0 ? 1 : 0);
            childAdapter.notifyItemChanged(atrainIndex);
        }
    }

    /**
     * Builds a new input dialog on each call and replaces the stored reference. The parameters are
     * captured for the send callback, so each dialog posts to the target it was opened for.
     */
    private void showDialog(int anonymity, int id, String hintText, int comment_id) {
        if (upPresenter != null) {
            upPresenter.setFromType(commentType);
        }
        customKeyBoardDialog = new CustomKeyBoardDialog(new IContentKeyBoardBean() {
            @Override
            public boolean getCheckable() {
                // The anonymous option is offered only to a logged-in user who wrote the header
                // comment anonymously.
                return commentBean != null && !TextUtils.isEmpty(UserManager.getInstance().getUid()) && TextUtils.equals(commentBean.getFrom_uid(), UserManager.getInstance().getUid()) && commentBean.getAnonymity() == 1;
            }

            @Override
            public int getFromType() {
                return commentType;
            }

            @Override
            public String getHintText() {
                return hintText;
            }
        }, getActivity(), new CustomKeyBoardDialog.OnClickBoardListener() {
            @Override
            public void at() {
                // The picked person comes back through onEvent as a RespPerson; the dismiss
                // callback clears the field so onEvent ignores later people.
                addRemindDialog = new RemindDialog(40, new DialogDismissCallback() {
                    @Override
                    public void onDismissCallback() {
                        addRemindDialog = null;
                    }
                });
                if (!addRemindDialog.isAdded()) {
                    addRemindDialog.show(getChildFragmentManager(), "RemindDialog");
                }
            }

            @Override
            public void onTextChange(String charSequence) {
                // Each edit is broadcast and saved as a draft on upPresenter, which setContent
                // below restores when the input is reopened.
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, charSequence));
                if (upPresenter != null) {
                    upPresenter.setContent(charSequence);
                }
            }

            @Override
            public void send(String s, boolean isCheck, List<LocalMediaEntity> imageList, List<RespPerson> atList) {
                // The loading indicator is cleared in onEvent on a successful publish or in
                // showError on failure.
                showLoading();
                if (upPresenter != null) {
                    upPresenter.setPid_anonymity(anonymity);
                    upPresenter.setAnonymity(isCheck);
                    upPresenter.requestUpComments(s, id, comment_id, imageList, atList);
                }
            }
        });
        customKeyBoardDialog.setContent(upPresenter.getContent());
        customKeyBoardDialog.show();
    }
}
