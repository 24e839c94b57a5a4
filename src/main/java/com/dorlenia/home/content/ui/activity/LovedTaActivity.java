/*
 * Paged list of users who liked a content item, with pull-to-refresh and load-more. initView
 * injects contentId, asks the presenter for the current page and builds the adapter over
 * praiseList. Results come back through showList, which appends rows and moves page forward.
 * showError only ends the refresh and load-more spinners. Follow taps go to the presenter, and
 * onFollowSuccess flips the row's flag locally.
 */
package com.dorlenia.home.content.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespContentPraiseList;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.LovedTaContracts;
import com.dorlenia.home.content.presenter.LovedTaPresenter;

import com.dorlenia.home.content.adapter.PraiseListAdapter;
import com.dorlenia.home.content.contract.PraiseListView;
import com.dorlenia.home.databinding.LovedTaLayoutBinding;
import com.norberex.basecore.util.ResourceHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @方法描述：喜欢ta列表
 */
@Route(path = "/home/LovedTaActivity")
public class LovedTaActivity extends
        BaseBindingActivity<LovedTaLayoutBinding, LovedTaContracts.IView, LovedTaPresenter> implements PraiseListView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set by the generated injector from the intent extra with this key, and only after
     * ARouter.inject runs in initView.
     */
    @Autowired(name = "key_content_id")
    public String contentId;


    /**
     * Passed to the adapter. This class only changes it in place with clear and addAll and never
     * assigns a new list.
     */
    public List<RespContentPraiseList> praiseList = new ArrayList<>();
    public PraiseListAdapter adapter;
    /**
     * The next page to request. It moves forward only when a non-empty page arrives.
     */
    public int page = 1;

    @Override
    public LovedTaContracts.IView createView() {
        asPraiseView();
        return this;
    }

    @Override
    public void onFollowSuccess(int pos) {
        // Flips the local flag without reloading, then redraws only that row.
        praiseList.get(pos).setIsFollow(!praiseList.get(pos).isIsFollow());
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setListener(pos -> {
            // Ignores positions that no longer exist in the list, for example after a refresh has
            // cleared it.
            if (praiseList == null || praiseList.size() <= pos) {
                return;
            }
            //点击了关注
            int isfollow = praiseList.get(pos).isIsFollow() ? 1 : 0;
            getPresenter().follow(praiseList.get(pos).getUid(), isfollow, pos);
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceHelper.getString(R.string.like_ta));
        // Must run before requestPraiseList, because contentId is only filled in by this
        // injection.
        ARouter.getInstance().inject(this);
        getPresenter().requestPraiseList(contentId, page);
        adapter = new PraiseListAdapter(
                praiseList,
                pos -> {
                    if (praiseList == null || praiseList.size() <= pos) {
                        return;
                    }
                    //找TA
                    ARouter.getInstance().build("/user/UserHomeActivity")
                            .withString(
                                    "key_person_uid", praiseList.get(pos).getUid())
                            .withInt("key_follow_source", 1)
                            .navigation();
                });
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public LovedTaLayoutBinding getViewBinding() {
        return LovedTaLayoutBinding.inflate(
                getLayoutInflater());
    }

    public PraiseListView asPraiseView() {
        return this;
    }

    @Override
    public LovedTaPresenter createPresenter() {
        return new LovedTaPresenter();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page already points past the last page loaded, so this asks for the next one.
        getPresenter().requestPraiseList(contentId, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied and paging restarts at 1. The adapter is told at once.
        praiseList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getPresenter().requestPraiseList(contentId, page);
    }

    @Override
    public void showError(String errMsg, String errCode) {
        super.showError(errMsg, errCode);
        // Both spinners are stopped, because the failed request may have come from either a
        // refresh or a load-more.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showList(List<RespContentPraiseList> data) {
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // For example, page 1 returning 20 rows moves page to 2. An empty or null result leaves
        // page unchanged, so the next load-more asks for the same page again.
        if (data != null && data.size() > 0) {
            page++;
        }
        if (data != null) {
            // A null result adds nothing, but the adapter is still notified.
            praiseList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }
}
