/*
 * Shows the user search tab. The keyword from the arguments drives SearchUserPresenter.searchUsers
 * with the fixed value 2, and results come back through showUserResult. A refresh replaces the
 * list and a load-more appends up to 15 rows, with userList kept alongside the adapter so follow
 * taps can find the user by position. A follow tap calls updateUserFollow, and showFollowResult
 * redraws that row, while pageIndex is shared by the swipe listeners, requestData and
 * showUserFailure.
 */
package com.dorlenia.home.search.ui;

import com.dorlenia.home.databinding.FragmentSearchCircleBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.basebean.resp.RespSearchUserList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.R;
import com.dorlenia.home.search.contract.SearchUserContracts;
import com.dorlenia.home.search.presenter.SearchUserPresenter;

import com.dorlenia.common.databinding.EmptyStateBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.home.search.adapter.UserSearchAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索用户模块
 */
public class SearchUserFragment extends BaseBindingFragment<FragmentSearchCircleBinding, SearchUserContracts.IView, SearchUserPresenter> implements SearchUserContracts.IView {

    /**
     * Page sent with each request; showUserFailure steps it back after a failed later page.
     */
    public int pageIndex = 1;
    public int pageSize = 15;
    public UserSearchAdapter userAdapter;
    /**
     * Copy of the rows shown, in adapter order; onFollow indexes it by position, so it is cleared
     * on refresh and appended on load-more just as the adapter is.
     */
    private final List<RespSearchUserList> userList = new ArrayList<>();

    public EmptyStateBinding emptyView;
    public String keyword = "";

    public static SearchUserFragment newInstance(String keyword) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_home_search_result", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentSearchCircleBinding getViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentSearchCircleBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is closed before the request goes out, so it does not wait for the
                // result.
                viewBinding.refreshLayout.finishRefresh();
                pageIndex = 1;
                getPresenter().searchUsers(true, keyword, 2, pageIndex, pageSize);
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; the footer is closed at once, and showUserResult may
                // later call finishLoadMoreWithNoMoreData.
                pageIndex++;
                viewBinding.refreshLayout.finishLoadMore();
                getPresenter().searchUsers(false, keyword, 2, pageIndex, pageSize);
            }
        });
    }

    @Override
    public void initView(View view) {
        emptyView = viewBinding.emptyLayout;
        userAdapter = new UserSearchAdapter(getActivity(), new UserSearchAdapter.OnUserClickListener() {

            @Override
            public void onUserClick(RespSearchUserList user) {
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", String.valueOf(user.getUid()))
                        .withInt("key_follow_source", 1).navigation();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        viewBinding.userRecyclerView.setLayoutManager(layoutManager);
        viewBinding.userRecyclerView.setAdapter(userAdapter);
    }

    @Override
    public SearchUserPresenter createPresenter() {
        return new SearchUserPresenter();
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        requestData(true, keyword);
    }

    public void requestData(boolean isRefresh, String keyword) {
        if (isRefresh) {
            pageIndex = 1;
        }
        getPresenter().searchUsers(isRefresh, keyword, 2, pageIndex, pageSize);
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
    public void showEmpty() {
        // Runs only while the empty view is hidden. The top padding is 68% of screen height less
        // the fixed dp sum and the status bar height. Example: a 2000 px screen gives 1360; with
        // dpToPx returning 926 and a 60 px status bar, the padding is 374 px.
        if (emptyView.getRoot().getVisibility() == View.GONE) {
            viewBinding.userRecyclerView.setVisibility(View.GONE);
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

    @Override
    public void showError(String errMsg, String errCode) {
        // Only ends the swipe animations; no error view is shown and pageIndex is not stepped back
        // here.
        viewBinding.refreshLayout.finishLoadMore();
        viewBinding.refreshLayout.finishRefresh();
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * A null refresh result shows the empty state, while a null load-more result is dropped with
     * pageIndex left raised. An empty refresh list calls showEmpty but leaves the earlier rows and
     * userList untouched.
     */
    @Override
    public void showUserResult(boolean isRefresh, RespMulSearch.RespSearchUser result) {
        if (isRefresh) {
            if (result == null) {
                showEmpty();
                return;
            }
            if (result.getList().size() == 0) {
                showEmpty();
            } else {
                viewBinding.userRecyclerView.setVisibility(View.VISIBLE);
                emptyView.getRoot().setVisibility(View.GONE);
                userList.clear();
                userList.addAll(result.getList());
                userAdapter.setData(isRefresh, result.getList());
                // Registered on every non-empty refresh; it looks up userList rather than this
                // response, so rows added by load-more can be followed too.
                userAdapter.setmOnUserFollowListener(new UserSearchAdapter.OnUserFollowListener() {
                    @Override
                    public void onFollow(int position) {
                        RespSearchUserList user = userList.get(position);
                        getPresenter().updateUserFollow(user.getUid(), user.getIs_fan(), position);
                    }
                });
            }

        } else {
            // A page shorter than 15 rows triggers finishLoadMoreWithNoMoreData(). A full page of exactly 15 never does, even
            // if no more follow.
            if (result == null) {
                return;
            }
            if (result.getList().size() < pageSize) {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // userList must grow with the adapter so later positions still match in onFollow.
            userList.addAll(result.getList());
            userAdapter.setData(isRefresh, result.getList());
        }
    }

    @Override
    public void showFollowResult(boolean isSuccess, int position) {
        // Unlike the comprehensive tab, the row is redrawn whatever isSuccess holds.
        userAdapter.notifyFollowChanged(position);
    }

    @Override
    public void showUserFailure(BaseResponse baseResponse) {
        // No error view is shown here; only loading is closed and a later page is stepped back.
        dismissLoading();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Also stores the keyword in the arguments for onCreate; no request is sent.
     */
    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("key_home_search_result", keyword);
        }
    }
}
