/*
 * Shows the combined search tab. The keyword read from the fragment arguments drives
 * SearchComprehensivePresenter.searchComprehensive, and the presenter answers through
 * showComprehensiveResult, showComprehensiveFailure, showFollowResult and showActionDone. A
 * refresh fills three sections: users and circles in linear lists, and content in a two-column
 * staggered grid. A load-more only appends content. pageIndex is shared by the refresh, load-more
 * and failure paths, keyword is shared by onCreate, the setters and every request, and the header
 * links ask the parent ContentSearchFragment to switch to tab 1, 2 or 3.
 */
package com.dorlenia.home.search.ui;

import com.dorlenia.home.databinding.SearchComprehensiveBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespMulSearch;
import com.dorlenia.basebean.resp.RespSearchCircle;
import com.dorlenia.basebean.resp.RespSearchContentList;
import com.dorlenia.basebean.resp.RespSearchUserList;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.search.adapter.SearchWorksAdapter;
import com.dorlenia.home.search.contract.SearchComprehensiveContracts;
import com.dorlenia.home.search.presenter.SearchComprehensivePresenter;

import com.dorlenia.common.databinding.EmptyStateBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.home.search.adapter.CircleSearchAdapter;
import com.dorlenia.home.search.adapter.UserSearchAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description: 搜索综合模块
 */
public class SearchComprehensiveFragment extends BaseBindingFragment<SearchComprehensiveBinding, SearchComprehensiveContracts.IView, SearchComprehensivePresenter> implements SearchComprehensiveContracts.IView, View.OnClickListener {

    /**
     * Page number sent with each request; reset to 1 on refresh, raised by load-more and lowered
     * again by showComprehensiveFailure when a later page fails.
     */
    public int pageIndex = 1;
    /**
     * Rows per page passed to the presenter; this tab asks for 10, while the user and work tabs
     * ask for 15.
     */
    public int pageSize = 10;

    public UserSearchAdapter userAdapter;
    public CircleSearchAdapter circleAdapter;
    public SearchWorksAdapter worksAdapter;
    public EmptyStateBinding emptyView;
    /**
     * Search term for every request; onCreate replaces this empty default from the arguments, and
     * setKeyword or setSearchKeyword change it without starting a request.
     */
    public String keyword = "";

    /**
     * Stores the keyword under key_home_search_result so onCreate reads it back, also when the
     * system rebuilds the fragment from its arguments.
     */
    public static SearchComprehensiveFragment newInstance(String keyword) {
        SearchComprehensiveFragment fragment = new SearchComprehensiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_home_search_result", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SearchComprehensiveBinding getViewBinding(@NonNull LayoutInflater inflater) {
        return SearchComprehensiveBinding.inflate(inflater);
    }

