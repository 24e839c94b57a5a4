/*
 * Shows a paged list of comment records for one content id and lets the user reply to a record or
 * open its author's page. ForwardListPresenter fetches pages into showList, which appends them,
 * marks the end of the list or shows the empty view. Load-more requests every page after the
 * first. Tapping a row opens a reused ForwardListWindow. Its reply action opens
 * CustomKeyBoardDialog, whose send callback hands the text, media and mentioned users to
 * CommentsUpPresenter. initListener uses the adapter that initView creates, so initView must run
 * first.
 */
package com.norberex.reuse.comments.ui.forward;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.adapter.ForwardListAdapter;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.contracts.FrowardListContracts;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.presenter.ForwardListPresenter;
import com.norberex.reuse.comments.widget.keyboard.CustomKeyBoardDialog;
import com.norberex.reuse.comments.widget.popwindow.ForwardListWindow;
import com.norberex.reuse.databinding.CommonEmptyCommentsBinding;
import com.norberex.reuse.databinding.CommonFragmentForwardListBinding;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.ui.RemindDialog;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.common.base.BaseBindingFragment;

import java.util.List;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import com.norberex.basecore.util.ListUtils;

@Route(path = "/reuse/ForwardListFragment")
public class ForwardListFragment extends BaseBindingFragment<CommonFragmentForwardListBinding, FrowardListContracts.IView, ForwardListPresenter>
        implements FrowardListContracts.IView, CommentsUpContracts.IView {

    /**
     * Annotated for ARouter injection under key_content_id. When it is empty, initView creates no
     * CommentsUpPresenter and gives the list presenter no id.
     */
    @Autowired(name = "key_content_id")
    public String id;
    /**
     * Binding of the inflated empty-state stub; it stays null until initEmpty inflates the stub.
     */
    CommonEmptyCommentsBinding emptyCommentsBinding;
    private ForwardListAdapter adapter;
    private ForwardListWindow window;
    private CustomKeyBoardDialog keyBoardDialog;
    /**
     * Created in initView only when the id is non-empty. showCommentUp uses it for every reply, so
     * replies depend on that id.
     */
    private CommentsUpPresenter upPresenter;
    private RemindDialog addRemindDialog;


    @Override
    public void initListener() {
        super.initListener();
        viewBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the footer animation at once, so the footer does not wait for the result of
                // the page request.
                refreshLayout.finishLoadMore();
                if (getPresenter() != null) {
                    getPresenter().loadList();
                }
            }
        });
        adapter.setItemClickListener(new ForwardListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int adapterPosition, RespCommentInfo commentInfo) {
                // The popup is built once and reused. Each tap sets the new record and replaces
                // the listener, so a reply always targets the last tapped row.
                if (window == null) {
                    window = new ForwardListWindow(activity);
                }
                window.setCommentBean(commentInfo);
                window.setListener(new ForwardListWindow.OnCommentUpListener() {
                    @Override
                    public void onClick(RespCommentInfo commentInfo) {
                        showCommentUp(commentInfo);
                    }
                });
                window.show();
            }
        });
        adapter.setUserClickListener(new ForwardListAdapter.OnUserClickListener() {
            @Override
            public void onClick(int adapterPosition, RespCommentInfo commentInfo) {
                // A row with a null record is ignored rather than navigating with no uid.
                if (commentInfo != null) {
                    goUser(commentInfo.getFrom_uid());
                }
            }
        });
    }

    private void goUser(String uid) {
        // Opens the author's home page through ARouter, passing the uid and a fixed follow source
        // of 1.
        ARouter.getInstance().build("/user/UserHomeActivity")
                .withString("key_person_uid", uid)
                .withInt("key_follow_source", 1)
                .navigation();
    }

    @Override
    public void initView(View view) {
        // Both presenters need the content id; with an empty id, neither gets one.
        if (!TextUtils.isEmpty(id)) {
            getPresenter().setId(id);
            upPresenter = new CommentsUpPresenter(id);
            attachPresenter(upPresenter, this);
        }
        // Only forward paging is offered. Pull-to-refresh is off, and load-more stays enabled
        // until showList reaches the end or gets an empty first result.
        viewBinding.smartRefreshLayout.setEnableRefresh(false);
        viewBinding.smartRefreshLayout.setEnableLoadMore(true);
        adapter = new ForwardListAdapter();
        viewBinding.rvBaseList.setLayoutManager(new LinearLayoutManager(activity));
        viewBinding.rvBaseList.setAdapter(adapter);
    }

    /**
     * 评论点击回复后
     *
     * @param commentInfo
     */
    private void showCommentUp(RespCommentInfo commentInfo) {
        // Points the reply presenter at the tapped record's content id before the dialog opens, so
        // the send callback posts against that record.
        upPresenter.setCid(commentInfo.getContent_id());
        keyBoardDialog = new CustomKeyBoardDialog(activity, new CustomKeyBoardDialog.OnClickBoardListener() {
            @Override
            public void at() {
                addRemindDialog = new RemindDialog();
                addRemindDialog.show(getChildFragmentManager(), "RemindDialog");
            }

            @Override
            public void onTextChange(String text) {
                // Each edit is broadcast on EventBus as TYPE_COMMENTS_SAVE_STATUS, carrying the
                // current draft text.
                EventBus.getDefault().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, text));

            }

            @Override
            public void send(String data, boolean isOpenName, List<LocalMediaEntity> list, List<RespPerson> listUser) {
                upPresenter.setAnonymity(isOpenName);
                upPresenter.requestUpComments(data, 0, 0, list, listUser);

            }
        });
        // Prefills the new dialog with whatever content the reply presenter currently holds.
        keyBoardDialog.setContent(upPresenter.getContent());
        keyBoardDialog.show();
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void loadData() {
        // The first page comes from refreshList; later pages come from loadList in the load-more
        // listener.
        getPresenter().refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses each popup or dialog still on screen and drops its reference when the fragment
        // is destroyed.
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
            window = null;
        }
        if (keyBoardDialog != null) {
            if (keyBoardDialog.isShowing()) {
                keyBoardDialog.dismiss();
            }
            keyBoardDialog = null;
        }
        if (addRemindDialog != null) {
            if (addRemindDialog.isVisible()) {
                addRemindDialog.dismiss();
            }
            addRemindDialog = null;
        }
    }

    @Override
    public void showList(List<RespCommentInfo> list) {
        // There are three cases. A non-empty page is appended with end status 0. An empty page
        // after earlier data sets end status 3 and stops load-more. An empty first page stops
        // load-more and shows the empty view. For example, pages of 20, 20 and then 0 rows leave
        // 40 rows with end status 3.
        if (ListUtils.isNotEmpty(list) || ListUtils.isNotEmpty(adapter.getData())) {
            if (ListUtils.isNotEmpty(list)) {
                adapter.setEndStatus(0);
                adapter.addList(list);
                if (emptyCommentsBinding != null) {
                    emptyCommentsBinding.getRoot().setVisibility(View.VISIBLE);
                }
            } else {
                adapter.setEndStatus(3);
                viewBinding.smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            viewBinding.smartRefreshLayout.setEnableLoadMore(false);
            initEmpty();
        }
    }

    private void initEmpty() {
        // A ViewStub has a parent only until it is inflated. So the stub is inflated on the first
        // call, and later calls reuse the saved binding.
        if (viewBinding.emptyView.getParent() != null) {
            emptyCommentsBinding = CommonEmptyCommentsBinding.bind(viewBinding.emptyView.inflate());
        }
        if (emptyCommentsBinding == null) {
            return;
        }
        emptyCommentsBinding.getRoot().setVisibility(View.VISIBLE);
        emptyCommentsBinding.emptyTv.setText(ResourceUtils.getString(R.string.go_forward_and_share_it_with_your_friends));
    }

    @Override
    public ForwardListPresenter createPresenter() {
        return new ForwardListPresenter();
    }

    @Override
    public CommonFragmentForwardListBinding getViewBinding(LayoutInflater inflater) {
        return CommonFragmentForwardListBinding.inflate(inflater);
    }
}
