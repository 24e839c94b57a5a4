/*
 * Shows the paged comment list for one piece of content, identified by cid from the route
 * arguments, and lets the user sort, praise, reply to and delete comments and open a comment's
 * replies. CommentsPresenter results arrive in showList, which appends them to commentList,
 * advances pageNum and hands the list to CommentAdapter. refreshComments resets that state when
 * the sort changes. Under sort type 0, comments with water status 1 are capped per page, and the
 * extras wait in bufferCommentList until the adapter's end item or a load-more releases them.
 * Replies go through CommentsUpPresenter, whose draft text stays in step with the keyboard dialog
 * through EventBus messages handled in onEvent.
 */
package com.norberex.reuse.comments.ui.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.adapter.CommentAdapter;
import com.norberex.reuse.comments.contracts.CommentsContracts;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.presenter.CommentsPresenter;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.keyboard.bean.IContentKeyBoardBean;
import com.norberex.reuse.comments.widget.popwindow.CommentsSetPopWindows;
import com.norberex.reuse.comments.widget.popwindow.CommentsSortWindow;
import com.norberex.reuse.databinding.CommonEmptyCommentsBinding;
import com.norberex.reuse.databinding.CommonFragmentCommentsBinding;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.callback.CommentsChildCallback;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.ui.RemindDialog;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespAdvertiseBean;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.event.PraiseEvent;
import com.dorlenia.common.presenter.AdvertisePresenter;
import com.dorlenia.common.presenter.contracts.AdvertiseContract;
import com.dorlenia.common.service.ILoginService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.callback.AdvertiseResultCallback;

import com.dorlenia.common.event.EventBusHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.ListUtils;

/**
 * Registered under this route so callers can build the fragment through ARouter and pass the key_*
 * arguments that the injector reads.
 */
