/*
 * Shows a paged two-column grid of liked content for personUid, loaded through MyLikePresenter and
 * drawn by MyLikeAdapter. initView builds the adapter, empty view and login service, and loadData
 * asks for the current page. showLikeList then replaces or appends rows depending on pageIndex.
 * Pull-to-refresh resets pageIndex to 1 and load-more increments it before calling loadLikes
 * again. Item taps open the content through the login service, and praise taps toggle the like
 * through CommonPresenter and patch the row in place; both kinds of tap are ignored while the list
 * scrolls or the refresh layout is not idle.
 */
package com.dorlenia.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.presenter.CommonPresenter;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MyLikeAdapter;
import com.dorlenia.user.contract.MyLikeContract;
import com.dorlenia.user.presenter.MyLikePresenter;

import java.util.List;

import com.dorlenia.common.databinding.AllCircleListBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.callback.PraiseCallback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorlenia.common.callback.ClickDebounceListener;

import com.norberex.basecore.util.ListUtils;

/**
 * Description:我点赞的列表
 */
@Route(path = "/user/LikeContentFragment")
public class LikeContentFragment extends BaseBindingFragment<AllCircleListBinding, MyLikeContract.IView, MyLikePresenter> implements MyLikeContract.IView, CommonContracts.IView {
    /**
     * Built in initView; initListener calls its methods directly, so initView must have run first.
     */
    public MyLikeAdapter adapter;
    /**
     * Resolved through ARouter in initView, used by item taps, and released in onDestroyView.
     */
    public ILoginService loginService;

    @Override
    public AllCircleListBinding getViewBinding(LayoutInflater inflater) {
        return AllCircleListBinding.inflate(inflater);
    }

    /**
     * A value of 6 turns off pull-to-refresh in initView.
     */
    @Autowired(name = "key_from_type")
    public int fromType = 1;

    @Autowired(name = "key_person_uid")
    public String personUid;

    /**
     * Only 1 enables praise toggling and keeps the default empty text; any other value swaps in
     * the "hasn't liked" text, and praise taps then do nothing.
     */
    @Autowired(name = "key_content_praise_flag")
    public int praiseFlag;

    /**
     * Second presenter, attached in initView with this fragment as its view; it sends the praise
     * requests.
     */
    public CommonPresenter commonPresenter;
    /**
     * 1-based page number; page 1 means the list is replaced rather than extended.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public void showLikeList(List<RespUserContent> list) {
        // With pageSize 10, a page of 7 items turns load-more off, while a page of 10 keeps it on.
        if (list.size() < pageSize) {
            viewBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            viewBinding.refreshLayout.setEnableLoadMore(true);
        }

        if (pageIndex == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }

    }

    @Override
    public MyLikePresenter createPresenter() {
        return new MyLikePresenter();
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    // Clicks are ignored while the list is scrolling
    public boolean scrolling = false;

    @Override
    public void initListener() {
        super.initListener();
        // Registers the praise view so that taps on it reach the child click listener below.
        adapter.addChildClickViewIds(R.id.my_priase);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int pos) {

                if (scrolling || viewBinding.refreshLayout.getState() != RefreshState.None) {
                    return;
                }

                if (!ListUtils.isNotEmpty(LikeContentFragment.this.adapter.getData())) {
                    return;
                }

                // Checks the position against the adapter's current data, since the list may have
                // been replaced since the row was bound.
                if (pos >= LikeContentFragment.this.adapter.getData().size() || pos < 0) {
                    return;
                }

                RespUserContent item = LikeContentFragment.this.adapter.getData().get(pos);

                if (view.getId() == R.id.my_priase) {
                    if (LikeContentFragment.this.praiseFlag == 1) {
                        // Sends 1 if the item is already praised, else 0. The callback treats
                        // isPraise as the state before the toggle: is_praise 0 with praise_num "5"
                        // becomes is_praise 1 and "6".
                        commonPresenter.praiseWithListener(item.getIs_praise() == 1 ? 1 : 0, item.getContent_id(), new PraiseCallback() {
                            @Override
                            public void onPraise(int isPraise, String toastMsg) {
                                item.setIs_praise(isPraise == 0 ? 1 : 0);
                                if (isPraise == 0) {
                                    item.setPraise_num(String.valueOf(Integer.parseInt(item.getPraise_num()) + 1));
                                } else {
                                    item.setPraise_num(String.valueOf(Integer.parseInt(item.getPraise_num()) - 1));
                                }
                                // Rebinds only the tapped row, at its position in the current
                                // data; skipped if the item is no longer in the list.
                                int current = LikeContentFragment.this.adapter.getData().indexOf(item);
                                if (current < 0) {
                                    return;
                                }
                                LikeContentFragment.this.adapter.setData(current, item);
                            }
                        });
                    }
                }
            }
        });

        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both indicators are closed right away, before the request returns, so the layout
                // goes back to the idle state that the click guards require.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                pageIndex = 1;
                getPresenter().loadLikes(pageIndex, pageSize, personUid);
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                pageIndex += 1;
                getPresenter().loadLikes(pageIndex, pageSize, personUid);
            }
        });

        viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, dragging or settling, counts as scrolling and blocks clicks.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                } else {
                    scrolling = true;
                }
            }
        });
    }

    /**
     * Built when the fragment is constructed; its body reads viewBinding and loginService only
     * when a click arrives.
     */
    public ClickDebounceListener itemClickListener = new ClickDebounceListener(new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {

            if (scrolling || viewBinding.refreshLayout.getState() != RefreshState.None) {
                return;
            }
            if (!ListUtils.isNotEmpty(adapter.getData())) {
                return;
            }
            if (pos >= adapter.getData().size() || pos < 0) {
                return;
            }
            RespUserContent item = (RespUserContent) adapter.getData().get(pos);
            // Opens the item's content, chosen by its master type, type and content id.
            loginService.goContentNavigation(activity, item.getMaster_type(), item.getType(), item.getContent_id());
        }
    });

    @Override
    public void initView(View rootView) {
        attachPresenter(commonPresenter = new CommonPresenter(), this);
        // Two columns laid out vertically, with staggered heights.
        viewBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MyLikeAdapter(null);
        viewBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.my_layout_like_empty);

        viewBinding.recyclerView.setPadding(0, 0, ResourceUtils.getDimen(R.dimen.dp_8), 0);

        // The stock empty text is kept when praiseFlag is 1; otherwise the other-person wording is
        // shown.
        if (adapter.getEmptyLayout() != null) {
            TextView tvEmpty = adapter.getEmptyLayout().findViewById(R.id.tv_empty);
            if (praiseFlag != 1) {
                tvEmpty.setText(ResourceUtils.getString(R.string.he_hasnt_liked_the_content_yet));
            }

        }

        if (fromType == 6) {
            viewBinding.refreshLayout.setEnableRefresh(false);
        } else {
            viewBinding.refreshLayout.setEnableRefresh(true);
        }

        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation(activity);
    }

    @Override
    public void loadData() {
        // Uses the current pageIndex, which is 1 unless refresh or load-more has changed it.
        getPresenter().loadLikes(pageIndex, pageSize, personUid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loginService = null;
    }
}
