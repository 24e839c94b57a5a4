/*
 * Lists system notifications of type 0 from NewsCommonPresenter in pages of 20. It uses the same
 * refresh and load-more cycle as the other notification screens, but shows a text message instead
 * of a fragment when there are no rows. A tap on a row and a tap on its detail button both go
 * through openItemDetail, which navigates only when the item carries a complete action.
 */
package com.dorlenia.news.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.news.R;
import com.dorlenia.news.adapter.SysNotificationAdapter;
import com.dorlenia.news.contract.NewsCommonContract;
import com.dorlenia.news.presenter.NewsCommonPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.mvp.MvpPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description 系统消息
 */
@Route(path = "/news/SysNotificationActivity")
public class SysNotificationActivity extends BaseRefreshActivity<NewsCommonContract.IView, NewsCommonPresenter> implements NewsCommonContract.IView
{
    public SysNotificationAdapter adapter;

    /**
     * Reads the row at the given position. If its extra_data has both a non-empty link_type and a
     * non-empty jump, it asks a freshly routed ILoginService to open it, passing extra_data.data
     * serialized to JSON by GsonUtils as the last argument. Items missing any of these three are
     * ignored without feedback, and the service is looked up again on every call rather than
     * cached.
     */
    public final void openItemDetail(int position)
    {
        RespSysNotificationList data = adapter.getData().get(position);

        if (data.extra_data != null && !(TextUtils.isEmpty(data.extra_data.link_type)) && !(TextUtils.isEmpty(data.extra_data.jump))) {
            RespSysNotificationList.Action extra_data = data.extra_data;
            ILoginService login2 = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
            login2.goDetailNavigation(getContext(), extra_data.link_type, "", extra_data.jump, com.blankj.utilcode.util.GsonUtils.toJson(extra_data.data));
        }
    }

    @Override
    public NewsCommonPresenter createPresenter()
    {
        return new NewsCommonPresenter();
    }

    @Override
    public NewsCommonContract.IView getView()
    {
        return this;
    }

    @Override
    public void showEmptyView()
    {
        // The refresh is finished before the empty message is shown; an empty later page only ends
        // load-more with false and keeps the rows.
        if (isFirstPage()) {
            finishRefresh(false);
            showEmpty(ResourceUtils.getString(R.string.you_have_no_new_news));
        } else {
            finishLoadMore(false);
        }
    }

    @Override
    public void initData()
    {
        // Page size and type are set before the first loadList, so the opening request already
        // asks for 20 items of this type.
        setPageSize(20);
        getPresenter().setType(0);
        getPresenter().loadList(getPage(), getPageSize());

    }

    @Override
    public void initListener()
    {
        super.initListener();
        // The detail button is registered as a child view so its tap reaches the child listener;
        // both listeners end up in openItemDetail.
        adapter.addChildClickViewIds(R.id.m_detail_btn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
            {
                // The id check matches the only registered child view, so every child click on the
                // button reaches openItemDetail.
                if (view.getId() == R.id.m_detail_btn) {
                    openItemDetail(position);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position)
            {
                // Row taps go through the same action check, so a row without an action does
                // nothing.
                openItemDetail(position);
            }
        });
    }

    @Override
    public void initView()
    {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.system_notification));
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return adapter = new SysNotificationAdapter();
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener()
    {
        return new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Moves to the next page before requesting, so the reply is appended.
                nextPage();
                getPresenter().loadList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public OnRefreshListener createRefreshListener()
    {
        return new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Back to page 1, so the reply replaces the list.
                setPage(1);
                getPresenter().loadList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public void showNotifications(List<RespSysNotificationList> notificationLists)
    {
        // On the first page setList replaces the rows and the refresh ends with true; on later
        // pages addData appends and load-more ends with true.
        if (isFirstPage()) {
            adapter.setList(notificationLists);
            finishRefresh(true);
        } else {
            adapter.addData(notificationLists);
            finishLoadMore(true);
        }
    }
}