    @Override
    public void initListener() {
        super.initListener();
        // worksAdapter is created in initView, so this needs initView to have run first or the
        // call fails on null. A tapped content item is handed to the ILoginService found by route,
        // with its master type, type and id.
        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RespSearchContentList item = (RespSearchContentList) adapter.getData().get(position);
                ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation())
                        .goContentNavigation(activity, item.getMaster_type(), item.getType(), item.getId());
            }
        });
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is reset here and again inside requestData; the header and footer are
                // closed right after the request is sent, not when the result arrives.
                pageIndex = 1;
                requestData(true, keyword);
                viewBinding.refreshLayout.finishLoadMore();
                viewBinding.refreshLayout.finishRefresh();
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so requestData sends the next page;
                // showComprehensiveFailure steps it back if that page fails.
                pageIndex++;
                requestData(false, keyword);
                viewBinding.refreshLayout.finishLoadMore();
                viewBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initView(View view) {
        emptyView = viewBinding.emptyLayout;
        viewBinding.llWorkInto.setOnClickListener(this);
        viewBinding.llUserInto.setOnClickListener(this);
        viewBinding.llCircleInto.setOnClickListener(this);

        userAdapter = new UserSearchAdapter(getActivity(), new UserSearchAdapter.OnUserClickListener() {

            @Override
            public void onUserClick(RespSearchUserList user) {
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", String.valueOf(user.getUid()))
                        .withInt("key_follow_source", 1).navigation();
            }
        });
        viewBinding.userRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.userRecyclerView.setAdapter(userAdapter);

        circleAdapter = new CircleSearchAdapter(getActivity(), new CircleSearchAdapter.OnCircleClickListener() {
            @Override
            public void onCircleClick(RespSearchCircle circle) {
                // A group_attr_auth of 0 blocks opening the circle with a toast; any other value
                // opens its topic details by id.
                if (circle.getGroup_attr_auth() == 0) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.no_permission_to_view));
                } else {
                    ARouter.getInstance().build("/topic/TopicDetailsActivity")
                            .withString("key_shop_topic_id", circle.getId()).navigation();
                }
            }
        });
        viewBinding.circleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.circleRecyclerView.setAdapter(circleAdapter);

        worksAdapter = new SearchWorksAdapter();
        // Two vertical columns; the staggered grid lets each content card keep its own height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        viewBinding.workRecyclerView.setLayoutManager(layoutManager);
        viewBinding.workRecyclerView.setAdapter(worksAdapter);

    }

    @Override
    public SearchComprehensivePresenter createPresenter() {
        return new SearchComprehensivePresenter();
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        requestData(true, keyword);
    }

    /**
     * Used by loadData and both swipe listeners; on isRefresh the page is forced back to 1 so a
     * refresh never carries a raised pageIndex. Example: after two load-mores pageIndex is 3, and
     * a refresh then sends page 1.
     */
    public void requestData(boolean isRefresh, String keyword) {
        if (isRefresh) {
            pageIndex = 1;
        }
        getPresenter().searchComprehensive(isRefresh, keyword, pageIndex, pageSize);
    }

    @Override
    public void onClick(View view) {
        // Expects the parent fragment to be ContentSearchFragment, or the cast fails. Works, users
        // and circles map to tabs 1, 2 and 3.
        if (view.getId() == R.id.ll_work_into) {
            ((ContentSearchFragment) this.getParentFragment()).setCurrentTab(1);
        } else if (view.getId() == R.id.ll_user_into) {
            ((ContentSearchFragment) this.getParentFragment()).setCurrentTab(2);
        } else if (view.getId() == R.id.ll_circle_into) {
            ((ContentSearchFragment) this.getParentFragment()).setCurrentTab(3);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is missing, so keyword may be null after
            // this.
            keyword = getArguments().getString("key_home_search_result");
        }
    }

    /**
     * Each result first hides the error and empty views and shows the result layout. Users and
     * circles are set only when isRefresh is true, so a load-more leaves them as they were. A
     * section appears only when its list is non-null and non-empty, and its count text shows
     * getCount(), not the list size.
     */
    @Override
    public void showComprehensiveResult(boolean isRefresh, RespMulSearch result) {
        viewBinding.errorView.setVisibility(View.GONE);
        result.toString();
        viewBinding.resultLayout.setVisibility(View.VISIBLE);
        emptyView.getRoot().setVisibility(View.GONE);

        if (isRefresh) {
            if (result.getUser_list() != null) {
                if (result.getUser_list().getList() != null) {
                    if (result.getUser_list().getList().size() > 0) {
                        viewBinding.userLayout.setVisibility(View.VISIBLE);
                        viewBinding.userCountText.setText(ResourceUtils.getFormatString(R.string.search_look_all, result.getUser_list().getCount()));
                        userAdapter.setData(isRefresh, result.getUser_list().getList());
                        // The listener reads from this response's user list, so a position indexes
                        // the rows set just above; it is replaced on every refresh that has users.
                        userAdapter.setmOnUserFollowListener(new UserSearchAdapter.OnUserFollowListener() {
                            @Override
                            public void onFollow(int position) {
                                RespSearchUserList user = result.getUser_list().getList().get(position);
                                getPresenter().updateFollowState(user.getUid(), user.getIs_fan(), position);
                            }
                        });
                    } else {
                        viewBinding.userLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewBinding.userLayout.setVisibility(View.GONE);
                }
            } else {
                viewBinding.userLayout.setVisibility(View.GONE);
            }

            if (result.getGroup_list() != null) {
                if (result.getGroup_list().getList() != null) {
                    if (result.getGroup_list().getList().size() > 0) {
                        viewBinding.circleLayout.setVisibility(View.VISIBLE);
                        viewBinding.llCircleInto.setVisibility(View.VISIBLE);
                        viewBinding.circleCountText.setText(ResourceUtils.getFormatString(R.string.search_look_all, result.getGroup_list().getCount()));
                        circleAdapter.setData(isRefresh, result.getGroup_list().getList());
                        circleAdapter.setAttentionListener(new CircleSearchAdapter.OnAttentionListener() {
                            @Override
                            public void onClick(int position) {
                                RespSearchCircle circle = result.getGroup_list().getList().get(position);
                                // The circle id is a string parsed to int here; a non-numeric id
                                // throws NumberFormatException.
                                getPresenter().followComprehensive(circle.getIsMember(), Integer.parseInt(circle.getId()), position);
                            }
                        });
                    } else {
                        viewBinding.circleLayout.setVisibility(View.GONE);
                    }
                } else {
                    viewBinding.circleLayout.setVisibility(View.GONE);
                }
            } else {
                viewBinding.circleLayout.setVisibility(View.GONE);
            }

        }

        if (result.getContent_list() != null) {
            if (result.getContent_list().getList() != null) {
                if (result.getContent_list().getList().size() > 0) {
                    viewBinding.workLayout.setVisibility(View.VISIBLE);
                    viewBinding.llWorkInto.setVisibility(View.VISIBLE);
                    viewBinding.workCountText.setText(ResourceUtils.getFormatString(R.string.search_look_all, result.getContent_list().getCount()));
                    // A refresh replaces the grid; a load-more appends the page to it.
                    if (isRefresh) {
                        worksAdapter.setList(result.getContent_list().getList());
                    } else {
                        worksAdapter.addData(result.getContent_list().getList());
                    }
                } else {
                    // An empty load-more page keeps the section and its earlier items; only an
                    // empty refresh hides it.
                    if (isRefresh) {
                        viewBinding.workLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                viewBinding.workLayout.setVisibility(View.GONE);
            }
        } else {
            viewBinding.workLayout.setVisibility(View.GONE);
        }

        // The empty state shows when both the circle and content counts are zero or missing; the
        // user section takes no part in this test. Example: 3 users, 0 circles and 0 content still
        // call showEmpty.
        if ((result.getGroup_list() == null || result.getGroup_list().getCount() == 0)
                && (result.getContent_list() == null || result.getContent_list().getCount() == 0)) {
            showEmpty();
        }
    }

    @Override
    public void showActionDone(int position) {
        // Redraws the circle row at the position that was passed to followComprehensive.
        circleAdapter.notifyFollowChanged(position);
    }

    @Override
    public void showFollowResult(boolean isSuccess, int position) {
        // The row is redrawn only when isSuccess is true.
        if (isSuccess) {
            userAdapter.notifyFollowChanged(position);
        }
    }

    @Override
    public void showComprehensiveFailure(BaseResponse baseResponse) {
        dismissLoading();
        // A failed load-more page is asked for again on the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The error view stays until the next result hides it.
        viewBinding.errorView.setVisibility(View.VISIBLE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Unlike setKeyword, this also writes the keyword into the arguments so a rebuilt fragment
     * reads it in onCreate; neither setter sends a request.
     */
    public void setSearchKeyword(String keyword) {
        this.keyword = keyword;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("key_home_search_result", keyword);
        }
    }

    @Override
    public void showEmpty() {
        // Runs only while the empty view is hidden, so repeated calls do not redo the layout. The
        // top padding is 68% of screen height less the fixed dp sum and the status bar. Example: a
        // 2400 px screen gives 1632; with dpToPx returning 926 and a 60 px status bar, the padding
        // is 646 px.
        if (emptyView.getRoot().getVisibility() == View.GONE) {
            viewBinding.resultLayout.setVisibility(View.GONE);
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
        dismissLoading();
    }
}
