/*
 * Lists circles matching a search keyword, paging through the presenter with pull-to-refresh and
 * load-more. onCreate takes the keyword from the arguments, and either setter can change it later.
 * loadData and refresh request page 1, load-more increments pageNum first, and showCircleFailure
 * steps it back. showCircleGroups replaces or appends rows in both the adapter and loadedCircles,
 * a parallel list that maps a follow tap's position to its circle. The presenter reports a
 * finished follow through showActionDone, which redraws that row. An empty first page switches to
 * an empty-state view positioned by a screen-height calculation.
 */
package com.dorlenia.home.search.ui;

import com.dorlenia.home.databinding.FragmentSearchCircleBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.basebean.resp.RespSearchCircle;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.R;
import com.dorlenia.home.search.contract.SearchCircleContracts;
import com.dorlenia.home.search.presenter.SearchCirclePresenter;

import com.dorlenia.common.databinding.EmptyStateBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.home.search.adapter.CircleSearchAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchCircleFragment extends BaseBindingFragment<FragmentSearchCircleBinding, SearchCircleContracts.IView,
        SearchCirclePresenter> implements SearchCircleContracts.IView {
    public int pageNum = 1;
    public int pageSize = 15;
    public String keyword = "";
    public CircleSearchAdapter circleAdapter;
    public EmptyStateBinding emptyBinding;
    /**
     * Cleared and refilled on each non-empty refresh and appended on each later page, so its
     * positions match the adapter's.
     */
    private final List<RespSearchCircle> loadedCircles = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here, before initView and loadData, so the first request already uses the
            // keyword from the arguments.
            keyword = getArguments().getString("key_home_search_result");
        }
    }

    public static SearchCircleFragment newInstance(String key) {
        SearchCircleFragment grpFragment = new SearchCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_home_search_result", key);
        grpFragment.setArguments(bundle);
        return grpFragment;
    }

    public void setKeyword(String keyword) {//直接修改值，会导致fragment重建的时候丢失
        this.keyword = keyword;
    }

    /**
     * Also writes the keyword into the existing arguments bundle, so onCreate reads the new value
     * after recreation; with no bundle only the field changes, and neither setter sends a request.
     */
    public void setKeywordAndArguments(String keyword) {
        this.keyword = keyword;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("key_home_search_result", keyword);
        }
    }


    @Override
    public FragmentSearchCircleBinding getViewBinding(LayoutInflater inflater) {
        return FragmentSearchCircleBinding.inflate(inflater);
    }


    @Override
    public SearchCirclePresenter createPresenter() {
        return new SearchCirclePresenter();
    }

    @Override
    public void initView(View view) {
        circleAdapter = new CircleSearchAdapter(getActivity(), new CircleSearchAdapter.OnCircleClickListener() {
            @Override
            public void onCircleClick(RespSearchCircle circle) {
                //权限处理
                if (circle.getGroup_attr_auth() == 0) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.no_permission_to_view));
                    return;
                }
                ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", circle.getId()).navigation();
            }
        });
        viewBinding.circleRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.circleRecycler.setAdapter(circleAdapter);
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes at once, before the request returns, so no indicator stays up
                // while loading.
                viewBinding.refreshLayout.finishRefresh();
                pageNum = 1;
                requestCircles(true, keyword);
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewBinding.refreshLayout.finishLoadMore();
                // Incremented before the request because requestCircles reuses pageNum unchanged
                // for non-refresh calls.
                pageNum++;
                requestCircles(false, keyword);
            }
        });
        emptyBinding = viewBinding.emptyLayout;
    }

    @Override
    public void loadData() {
        requestCircles(true, keyword);
    }

    public void requestCircles(boolean isRefresh, String key) {
        if (isRefresh) {
            pageNum = 1;
        }
        getPresenter().searchCircles(isRefresh, key, 3, pageNum, pageSize);
    }

    @Override
    public void showCircleGroups(boolean isRefresh, RespMulSearch.RespSearchGroupList data) {
        if (isRefresh) {
            if (data == null) {
                showEmpty();
                return;
            }
            // An empty first page shows the empty state but leaves the adapter and loadedCircles
            // as they were.
            if (data.getList().size() == 0) {
                showEmpty();
            } else {
                viewBinding.circleRecycler.setVisibility(View.VISIBLE);
                emptyBinding.getRoot().setVisibility(View.GONE);

                circleAdapter.setData(true, data.getList());
                loadedCircles.clear();
                loadedCircles.addAll(data.getList());
                // Replaced on every refresh; the position indexes into all pages loaded so far, and
                // its id must parse as an int or parseInt throws.
                circleAdapter.setAttentionListener(new CircleSearchAdapter.OnAttentionListener() {
                    @Override
                    public void onClick(int position) {
                        RespSearchCircle respGroupIndex = loadedCircles.get(position);
                        getPresenter().followCircle(Integer.parseInt(respGroupIndex.getId()), respGroupIndex.getIsMember(), position);
                    }
                });
            }
        } else {
            // A page shorter than pageSize ends paging: with pageSize 15, a page of 9 turns
            // load-more off, while a full page of 15 leaves it on.
            if (data.getList().size() < pageSize) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            circleAdapter.setData(false, data.getList());
            loadedCircles.addAll(data.getList());
        }

    }

    @Override
    public void showCircleFailure(BaseResponse baseResponse) {
        dismissLoading();
        // A failed load-more page is asked for again on the next load-more.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void showEmpty() {
        // Checking for GONE makes repeated calls do nothing while the empty view is already
        // showing.
        if (emptyBinding.getRoot().getVisibility() == View.GONE) {
            viewBinding.circleRecycler.setVisibility(View.GONE);
            emptyBinding.getRoot().setVisibility(View.VISIBLE);

            //设置居中偏上布局
            int QB_SCREEN_HEIGHT = ScreenUtils.getScreenHeight();
            // The padding places the empty view above centre. For example, a 2400px screen times
            // 0.68 gives 1632. Subtracting 463dp (926px at density 2) and a 48px status bar leaves
            // 658px of top padding.
            int screenHeight = (int) (QB_SCREEN_HEIGHT * 0.68);
            int currentItemHeight = (ScreenUtils.dp2px(463.0F));
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
            int topPadding = screenHeight - currentItemHeight - statusBarHeight;
            emptyBinding.getRoot().setPadding(0, topPadding, 0, 0);

            emptyBinding.emptyText.setText(ResourceUtils.getString(R.string.search_not));
        }
    }

    @Override
    public void showError(String errMsg, String errCode) {

    }

    @Override
    public void showActionDone(int index) {
        // Called by the presenter after a follow action and redraws only the row at index.
        circleAdapter.refreshItem(index);
    }
}
