/*
 * Shows the comments of one content id in a bottom sheet, with paging, sorting, liking, replying
 * and an optional vote-comment composer. The list is filled through the list presenter, whose
 * callback passes each page to setList. For the first sort order, addShowCommentList lets only a
 * set number of comments with water_status 1 through per page and holds the rest in
 * bufferCommentList until the user taps the list's end item. New comments are written in a
 * CustomKeyBoardDialog and sent through the upload presenter. Success, draft text, mention picks
 * and praise changes come back as EventBus events handled in onEvent, which refreshes the list or
 * rebinds rows.
 */
package com.norberex.reuse.comments.ui.detail;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.adapter.CommentAdapter;
import com.norberex.reuse.comments.contracts.CommentListContracts;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.presenter.CommentListPresenter;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.keyboard.bean.IContentKeyBoardBean;
import com.norberex.reuse.comments.widget.keyboard.bean.IVoteKeyBoardBean;
import com.norberex.reuse.comments.widget.popwindow.CommentsSetPopWindows;
import com.norberex.reuse.comments.widget.popwindow.CommentsSortWindow;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.callback.CommentsChildCallback;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.ui.RemindDialog;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.event.PraiseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.ListUtils;

public class CommentsListDialog extends BaseBottomSheetDialogFragment implements
        View.OnClickListener, CommentsUpContracts.IView, CommentListContracts.IView {

    /**
     * Content id whose comments are listed; passed to both presenters, child dialogs and praise
     * events, and compared with the content id of a published comment.
     */
    private String cid;
    /**
     * Index of the chosen sort order in sortType; 0 turns on the water-comment limit in
     * loadComments and setList, and it is passed to refreshList.
     */
    int type = 0;
    /**
     * When 3, the sheet fills the screen, the composer opens on start and child dialogs get the
     * content id; otherwise it is 0 unless the three-argument constructor sets it.
     */
    int commentType = 0;
    /**
     * Comment count kept as text for the title; replaced by the count from a publish-success
     * event.
     */
    private String commentNum;
    private CommentsUpPresenter upPresenter;
    private CommentListPresenter listPresenter;

    ImageView close;
    TextView title;
    TextView sort_tv;
    LinearLayout comment_l;
    RecyclerView rv_base_list;
    SmartRefreshLayout smartRefreshLayout;
    private CommentAdapter commentAdapter;
    private CommentsSortWindow sortWindow;
    private CommentsChildDialog childDialog;
    private CustomKeyBoardDialog customKeyBoardDialog;

    NestedScrollView list_l;
    ViewStub emptyView;
    TextView tv_empty;

    private RemindDialog addRemindDialog;
    /**
     * Comments in display order, appended page by page and handed to the adapter; its indexes are
     * used as adapter positions in showPraise and in the delete handler.
     */
    private List<RespCommentInfo> commentList;
    /**
     * Holds water comments beyond the per-page allowance until they are moved into commentList by
     * loadComments or the end-item tap.
     */
    private ArrayList<RespCommentInfo> bufferCommentList;//缓存区
    /**
     * Read once at construction; its water_word_num caps how many water comments each page shows
     * directly.
     */
    private RespAppInfo appInfo;

    /**
     * Non-null only for the vote constructors; makes onStart open the vote composer.
     */
    private RespContentVote voteBean;
    /**
     * Order matters: the position picked in the sort window becomes type, so index 0 is the
     * filtered order.
     */
    String[] sortType = {
            ResourceUtils.getString(R.string.by_heat),
            ResourceUtils.getString(R.string.by_time),
            ResourceUtils.getString(R.string.just_look_at_the_author)
    };

    /**
     * Leaves cid, both presenters and both lists unset, so the methods that use them need one of
     * the argument constructors.
     */
    public CommentsListDialog() {
    }

    public CommentsListDialog(String contentId, String commentNum) {
        this(0, contentId, commentNum);
    }

    /**
     * Builds and attaches both presenters for this content and reads the app info up front, so
     * everything the views need exists before initView runs.
     */
    public CommentsListDialog(int commentType, String cid, String commentNum) {
        this.cid = cid;
        this.commentNum = commentNum;
        this.commentType = commentType;
        upPresenter = new CommentsUpPresenter(cid);
        upPresenter.setFromType(commentType);
        attachPresenter(upPresenter, this);
        listPresenter = new CommentListPresenter(commentType, cid);
        attachPresenter(listPresenter, this);
        commentList = new ArrayList<>();
        bufferCommentList = new ArrayList<>();
        appInfo = UserManager.getInstance().getAppInfo();
    }


    /**
     * Vote form with separate fields: a RespContentVote is built with no vote id, so onStart uses
     * the given title directly. It runs with commentType 0.
     */
    public CommentsListDialog(String cid, String commentNum, String title, String commentId, int onlyFriends) {
        this(cid, commentNum);
        voteBean = new RespContentVote();
        voteBean.setVote_title(title);
        voteBean.setComment_id(commentId);
        voteBean.setAnonymous_type(onlyFriends);
    }

    public CommentsListDialog(String cid, String commentNum, RespContentVote voteBean) {
        this(cid, commentNum);
        this.voteBean = voteBean;
    }

    @Override
    public void dismiss() {
        // Dismisses allowing state loss, so closing after the host saved its state does not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public int getHeight() {
        if (commentType == 3) {
            Point screenPoint = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getRealSize(screenPoint);
            return screenPoint.y - StatusBarUtils.getStatusBarHeight(getContext()) - StatusBarUtils.getNavigationBarHeight(getContext());
        } else {
            return (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_dialog_comment_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (voteBean != null && customKeyBoardDialog == null) {
            if (TextUtils.isEmpty(voteBean.getVote_id())) {
                showVote(voteBean.getVote_title(), voteBean.getComment_id(), voteBean.getAnonymous_type());
            } else {
                showVote(vote2title(voteBean), voteBean.getComment_id(), voteBean.getAnonymous_type());
            }
        } else if (commentType == 3 && customKeyBoardDialog == null) {
            sendComment("", 0, 0, false);
        }
    }

    @Override
    public void initView(View rootView) {
        close = rootView.findViewById(R.id.close);
        title = rootView.findViewById(R.id.title);
        sort_tv = rootView.findViewById(R.id.sort_tv);
        comment_l = rootView.findViewById(R.id.comment_l);
        rv_base_list = rootView.findViewById(R.id.rv_base_list);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        emptyView = rootView.findViewById(R.id.empty_view);
        list_l = rootView.findViewById(R.id.list_l);

        sortWindow = new CommentsSortWindow(getActivity(), sort_tv, sortType);

        // The stub is inflated right away to reach the empty text; later setVisibility calls on
        // the stub are passed on to the inflated view by ViewStub.
        tv_empty = emptyView.inflate().findViewById(R.id.empty_tv);
        smartRefreshLayout.setEnableRefresh(false);
        // A non-empty count must be numeric, since parseInt is applied; zero leaves the layout's
        // own title.
        if (!TextUtils.isEmpty(commentNum) && Integer.parseInt(commentNum) > 0) {
            title.setText(ResourceUtils.getString(R.string.comments_num, commentNum));
        }
        rv_base_list.setLayoutManager(new LinearLayoutManager(getContext()));
        (commentAdapter = new CommentAdapter(getContext(), new CommentAdapter.OnTabClickListener() {
            @Override
            public void onOutTextClickListener(int position, RespCommentInfo respCommentBean) {
                // Only the user's own anonymous comment presets the composer's anonymity box;
                // replies to others start unchecked.
                boolean isCheck = false;
                if (TextUtils.equals(respCommentBean.getFrom_uid(), UserManager.getInstance().getUserId())) {
                    isCheck = respCommentBean.getAnonymity() == 1;
                }
                // The comment id becomes reply and the author uid becomes repliedUser; both
                // strings must parse as ints.
                sendComment(respCommentBean.getUser_nickname(), Integer.parseInt(respCommentBean.getId()), Integer.parseInt(respCommentBean.getFrom_uid()), isCheck);
            }

            @Override
            public void onOutLoveClickListener(int position, RespCommentInfo item) {
                // The current praise status and the row position go to the presenter; the callback
                // then flips the local row and posts an event only when the flag returned is 0.
                listPresenter.praise(item.getId(), item.getComment_praise_status()
                        , position, new CommentListContracts.CommentPraiseCallback() {
                            @Override
                            public void onResult(int position, int isZanFlag) {
                                showPraise(position);
                                if (isZanFlag == 0) {
                                    sendEvent(isZanFlag);
                                }
                            }
                        });
            }

            @Override
            public void onInnerItemClickListener(int position, RespCommentInfo item) {
                // Type 3 child dialogs also get the content id and a true flag; the dismiss
                // callback clears the field so a new dialog can be made next time.
                if (3 == commentType) {
                    childDialog = new CommentsChildDialog(item, String.valueOf(cid),
                            commentType, true, new CommentsChildCallback() {
                        @Override
                        public void dismissCallback() {
                            childDialog = null;
                        }
                    });
                } else {
                    childDialog = new CommentsChildDialog(item, commentType, false,
                            new CommentsChildCallback() {
                                @Override
                                public void dismissCallback() {
                                    childDialog = null;
                                }
                            });

                }
                // A fresh dialog is created just above, so this check passes unless the same
                // instance was already added; this path shows it on the parent fragment manager.
                if (!childDialog.isAdded()) {
                    childDialog.setFromUid(item.getFrom_uid());
                    childDialog.show(getFragmentManager(), "CommentsChildDialog");
                }
            }

            @Override
            public void onOutItemClickListener(int position, RespCommentInfo comment) {
                if (3 == commentType) {
                    childDialog = new CommentsChildDialog(comment, String.valueOf(cid),
                            commentType, true, new CommentsChildCallback() {
                        @Override
                        public void dismissCallback() {
                            childDialog = null;
                        }
                    });
                } else {
                    childDialog = new CommentsChildDialog(comment, commentType, false,
                            new CommentsChildCallback() {
                                @Override
                                public void dismissCallback() {
                                    childDialog = null;
                                }
                            });
                }
                if (!childDialog.isAdded()) {
                    childDialog.setFromUid(comment.getFrom_uid());
                    // Outer-item taps show the child dialog on this fragment's child manager
                    // instead.
                    childDialog.show(getChildFragmentManager(), "CommentsChildDialog");
                }
            }

            @Override
            public void onOutClickPhotoListener(int position, RespCommentInfo bean) {

            }
        })).setShowTop(false);
        rv_base_list.setAdapter(commentAdapter);
        loadComments();
    }

    @Override
    public void initListener() {
        close.setOnClickListener(this);
        sort_tv.setOnClickListener(this);

        comment_l.setOnClickListener(this);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer spinner stops at once; completion is shown through the adapter's end
                // status instead.
                smartRefreshLayout.finishLoadMore();
                loadComments();
            }
        });
        commentAdapter.setmOnTabLongClickListener(new CommentAdapter.OnItemLongClickListener() {
            @Override
            public boolean onClick(int position, RespCommentInfo info) {
                // Long press opens an options window for the comment; its id must parse as an int.
                CommentsSetPopWindows commentsSetPopWindows = new CommentsSetPopWindows(getActivity(),
                        info.getFrom_uid(), Integer.parseInt(info.getId()),
                        info.getContent(), position);

                commentsSetPopWindows.setDeleteListener(new CommentsSetPopWindows.DeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        // Removes the row from the adapter and, if the index is in range, from
                        // commentList, keeping their positions aligned.
                        commentAdapter.getData().remove(position);
                        commentAdapter.notifyDataSetChanged();
                        if (commentList != null) {
                            if (commentList.size() > position) {
                                commentList.remove(position);
                            }
                        }
                    }
                });
                commentsSetPopWindows.show();
                return false;
            }
        });
        sortWindow.setListener(new CommentsSortWindow.OnClickSortItemListener() {
            @Override
            public void onClick(int position, String title) {
                sort_tv.setText(title);
                // A new sort clears the list and reloads from the first page.
                type = position;
                refreshComments();
            }
        });
        commentAdapter.setOnEndClickListener(new CommentAdapter.OnEndClickListener() {
            // Moves the held-back water comments into commentList, empties the buffer and then
            // asks for the next page; the merged list reaches the adapter when setList calls
            // setData.
            @Override
            public void onClick(int position) {
                if (bufferCommentList != null) {
                    commentList.addAll(bufferCommentList);
                    bufferCommentList.clear();
                    if (bufferCommentList.size() > 10) {
                        commentAdapter.setEndStatus(2);
                        commentAdapter.setData(commentList);
                    } else {
                        listPresenter.loadList(listCallback);
                    }
                }
            }
        });
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view carries the server's introducer text; a tap opens a plain comment
                // composer unless that text equals the share prompt string.
                if (!TextUtils.equals(ResourceUtils.getString(R.string.hurry_up_to_share_with_friends)
                        , tv_empty.getText().toString())) {
                    upPresenter.voteClean();
                    sendComment("", 0, 0, false);
                }
            }
        });

    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == close) {
            dismiss();
        } else if (v == comment_l) {
            sendComment("", 0, 0, false);
        } else if (v == sort_tv) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Shifted up by the status bar height so the window sits against the sort label.
                sortWindow.showView(sort_tv, 0, -StatusBarUtils.getStatusBarHeight(getActivity()));
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (upPresenter != null) {
            upPresenter.detachView();
        }
        if (childDialog != null && childDialog.isAdded()) {
            childDialog.dismissAllowingStateLoss();
            childDialog = null;
        }
        if (addRemindDialog != null && addRemindDialog.isAdded()) {
            addRemindDialog.dismissAllowingStateLoss();
            addRemindDialog = null;
        }
        if (customKeyBoardDialog != null) {
            customKeyBoardDialog.dismiss();
            customKeyBoardDialog = null;
        }
    }


    @Override
    public void showError(String errorMsg, String errorCode) {
        dismissLoading();
    }

    /**
     * Clears shown comments and resets the end status to 0 before reloading, so the first page
     * goes through the water filter again under the current sort.
     */
    public void refreshComments() {
        showLoading();
        commentList.clear();
        commentAdapter.setEndStatus(0);
        listPresenter.refreshList(type, listCallback);
    }

    /**
     * While the end status is 1 and the sort is the first one, nothing loads: held water comments
     * must be released by tapping the end item first. Otherwise the buffer is merged and the next
     * page requested.
     */
    public void loadComments() {
        if (type == 0) {
            if (commentAdapter.getEndStatus() != 1) {
                commentList.addAll(bufferCommentList);
                bufferCommentList.clear();
                if (bufferCommentList.size() > 10) {
                    commentAdapter.setEndStatus(2);
                    commentAdapter.setData(commentList);
                } else {
                    listPresenter.loadList(listCallback);
                }
            }
        } else {
            listPresenter.loadList(listCallback);
        }
    }

    /**
     * Shared by every load path; errors are ignored, so a failed page leaves the current list and
     * loading state as they are.
     */
    CommentListContracts.CommentListCallback listCallback = new CommentListContracts.CommentListCallback() {
        @Override
        public void showList(RespCommentBean respCommentBean) {
            setList(respCommentBean);
        }

        @Override
        public void showError(String err) {
        }
    };

    /**
     * Picks one of three states: empty screen, appended page, or end of list.
     */
    private void setList(RespCommentBean listBean) {
        dismissLoading();
        // Nothing shown and nothing received: the introducer text fills the empty view and the
        // title drops the count.
        if (ListUtils.isEmpty(commentAdapter.getData()) && ListUtils.isEmpty(listBean.getList())) {
            tv_empty.setText(listBean.getIntroducer());
            commentAdapter.setData(listBean.getList());
            list_l.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            title.setText(ResourceUtils.getString(R.string.common_comment));
        } else if (!ListUtils.isEmpty(listBean.getList())) {
            if (type == 0) {
                addShowCommentList(listBean.getList());
            } else {
                commentList.addAll(listBean.getList());
            }
            commentAdapter.setData(commentList);
            emptyView.setVisibility(View.GONE);
            list_l.setVisibility(View.VISIBLE);
            title.setText(ResourceUtils.getString(R.string.comments_num, commentNum));
        } else {
            commentAdapter.setEndStatus(3);
            commentAdapter.setData(commentList);
            title.setText(ResourceUtils.getString(R.string.comments_num, commentNum));
        }
    }

    /**
     * Only while the end status is 0 are water comments limited: the first water_word_num of this
     * page are shown and later ones buffered, with the counter starting from zero on each call.
     * E.g. limit 2, page N,W,W,W,N: commentList gains N,W,W,N, the third W is buffered and the
     * status becomes 1. With a non-zero status everything is appended without filtering.
     */
    private void addShowCommentList(List<RespCommentInfo> thisCommentList) {
        int waterCount = 0;
        boolean isEndStatus = false;
        if (bufferCommentList == null) {
            bufferCommentList = new ArrayList<>();
        }
        if (commentAdapter.getEndStatus() == 0) {
            for (int i = 0; i < thisCommentList.size(); i++) {
                RespCommentInfo tempBean = thisCommentList.get(i);
                // Overwritten each loop pass, so only the last item's is_next decides whether this
                // was the final page.
                isEndStatus = TextUtils.equals("0", tempBean.getIs_next());
                if (tempBean.getWater_status() == 1) {
                    if (waterCount < appInfo.getWater_word_num()) {
                        waterCount++;
                        commentList.add(tempBean);
                    } else {
                        bufferCommentList.add(tempBean);
                    }
                } else {
                    commentList.add(tempBean);
                }
            }
            // Status 1 when comments were held back; otherwise 3 if the last item reports no next
            // page, else 0 to keep filtering.
            if (bufferCommentList.size() > 0) {
                commentAdapter.setEndStatus(1);
            } else {
                if (isEndStatus) {
                    commentAdapter.setEndStatus(3);
                } else {
                    commentAdapter.setEndStatus(0);
                }
            }
        } else {
            // Reached after the buffer was released, so later pages are appended whole; status 3
            // on the last page, else 2, and 0 for an empty page.
            if (thisCommentList.size() > 0) {
                for (RespCommentInfo tempBean : thisCommentList) {
                    isEndStatus = TextUtils.equals("0", tempBean.getIs_next());
                }
                commentList.addAll(thisCommentList);
                if (isEndStatus) {
                    commentAdapter.setEndStatus(3);
                } else {
                    commentAdapter.setEndStatus(2);
                }
            } else {
                commentAdapter.setEndStatus(0);
            }
        }
    }


    /**
     * Flips one row locally after a praise call. If status is 0 the count rises, e.g. "5" becomes
     * "6", and the status becomes 1; otherwise the count drops by one. Author support is set or
     * cleared only when the row's author_content_id equals the current user id. The index must be
     * valid in commentList.
     */
    public void showPraise(int index) {
        if (commentAdapter != null) {
            if (commentList.get(index).getComment_praise_status() == 0) {
                if (TextUtils.equals(commentList.get(index).getAuthor_content_id(),
                        UserManager.getInstance().getUserId())) {
                    commentList.get(index).setIs_author_support(1);
                }
                commentList.get(index).setPraise_num(Integer.parseInt(commentList.get(index).getPraise_num()) + 1 + "");
            } else {
                if (TextUtils.equals(commentList.get(index).getAuthor_content_id(),
                        UserManager.getInstance().getUserId())) {
                    commentList.get(index).setIs_author_support(0);
                }
                commentList.get(index).setPraise_num(Integer.parseInt(commentList.get(index).getPraise_num()) - 1 + "");
            }

            commentList.get(index).setComment_praise_status(commentList.get(index).getComment_praise_status() == 0 ? 1 : 0);
            commentAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Posts a praise event for this content id carrying the action flag; praiseType is a fixed
     * value.
     */
    private void sendEvent(int isZAN) {
        PraiseEvent praiseEvent = new PraiseEvent();
        praiseEvent.praiseType = 37;
        praiseEvent.contentId = String.valueOf(cid);
        praiseEvent.actionType = isZAN;
        EventBusHelper.getInstance().post(praiseEvent);
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        if (event.getData() instanceof RespPerson) {
            // A person is applied only while both the composer and the mention dialog exist; the
            // mention dialog is then closed.
            if (customKeyBoardDialog != null && addRemindDialog != null) {
                customKeyBoardDialog.setRemindsData((RespPerson) event.getData());
                addRemindDialog.dismiss();
            }
        } else {
            if (event.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {
                dismissLoading();
                // The event data is cast to RespPublishComment, so this event type must carry that
                // object or null.
                RespPublishComment commentBean = (RespPublishComment) event.getData();
                if (commentBean != null &&
                        (commentType == 3 || TextUtils.equals(String.valueOf(cid), commentBean.getContent_id()))) {
                    //commentType 为 3 时直接刷新，否则内容 id 相同时才刷新
                    commentNum = commentBean.getComments_num();
                    refreshComments();
                    title.setText(ResourceUtils.getString(R.string.comments_num, commentNum));
                }
            } else if (event.getType() == EventType.TYPE_COMMENTS_SAVE_STATUS) {
                // Stores the draft text posted by the composer's onTextChange, so a composer
                // opened later starts with it through getContent.
                upPresenter.setContent((String) event.getData());
            } else if (event.getType() == EventType.TYPE_COMMENTS_PARIS_STATUS) {
                // The data is a comment id; each adapter row with that id is rebound.
                int i = 0;
                for (RespCommentInfo respCommentBean : commentAdapter.getData()) {
                    if (TextUtils.equals(respCommentBean.getId(), (String) event.getData())) {
                        commentAdapter.notifyItemChanged(i);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Does nothing without a vote bean or upload presenter. Sets attitude 1 and the voted comment
     * id on the presenter, then opens a vote composer with the draft restored; without an activity
     * no composer is created.
     */
    private void showVote(String title, String commentId, int isCheck) {
        if (voteBean == null || upPresenter == null) {
            return;
        }
        upPresenter.setAttitude(1);
        upPresenter.setVote_comment_id(commentId);
        if (getActivity() != null) {
            customKeyBoardDialog = new CustomKeyBoardDialog(new IVoteKeyBoardBean() {
                @Override
                public int getFromType() {
                    return 1;
                }

                @Override
                public String getTitle() {
                    return title;
                }

                @Override
                public int getAnonymity() {
                    return isCheck;
                }
            }, getActivity(), clickBoardListener);
            customKeyBoardDialog.setContent(upPresenter.getContent());
            customKeyBoardDialog.show();
        }
    }

    /**
     * Builds a label from the options with vote_flag 1: title ends as the name of the last flagged
     * option and titleNum collects 1-based indexes joined by a full-width comma.
     */
    private String vote2title(RespContentVote voteBean) {
        String title = "";
        String titleNum = "";
        for (int i = 0; i < voteBean.getVote_options().size(); i++) {
            if (voteBean.getVote_options().get(i).getVote_flag() == 1) {
                title = voteBean.getVote_options().get(i).getName();
                titleNum = titleNum + "，" + (i + 1);
            }
        }
        // Single-choice votes return the name. Otherwise, e.g. options 1 and 3 flagged gives
        // "，1，3", trimmed to "1，3", two parts, so the item_number string is used; one flagged
        // option returns its name, and none returns "".
        if (TextUtils.equals("1", voteBean.getIs_single())) {
            return title;
        } else {
            titleNum = titleNum.replaceFirst("，", "");
            if (titleNum.split("，").length > 1) {
                return ResourceUtils.getString(R.string.item_number, titleNum);
            }
            return title;
        }
    }

    /**
     * Listener for the vote composer; its sends are top-level, with no reply or replied user.
     */
    CustomKeyBoardDialog.OnClickBoardListener clickBoardListener = new CustomKeyBoardDialog.OnClickBoardListener() {
        @Override
        public void at() {
            showLoading();
            addRemindDialog = new RemindDialog(new DialogDismissCallback() {
                @Override
                public void onDismissCallback() {
                    addRemindDialog = null;
                }
            });
            addRemindDialog.show(getFragmentManager(), "AddRemindDialog");
        }

        @Override
        public void onTextChange(String s) {
            // Draft text goes over the bus, not straight to the presenter, so onEvent stores it.
            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, s));
        }

        @Override
        public void send(String content, boolean isCheck, List<LocalMediaEntity> imageList, List<RespPerson> persons) {
            showLoading();
            upPresenter.setAnonymity(isCheck);
            // The 0, 0 arguments mark a top-level comment.
            upPresenter.requestUpComments(content, 0, 0, imageList, persons);
        }
    };

    /**
     * Opens a composer for a top-level comment (empty hint, zeros) or for a reply to a comment;
     * the draft held by upPresenter is restored before it shows.
     */
    private void sendComment(String hint, int reply, int repliedUser, boolean isCheck) {
        // Vote state is cleared first so a plain comment is not sent with vote details set
        // earlier.
        upPresenter.voteClean();
        customKeyBoardDialog = new CustomKeyBoardDialog(new IContentKeyBoardBean() {
            @Override
            public int getFromType() {
                return commentType;
            }

            @Override
            public String getHintText() {
                return hint;
            }

            @Override
            public boolean getCheckable() {
                return isCheck;
            }
        }, getActivity(), new CustomKeyBoardDialog.OnClickBoardListener() {
            @Override
            public void at() {
                addRemindDialog = new RemindDialog(new DialogDismissCallback() {
                    @Override
                    public void onDismissCallback() {
                        addRemindDialog = null;
                    }
                });
                addRemindDialog.show(getChildFragmentManager(), "RemindDialog");
            }

            @Override
            public void onTextChange(String s) {
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, s));
            }

            @Override
            public void send(String content, boolean isCheck, List<LocalMediaEntity> imageList, List<RespPerson> persons) {
                showLoading();
                upPresenter.setAnonymity(isCheck);
                // Note the argument order: the replied user uid comes before the reply comment id.
                upPresenter.requestUpComments(content, repliedUser, reply, imageList, persons);
            }
        });
        customKeyBoardDialog.setContent(upPresenter.getContent());
        customKeyBoardDialog.show();
    }

}
