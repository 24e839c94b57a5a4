/*
 * Shows the user's viewing history as a two-column staggered grid with pull-to-refresh and paged
 * load-more. initView builds the adapter, the empty view, a second presenter used for praise, and
 * a login service looked up through ARouter; initData asks for page 1, and initListener wires item
 * clicks and paging. The presenter answers through showContentList, which reads the shared page
 * field to decide whether to replace or append rows. Tapping an item's praise view sends its
 * current praise state and, in the callback, flips the state and count locally and redraws only
 * that row.
 */
package com.dorlenia.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MyLikeAdapter;
import com.dorlenia.user.presenter.MyLookHistoryPresenter;

import com.dorlenia.user.databinding.ActivityMyLookHistoryBinding;
import com.dorlenia.user.contract.MyLookHistoryContract;
import com.dorlenia.common.callback.PraiseCallback;
import com.norberex.basecore.mvp.RefreshLoadHandler;
import com.norberex.basecore.util.ResourceHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyLookHistoryActivity extends BaseBindingActivity<ActivityMyLookHistoryBinding, MyLookHistoryContract.IView, MyLookHistoryPresenter> implements MyLookHistoryContract.IView {
    private MyLikeAdapter adapter;
    /**
     * One-based page number shared by the request methods and showContentList; refresh resets it
     * to 1 and load-more increments it.
     */
    private int page = 1;
    private int pageSize = 10;
    private CommonPresenter presenter;
    /**
     * Item whose praise view was last tapped; the praise callback reads and updates this field
     * rather than the clicked position's data.
     */
    private RespUserContent currentContent;
    private ILoginService loginService;

    @Override
    public MyLookHistoryPresenter createPresenter() {
        return new MyLookHistoryPresenter();
    }

    @Override
    public ActivityMyLookHistoryBinding getViewBinding() {
        return ActivityMyLookHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public RefreshLoadHandler getRefreshLoadHandler() {
        getSelf();
        return this;
    }

    @Override
    public void showContentList(List<RespUserContent> contentList) {
        // a short page means there is nothing more to load
        if (contentList.size() < pageSize) {
            // With pageSize 10, a response of 7 items turns load-more off, while a full page of 10
            // leaves it on until a later page comes back short.
            viewBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            viewBinding.refreshLayout.setEnableLoadMore(true);
        }
        // Page 1 replaces the whole list, so a refresh drops earlier pages; any later page is
        // appended after the rows already shown.
        if (page == 1) adapter.setList(contentList);
        else adapter.addData(contentList);
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadContent(page, pageSize);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The adapter and loginService are created in initView, so these listeners rely on
        // initView having run first.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RespUserContent data = (RespUserContent) adapter.getData().get(position);
                loginService.goContentNavigation(activity, data.getMaster_type(), data.getType(), data.getContent_id());
            }
        });
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the request makes showContentList replace the list instead
                // of appending to it.
                page = 1;
                getPresenter().loadContent(page, pageSize);
                // The refresh and load-more indicators are closed right after the request is made,
                // not when its data arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the result is appended because page
                // is now above 1.
                page++;
                getPresenter().loadContent(page, pageSize);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                currentContent = MyLookHistoryActivity.this.adapter.getData().get(position);
                // Sends 1 when the item is already praised and 0 otherwise, so any is_praise value
                // other than 1 counts as not praised.
                presenter.praiseWithListener(currentContent.getIs_praise() != 1 ? 0 : 1, currentContent.getContent_id(), new PraiseCallback() {
                    @Override
                    public void onPraiseResult(int type, String value) {
                        // toggle the local praise state and adjust the count
                        currentContent.setIs_praise(currentContent.getIs_praise() == 1 ? 0 : 1);
                        // type is the state that was sent: 0 (a praise) adds one to the count and
                        // any other type subtracts one, so "12" becomes "13" or "11". The count
                        // must parse as an int, or parseInt throws.
                        if (type == 0)
                            currentContent.setPraise_num(String.valueOf(Integer.parseInt(currentContent.getPraise_num()) + 1));
                        else
                            currentContent.setPraise_num(String.valueOf(Integer.parseInt(currentContent.getPraise_num()) - 1));
                        // The payload asks the adapter for a partial rebind of this row; with
                        // change animations turned off in initView, the row updates without a
                        // fade.
                        MyLookHistoryActivity.this.adapter.notifyItemChanged(position, "Update");
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle("浏览记录");
        // This second presenter handles only praise requests and is attached to this view
        // separately from the main history presenter.
        presenter = new CommonPresenter();
        attachPresenter(presenter, this);
        // Two vertical columns; items of different heights fill each column independently.
        viewBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MyLikeAdapter(null);
        viewBinding.recyclerView.setAdapter(adapter);
        ViewGroup listView = viewBinding.recyclerView;
        listView.setPadding(0, 0, ResourceHelper.getDimensionPixelSize(R.dimen.dp_8), 0);
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.my_layout_empty);
        // The empty layout exists only after setEmptyView, and its text views are filled once here
        // for when the list has no items.
        if (adapter.getEmptyLayout() != null) {
            TextView emptyDesc = adapter.getEmptyLayout().findViewById(R.id.tv_empty_desc_m);
            TextView emptyDesc2 = adapter.getEmptyLayout().findViewById(R.id.tv_empty_desc_2_m);
            emptyDesc.setText("还没有内容");
            emptyDesc2.setText("可以在这里查看最近的浏览记录");
        }
        viewBinding.recyclerView.setPadding(0, 0, ResourceHelper.getDimensionPixelSize(R.dimen.dp_8), 0);
        // Only taps on this praise view reach the child-click listener; other taps go to the item
        // click listener.
        adapter.addChildClickViewIds(R.id.my_priase);
        ((SimpleItemAnimator) viewBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Looked up by route path and cast to ILoginService; item clicks pass it each item's
        // master type, type and content id to open that content.
        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
    }

    /**
     * Returns this activity as the contract view.
     */
    public MyLookHistoryContract.IView getSelf() {
        return this;
    }
}
