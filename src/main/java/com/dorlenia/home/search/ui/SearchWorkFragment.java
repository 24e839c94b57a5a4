/*
 * Shows the work search tab, reachable through the route /home/SearchWorksFragment or through
 * newInstance. The keyword drives SearchWorkPresenter.searchWorks with the fixed value 1, and
 * results land in a two-column staggered grid through showWorkResult. A refresh replaces the grid
 * and a load-more appends pages of 15. pageIndex is shared by the swipe listeners, requestData and
 * showWorkFailure, and the error view set by a failure is hidden again by the next result.
 */
package com.dorlenia.home.search.ui;

import com.dorlenia.home.databinding.SearchWorkBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.basebean.resp.RespSearchContentList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.search.adapter.SearchWorksAdapter;
import com.dorlenia.home.search.contract.SearchWorkContracts;
import com.dorlenia.home.search.presenter.SearchWorkPresenter;

import com.dorlenia.common.databinding.EmptyStateBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 作品
 */
@Route(path = "/home/SearchWorksFragment")
public class SearchWorkFragment extends BaseBindingFragment<SearchWorkBinding, SearchWorkContracts.IView, SearchWorkPresenter> implements SearchWorkContracts.IView {

    public SearchWorksAdapter worksAdapter;
    /**
     * Page sent with each request; reset on refresh, raised on load-more and stepped back on
     * failure.
     */
    public int pageIndex = 1;
    public int pageSize = 15;
    public EmptyStateBinding emptyView;
    public String keyword = "";

    /**
     * Stores the keyword under the key onCreate reads, so it also survives a rebuild from
     * arguments.
     */
    public static SearchWorkFragment newInstance(String keyword) {
        SearchWorkFragment fragment = new SearchWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_home_search_result", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SearchWorkBinding getViewBinding(@NonNull LayoutInflater inflater) {
        return SearchWorkBinding.inflate(inflater);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null when the key is absent, so keyword may become null.
            keyword = getArguments().getString("key_home_search_result");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Needs worksAdapter from initView, so initView must run before this. A tap hands the
        // item's master type, type and id to the ILoginService found by route.
        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RespSearchContentList item = (RespSearchContentList) adapter.getData().get(position);
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation())
                        .goContentNavigation(activity, item.getMaster_type(), item.getType(), item.getId());
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before requestData so the next page is asked for. The header and footer
                // close at once, and showWorkResult closes them again when the answer comes.
                pageIndex++;
                requestData(false, keyword);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
            }
        });
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData(true, keyword);
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initView(View view) {
        emptyView = viewBinding.emptyLayout;
        worksAdapter = new SearchWorksAdapter();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        viewBinding.workRecyclerView.setLayoutManager(layoutManager);
        viewBinding.workRecyclerView.setAdapter(worksAdapter);
    }

    @Override
    public SearchWorkPresenter createPresenter() {
        return new SearchWorkPresenter();
    }

    @Override
    public void loadData() {
        // loadData does not reset pageIndex itself; requestData does that for a refresh.
        requestData(true, keyword);
    }

    public void requestData(boolean isRefresh, String keyword) {
        if (isRefresh) {
            pageIndex = 1;
        }
        getPresenter().searchWorks(isRefresh, keyword, 1, pageIndex, pageSize);
    }


    /**
     * Every answer hides the error view and ends both swipe animations. A null or empty refresh
     * shows the empty state and keeps earlier items in the adapter, while a non-empty one replaces
     * them.
     */
    @Override
    public void showWorkResult(boolean isRefresh, RespMulSearch.RespSearchContent result) {
        viewBinding.errorView.setVisibility(View.GONE);
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();
        if (isRefresh) {
            if (result == null) {
                showEmpty();
                return;
            }
            if (result.getList().size() == 0) {
                showEmpty();
            } else {
                viewBinding.workRecyclerView.setVisibility(View.VISIBLE);
                emptyView.getRoot().setVisibility(View.GONE);
                worksAdapter.setList(result.getList());
            }
        } else {
            // A page shorter than 15 items triggers finishLoadMoreWithNoMoreData(). A full page of exactly 15 never does.
            if (result.getList().size() < pageSize) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Appended even when the page is short, so the last partial page still appears.
            worksAdapter.addData(result.getList());
        }
    }

    @Override
    public void showWorkFailure(BaseResponse baseResponse) {
        dismissLoading();
        // A failed load-more page is asked for again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Stays visible until the next showWorkResult hides it.
        viewBinding.errorView.setVisibility(View.VISIBLE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void showEmpty() {
        // Runs only while the empty view is hidden. Example: a 2400 px screen gives 1632; with
        // dpToPx returning 926 and a 60 px status bar, the top padding is 646 px.
        if (emptyView.getRoot().getVisibility() == View.GONE) {
            viewBinding.workRecyclerView.setVisibility(View.GONE);
            emptyView.getRoot().setVisibility(View.VISIBLE);
            int height = ScreenUtils.getScreenHeight();
            //高度的68%
            int endHeight = (int) (height * 0.68);
            int searchHeight = ScreenUtils.dpToPx(52 + 411);
            int statusH = StatusBarUtils.getStatusBarHeight(activity);
            int newHeight = endHeight - searchHeight - statusH;
            emptyView.getRoot().setPadding(0, newHeight, 0, 0);
            emptyView.emptyText.setText(ResourceUtils.getString(R.string.search_not));
        }
    }

    /**
     * Also writes the keyword into the arguments for a rebuilt fragment, while setKeyword changes
     * the field only; neither sends a request.
     */
    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("key_home_search_result", keyword);
        }
    }

    @Override
    public void showError(String errMsg, String errCode) {
        dismissLoading();
    }


}