@Route(path = "/reuse/commentsFragment")
public class CommentsFragment extends BaseBindingFragment<CommonFragmentCommentsBinding, CommentsContracts.IView, CommentsPresenter>
        implements CommentsContracts.IView, CommentsUpContracts.IView, AdvertiseContract.IView {
    /**
     * Bound from the vsEmptyView stub the first time the empty state is shown, and null until
     * then; hideEmptyComments relies on that null.
     */
    CommonEmptyCommentsBinding emptyCommentsBinding;
    /**
     * Sent with every list, vote and upload request, so it must be injected before initView builds
     * CommentsUpPresenter.
     */
    @Autowired(name = "key_content_id")
    public String cid;
    //评论数量
    @Autowired(name = "key_comments_num")
    public String commentNum;
    //评论Type
    @Autowired(name = "key_type")
    public String commentType = "";
    /**
     * Passed to CommentsUpPresenter and to each CommentsChildDialog.
     */
    @Autowired(name = "key_product_id")
    public String productId = "";
    /**
     * Next page to request, starting at 1; showList increments it only when a page with items
     * arrives, and refreshComments resets it.
     */
    private int pageNum = 1;
    private RespAppInfo appInfo;
    /**
     * commentList is the list handed to the adapter; bufferCommentList holds water-status comments
     * that addShowCommentList held back until they are released.
     */
    private List<RespCommentInfo> commentList;
    private List<RespCommentInfo> bufferCommentList;

    /**
     * Special comment ids from the latest response that carried any; pages after the first drop
     * comments with these ids.
     */
    private List<String> ids;

    private CommentsSortWindow sortWindow;
    /**
     * Publishes comments and replies, and keeps the draft text between keyboard dialogs.
     */
    private CommentsUpPresenter upPresenter;

    private AdvertisePresenter advPresenter;

    private CustomKeyBoardDialog customKeyBoardDialog;
    private RemindDialog addRemindDialog;
    private CommentsChildDialog childDialog;

    /**
     * Current sort index reported by the sort window; 0 turns on the water-comment capping in
     * showList and loadComments.
     */
    private int type = 0;

    private String[] sortType = {ResourceUtils.getString(R.string.by_heat), ResourceUtils.getString(R.string.by_time), ResourceUtils.getString(R.string.just_look_at_the_author)};
    private CommentAdapter commentAdapter;

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public CommonFragmentCommentsBinding getViewBinding(LayoutInflater inflater) {
        return CommonFragmentCommentsBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses sortWindow and commentAdapter, so initView must run first or these calls throw
        // NullPointerException.
        sortWindow.setListener(new CommentsSortWindow.OnClickSortItemListener() {
            @Override
            public void onClick(int type, String text) {
                commentAdapter.setSortType(text);
                // Stored before refreshComments so the reset request for page 1 uses the newly
                // chosen sort index.
                CommentsFragment.this.type = type;
                refreshComments();
            }
        });
        commentAdapter.setmOnTabLongClickListener(new CommentAdapter.OnItemLongClickListener() {
            @Override
            public boolean onClick(int position, RespCommentInfo Bean) {
                // A long press opens the delete menu for this adapter position; its onDelete later
                // removes that index from both the adapter data and commentList.
                showDeleteWindow(Bean, position);
                return false;
            }
        });
        commentAdapter.setOnTopItemListener(new CommentAdapter.OnTopItemListener() {
            @Override
            public void onAdvResult(int type, View view, RespAdvertiseBean respAdvertiseBean) {

                if (advPresenter != null) {
                    // Here type is the onAdvResult parameter, not the fragment's sort field; it is
                    // sent as the advert request type, and inside the callback type 1 also opens
                    // the advert's target through the login service.
                    advPresenter.requestAdvertise(String.valueOf(type), respAdvertiseBean.getId(), 1, new AdvertiseResultCallback() {
                        @Override
                        public void onResult(int code) {
                            // On result code 1 the advert is cleared from the adapter whatever its
                            // type; any other code leaves it in place.
                            if (code == 1) {
                                if (type == 1) {
                                    ILoginService loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                                    loginService.goDetailNavigation(activity, respAdvertiseBean.getAction_type(), respAdvertiseBean.getType(), respAdvertiseBean.getAction_data());
                                }
                                commentAdapter.setAdvertiseBean(null);
                            }
                        }
                    });
                }
            }

            @Override
            public void showSort(TextView textView) {
                // Skips showing the popup once the activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                sortWindow.showView(textView, 0, 0);

            }
        });
        commentAdapter.setOnEndClickListener(new CommentAdapter.OnEndClickListener() {
            @Override
            public void onClick(int status) {

                // The end item releases every held-back comment into commentList and asks for the
                // next page; the released items reach the screen when showList next calls setData.
                commentList.addAll(bufferCommentList);
                bufferCommentList.clear();
                int maxNum = bufferCommentList.size();

                getPresenter().requestCommentsList(cid, type, pageNum);
            }
        });

        viewBinding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadComments();
            }
        });
    }

    @Override
    public void initView(View view) {
        // Both lists must exist before any response arrives, since showList and addShowCommentList
        // append to them.
        commentList = new ArrayList<>();
        bufferCommentList = new ArrayList<>();
        // appInfo supplies the per-page cap on water-status comments; when it is null, every such
        // comment is buffered.
        appInfo = UserManager.getInstance().getAppInfo();
        // Pull-to-refresh is off; only load-more paging is used, and refreshComments is the way to
        // restart from page 1.
        viewBinding.srl.setEnableRefresh(false);
        sortWindow = new CommentsSortWindow(activity, viewBinding.commentsRv, sortType);
        advPresenter = new AdvertisePresenter();
        attachPresenter(advPresenter, this);
        // cid and productId are read here, so argument injection must already have happened.
        upPresenter = new CommentsUpPresenter(cid);
        attachPresenter(upPresenter, this);
        upPresenter.setProductId(productId);
        viewBinding.commentsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter(getContext(), new CommentAdapter.OnTabClickListener() {
            @Override
            public void onOutItemClickListener(int Position, RespCommentInfo respCommentBean) {
                // A new dialog is built on each click; its dismiss callback clears childDialog, so
                // onDestroy only dismisses a dialog that is still showing.
                childDialog = new CommentsChildDialog(respCommentBean, productId,true, new CommentsChildCallback() {
                    @Override
                    public void dismissCallback() {
                        childDialog = null;
                    }
                });
                if (!childDialog.isAdded()) {
                    childDialog.setFromUid(respCommentBean.getFrom_uid());
                    childDialog.show(getChildFragmentManager(), "CommentsChildDialog");
                }
            }

            @Override
            public void onOutLoveClickListener(int position, RespCommentInfo respCommentBean) {

                // The current praise status and position go to the presenter so that showPraise
                // can update the same row.
                getPresenter().requestPraise(respCommentBean.getId(), respCommentBean.getComment_praise_status(), position);
            }

            @Override
            public void onOutTextClickListener(int position, RespCommentInfo commentsBean) {
                sendComment(commentsBean);
            }

            @Override
            public void onOutClickPhotoListener(int position, RespCommentInfo respCommentBean) {
            }

            @Override
            public void onInnerItemClickListener(int position, RespCommentInfo childCommentBean) {
                // Vote comments do not open a child dialog for nested replies.
                if (TextUtils.equals("vote", commentType)) {
                    return;
                }
                childDialog = new CommentsChildDialog(childCommentBean, productId,true, new CommentsChildCallback() {
                    @Override
                    public void dismissCallback() {
                        childDialog = null;
                    }
                });
                if (!childDialog.isAdded()) {
                    childDialog.setFromUid(childCommentBean.getFrom_uid());
                    childDialog.show(getChildFragmentManager(), "CommentsChildDialog");
                }

            }
        });

        commentAdapter.setShowTop(true);
        viewBinding.commentsRv.setAdapter(commentAdapter);

    }


    /**
     * Appends one page for sort type 0 and sets the adapter's end status. While the status is 0,
     * comments with water status 1 are admitted up to appInfo's water word number and the rest are
     * buffered. For example, with a cap of 2 and three such comments, two are added, one is
     * buffered and the status becomes 1. With nothing buffered, the status is 3 if the last item's
     * is_next is "0", otherwise 0. In any other status the whole page is added and the same
     * is_next test gives 3 or 2; an empty page gives 0.
     */
    private void addShowCommentList(List<RespCommentInfo> list) {

        int status = commentAdapter.getEndStatus();
        if (status == 0) {
            int waternum = 0;
            boolean is_next = false;

            int count = list.size();

            for (int i = 0; i < count; i++) {
                RespCommentInfo Bean = list.get(i);

                // Only the last item's value survives the loop, so that item alone decides the
                // status.
                is_next = TextUtils.equals("0", Bean.getIs_next());
                if (Bean.getWater_status() == 1) {

                    // waternum starts at zero on each call, so the cap applies to each page, not
                    // across pages.
                    if (appInfo != null && waternum < appInfo.getWater_word_num()) {
                        waternum++;
                        commentList.add(Bean);
                    } else {
                        bufferCommentList.add(Bean);
                    }
                } else {
                    commentList.add(Bean);
                }

            }
            if (bufferCommentList.size() > 0) {
                status = 1;
            } else if (!is_next) {
                status = 0;
            } else {
                status = 3;
            }
        } else {
            if (list.size() > 0) {
                boolean is_next = false;
                for (RespCommentInfo Bean : list) {
                    is_next = TextUtils.equals("0", Bean.getIs_next());
                }
                status = 3;
                if (!is_next) {
                    status = 2;
                }
                commentList.addAll(list);
            } else {
                status = 0;
            }
        }

        commentAdapter.setEndStatus(status);

    }

    private void initEmptyComments(String text) {
        // A ViewStub leaves its parent once inflated, so a non-null parent means this is the first
        // call; later calls reuse the stored binding.
        if (viewBinding.vsEmptyView.getParent() != null) {
            emptyCommentsBinding = CommonEmptyCommentsBinding.bind(viewBinding.vsEmptyView.inflate());
        }
        if (null == emptyCommentsBinding) {
            return;
        }
        emptyCommentsBinding.getRoot().setVisibility(View.VISIBLE);
        // An empty text keeps the text already in the layout, which is how showError gets the
        // default message.
        if (!TextUtils.isEmpty(text)) {
            emptyCommentsBinding.emptyTv.setText(text);
        }

        emptyCommentsBinding.emptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the text is the share prompt, a tap does nothing; any other text opens the
                // keyboard to post a comment.
                if (!TextUtils.equals(ResourceUtils.getString(R.string.hurry_up_to_share_with_friends), emptyCommentsBinding.emptyTv.getText().toString())) {

                    customKeyBoardDialog = new CustomKeyBoardDialog
                            (
                                    activity, new CustomKeyBoardDialog.OnClickBoardListener() {
                                @Override
                                public void send(String text, boolean isHidden, List<LocalMediaEntity> selectPics, List<RespPerson> remindGroup) {
                                    showLoading(ResourceUtils.getString(R.string.comment_is_being_published));
                                    upPresenter.setAnonymity(isHidden);
                                    // Passes 0 for both target ids, where sendComment passes the
                                    // replied comment's from_uid and id.
                                    upPresenter.requestUpComments(text, 0, 0, selectPics, remindGroup);
                                }

                                @Override
                                public void onTextChange(String content) {
                                    // Each text change posts the draft; onEvent stores it in
                                    // upPresenter so that setContent below can restore it the next
                                    // time a keyboard opens.
                                    EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, content));
                                }

                                @Override
                                public void at() {
                                    showLoading(ResourceUtils.getString(R.string.comment_is_being_published));
                                    // Reuses an open remind dialog; its dismiss callback clears
                                    // the field so that the next @ builds a new one.
                                    if (addRemindDialog == null) {
                                        addRemindDialog = new RemindDialog(new DialogDismissCallback() {
                                            @Override
                                            public void onDismissCallback() {
                                                addRemindDialog = null;
                                            }
                                        });
                                    }
                                    addRemindDialog.show(getChildFragmentManager(), "AddRemindDialog");
                                }
                            }
                            );
                    customKeyBoardDialog.setContent(upPresenter.getContent());
                    customKeyBoardDialog.show();
                }
            }
        });
    }

    private void hideEmptyComments() {
        // Does nothing if the empty view has never been inflated.
        if (null == emptyCommentsBinding) {
            return;
        }
        emptyCommentsBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        //如果是投票，使用投票评论列表
        if (commentType != null && commentType.equals("vote")) {
            // Vote comments are requested without the sort type.
            getPresenter().requestVoteComments(cid, pageNum);
        } else {

            getPresenter().requestCommentsList(cid, type, pageNum);
        }

    }

    public void refreshComments() {
        if (getPresenter() == null) return;
        // Resets paging, both lists and the adapter end status before requesting page 1, so
        // showList treats the reply as a first page and can show the empty view.
        pageNum = 1;
        commentList.clear();
        bufferCommentList.clear();
        viewBinding.srl.setEnableLoadMore(true);
        commentAdapter.setEndStatus(0);
        if (commentType != null && TextUtils.equals("vote", commentType)) {
            getPresenter().requestVoteComments(cid, pageNum);
        } else {
            getPresenter().requestCommentsList(cid, type, pageNum);
        }

    }

    public void loadComments() {
        if (getPresenter() == null) return;
        // SmartRefreshLayout closes the load-more footer after 1000 ms, whether or not the request
        // below has returned.
        viewBinding.srl.finishLoadMore(1000);
        if (commentType != null && TextUtils.equals("vote", commentType)) {
            getPresenter().requestVoteComments(cid, pageNum);
        } else {
            // For sort type 0 with end status 1, a load-more gesture requests nothing and the
            // held-back comments wait for the adapter's end item. With any other status they are
            // moved into commentList before the next page is requested.
            if (type == 0) {
                //获取本地缓存区数据
                if (commentAdapter.getEndStatus() == 1) {
                } else {
                    commentList.addAll(bufferCommentList);
                    bufferCommentList.clear();
                    if (bufferCommentList.size() > 10) {
                        commentAdapter.setEndStatus(2);
                        commentAdapter.setData(commentList);
                        return;
                    } else {
                        getPresenter().requestCommentsList(cid, type, pageNum);
                    }
                }
            } else {
                getPresenter().requestCommentsList(cid, type, pageNum);
            }


        }

    }

    @Override
    public void showList(RespCommentBean commentBean) {
        dismissLoading();
        // ids is replaced only when the response has a non-empty list, so a response without one
        // keeps the previous ids.
        if (ListUtils.isNotEmpty(commentBean.getSpecial_comment_ids()))
            ids = commentBean.getSpecial_comment_ids();
        // pageNum still holds the page just received here. On pages after the first, comments
        // whose id is in ids are dropped; if that removes every item, the page takes the last
        // branch and paging stops.
        if (pageNum > 1 && ListUtils.isNotEmpty(ids) && commentBean.getList() != null) {
            List<RespCommentInfo> list = commentBean.getList();
            Iterator<RespCommentInfo> iterator = list.iterator();
            while (iterator.hasNext())
                if (ids.contains(iterator.next().getId()))
                    iterator.remove();
        }
        // An empty first page shows the empty view with the response's introducer text and turns
        // off load-more.
        if (pageNum == 1 && (commentBean.getList() == null || commentBean.getList().size() == 0)) {
            commentAdapter.setData(commentList);
            initEmptyComments(commentBean.getIntroducer());
            viewBinding.srl.setEnableLoadMore(false);
            return;
        } else if (commentBean.getList() != null && commentBean.getList().size() > 0) {
            // pageNum advances only here, so after a failed request the same page number is asked
            // for again.
            pageNum++;
            if (type == 0) {
                addShowCommentList(commentBean.getList());
            } else {
                commentList.addAll(commentBean.getList());
            }
            hideEmptyComments();
            commentAdapter.setData(commentList);

        } else {
            // An empty later page ends paging: end status 3 and no further load-more.
            hideEmptyComments();
            commentAdapter.setEndStatus(3);
            commentAdapter.setData(commentList);
            viewBinding.srl.setEnableLoadMore(false);
        }

    }

    @Override
    public void showLiveCommentsList(String pageNum, String sum, List<RespLiveCommentList> list, int size) {

    }

    /**
     * 发表评论、留言、回复
     * @param respCommentInfo
     */
    private void sendComment(RespCommentInfo respCommentInfo) {
        // Replies are turned off for vote comments.
        if (commentType != null && TextUtils.equals("vote", commentType)) {
            return;
        }
        customKeyBoardDialog = new CustomKeyBoardDialog(new IContentKeyBoardBean() {
            @Override
            public int getFromType() {
                return 0;
            }

            @Override
            public String getHintText() {
                return respCommentInfo.getUser_nickname();
            }

            @Override
            public boolean getCheckable() {
                // True only when the current user wrote the replied comment and it was posted
                // anonymously.
                if (TextUtils.equals(respCommentInfo.getFrom_uid(), UserManager.getInstance().getUserId()))
                    if (respCommentInfo.getAnonymity() == 1)
                        return true;
                return false;
            }
        }, getActivity(), new CustomKeyBoardDialog.OnClickBoardListener() {
            @Override
            public void send(String text, boolean isHidden, List<LocalMediaEntity> selectPics, List<RespPerson> remindGroup) {
                showLoading(ResourceUtils.getString(R.string.comment_is_being_published));
                // The replied comment's anonymity is sent alongside the user's own hidden choice.
                upPresenter.setPid_anonymity(respCommentInfo.getAnonymity());
                upPresenter.setAnonymity(isHidden);
                // Integer.parseInt needs from_uid and id to be decimal integer strings; otherwise
                // it throws NumberFormatException.
                upPresenter.requestUpComments(text, Integer.parseInt(respCommentInfo.getFrom_uid()), Integer.parseInt(respCommentInfo.getId()), selectPics, remindGroup);
            }

            @Override
            public void onTextChange(String content) {
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, content));
            }

            @Override
            public void at() {
                // Unlike the empty-view keyboard, this path builds a new remind dialog on every @.
                addRemindDialog = new RemindDialog(new DialogDismissCallback() {
                    @Override
                    public void onDismissCallback() {
                        addRemindDialog = null;
                    }
                });
                addRemindDialog.show(getChildFragmentManager(), "RemindDialog");
            }
        });
        customKeyBoardDialog.setContent(upPresenter.getContent());
        customKeyBoardDialog.show();
    }

    private void showDeleteWindow(RespCommentInfo Bean, int position) {
        // The comment id is parsed with Integer.parseInt, so a non-numeric id throws here.
        CommentsSetPopWindows commentsSetPopWindows = new CommentsSetPopWindows(activity, Bean.getFrom_uid(), Integer.parseInt(Bean.getId()), Bean.getContent(), position);
        commentsSetPopWindows.setDeleteListener(new CommentsSetPopWindows.DeleteListener() {
            @Override
            public void onDelete(int position) {

                // position indexes the adapter data; commentList is trimmed at the same index only
                // if it is long enough.
                commentAdapter.getData().remove(position);
                commentAdapter.notifyDataSetChanged();
                if (commentList != null && commentList.size() > position) {
                    commentList.remove(position);
                }
            }
        });
        commentsSetPopWindows.show();
    }

    @Override
    public void showPraise(int position) {
        if (commentAdapter != null) {
            // Status 0 means the row was not yet praised. Praising adds 1 to the count and posts a
            // PraiseEvent with action 0, and unpraising takes 1 away; for example, praise_num "4"
            // with status 0 becomes "5" with status 1. When the content's author id matches the
            // current user, is_author_support follows the new state.
            if (commentList.get(position).getComment_praise_status() == 0) {
                sendEvent(0);
                if (TextUtils.equals(commentList.get(position).getAuthor_content_id(), UserManager.getInstance().getUserId())) {
                    commentList.get(position).setIs_author_support(1);
                }
                // praise_num must be a decimal integer string for parseInt.
                commentList.get(position).setPraise_num("" + (Integer.parseInt(commentList.get(position).getPraise_num()) + 1));
            } else {
                if (TextUtils.equals(commentList.get(position).getAuthor_content_id(), UserManager.getInstance().getUserId())) {
                    commentList.get(position).setIs_author_support(0);
                }
                commentList.get(position).setPraise_num("" + (Integer.parseInt(commentList.get(position).getPraise_num()) - 1));
            }
            commentList.get(position).setComment_praise_status(commentList.get(position).getComment_praise_status() == 0 ? 1 : 0);
            // The adapter row is one past the list index; for example, position 0 refreshes row 1.
            commentAdapter.notifyItemChanged(position + 1);

        }

    }

    @Override
    public CommentsPresenter createPresenter() {
        // Behind getPresenter for the list, vote and praise requests.
        return new CommentsPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases references; the dialogs are dismissed only while still added to a fragment
        // manager.
        emptyCommentsBinding = null;
        appInfo = null;
        commentList = null;
        bufferCommentList = null;
        ids = null;
        sortWindow = null;
        if (null != addRemindDialog && addRemindDialog.isAdded()) {
            addRemindDialog.dismiss();
            addRemindDialog = null;
        }
        if (null != childDialog && childDialog.isAdded()) {
            childDialog.dismiss();
            childDialog = null;
        }

    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // A chosen RespPerson is applied only when both the keyboard and the remind dialog exist,
        // and then the remind dialog closes.
        if (message.getData() instanceof RespPerson) {
            if (customKeyBoardDialog != null && addRemindDialog != null) {
                customKeyBoardDialog.setRemindsData((RespPerson) message.getData());
                addRemindDialog.dismiss();
            }
        } else if (message.getType() == EventType.TYPE_COMMENTS_UP_SUCCESS) {

            dismissLoading();
            RespPublishComment respCommentBean = (RespPublishComment) message.getData();
            if (respCommentBean != null) {
                if (TextUtils.equals(String.valueOf(cid), respCommentBean.getContent_id())) {

                }
            }
        } else if (message.getType() == EventType.TYPE_COMMENTS_SAVE_STATUS) {
            // Keeps the latest draft so that the next keyboard dialog opens with it through
            // setContent.
            upPresenter.setContent(((String) message.getData()));
        } else if (message.getType() == EventType.TYPE_COMMENTS_PARIS_STATUS) {
            // Refreshes each adapter row whose comment id equals the event's string payload,
            // counting the index over the adapter data.
            int index = 0;
            for (RespCommentInfo Bean : commentAdapter.getData()) {
                if (TextUtils.equals(Bean.getId(), (String) message.getData())) {
                    commentAdapter.notifyItemChanged(index);
                }
                index++;
            }
        }
    }

    private void sendEvent(int actionType) {
        // Posts a PraiseEvent for content cid with the given action type.
        PraiseEvent event = new PraiseEvent();
        event.praiseType = 37;
        event.contentId = String.valueOf(cid);
        event.actionType = actionType;
        EventBusHelper.getInstance().post(event);
    }

    @Override
    public void showError(String code, String message) {
        super.showError(code, message);
        dismissLoading();
        // Only a failed first page shows the empty view; the empty string keeps the layout's
        // default text.
        if (pageNum == 1) {
            initEmptyComments("");
        }

    }

    public void refreshCommentNum(String showResult) {
    }

}
