/*
 * Paged list of activities driven by ActiveListPresenter. loadData hands the routed arguments to
 * the presenter and starts a load. Pull-to-refresh resets to page 1 and load-more advances the
 * page, and showList replaces the rows on page 1 or appends them otherwise. Tapping a row
 * navigates through the login service, tapping the sponsor label opens topic details, and
 * showEmpty fills and positions the empty placeholder.
 */
package com.dorlenia.active.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.ActiveAdapter;
import com.dorlenia.active.contract.ActiveListContract;
import com.dorlenia.active.presenter.ActiveListPresenter;
import com.dorlenia.basebean.resp.RespActiveList;
import com.dorlenia.common.base.BaseRefreshFragment;
import com.dorlenia.common.service.ILoginService;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@Route(path = "/active/ActiveListFragment")
public class ActiveListFragment extends BaseRefreshFragment<ActiveListContract.IView, ActiveListPresenter> implements ActiveListContract.IView {

    /**
     * The injector overwrites these defaults; a missing string key leaves null rather than "".
     */
    @Autowired(name = "key_active_type")
    public String activeType = "";
    @Autowired(name = "KEY_ACTIVITY_TYPE_ATTR")
    public int activityTypeAttr = 0;
    public ILoginService loginService;
    public ActiveAdapter adapter;

    @Override
    public void showList(List<RespActiveList> data) {
        // Page 1 replaces the rows and ends the refresh indicator. Any other page appends the rows
        // and ends the load-more indicator.
        if (getPage() == 1) {
            adapter.setList(data);
            finishRefresh(true);
        } else {
            adapter.addData(data);
            finishLoadMore(true);
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean isItemDecorationEnabled() {
        return true;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Kept in a field because showList, showEmpty and initListener all use this instance, so
        // it must exist before they run.
        adapter = new ActiveAdapter();
        return adapter;
    }

    @Override
    public void loadData() {
        getPresenter().setKeyword(activeType);
        getPresenter().setPage(activityTypeAttr);
        getPresenter().loadList();
    }

    @Override
    public OnRefreshListener createRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes showList replace the rows instead of appending them.
                setPage(1);
                getPresenter().loadList();
            }
        };
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing the page first makes the next showList append to the existing rows.
                nextPage();
                getPresenter().loadList();
            }
        };
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RespActiveList resp = (RespActiveList) adapter.getData().get(position);
                // The login service is looked up on the first tap only and reused for later taps.
                if (loginService == null) {
                    loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                }
                loginService.goActiveNavigation(activity, resp.getType(), resp.getId(), resp.getType_attr());
            }
        });

        // Only views registered here fire the child-click listener, so only the sponsor label
        // opens topic details.
        adapter.addChildClickViewIds(R.id.active_sponsor_tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RespActiveList resp = (RespActiveList) adapter.getData().get(position);
                // The row's group id is passed as the topic id for the details screen.
                ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", resp.getGroup_id()).navigation();
            }
        });
    }

    @Override
    public void changeTheme(boolean isNightModel) {
        setupDivider(isNightModel);
    }

    @Override
    public ActiveListPresenter createPresenter() {
        return new ActiveListPresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void showEmpty() {
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.layout_common_empty);
        // The placeholder is adjusted only if the adapter actually created an empty layout.
        if (adapter.getEmptyLayout() != null) {
            // The cast truncates the product before subtracting. Example: screen height 2400 gives
            // 1632; with dp2px(463) equal to 926 and a 60px status bar, the top padding is 646.
            int emptyHeight = (int) (ScreenUtils.getScreenHeight() * 0.68) - ScreenUtils.dp2px(463.0F) - StatusBarUtils.getStatusBarHeight(activity);
            LinearLayout emptyLayout = adapter.getEmptyLayout().findViewById(R.id.ll_comment_empty_layout);
            emptyLayout.setPadding(0, emptyHeight, 0, 0);
            TextView emptyHint = adapter.getEmptyLayout().findViewById(R.id.tv_empty_title);
            emptyHint.setVisibility(View.VISIBLE);
            emptyHint.setText(ResourceUtils.getString(R.string.there_is_no_activity_yet));
        }
    }
}
