/*
 * Lists notifications of type 1 from NewsCommonPresenter in pages of 20, following the same load
 * cycle as the other notification screens. initData, refresh and load-more call loadList, and
 * showNotifications or showEmptyView replace or append rows depending on isFirstPage. Only the
 * avatar and name views in a row respond to taps, and both open the home page of the user in
 * operate_uid.
 */
package com.dorlenia.news.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.news.R;
import com.dorlenia.news.adapter.FollowMeAdapter;
import com.dorlenia.news.contract.NewsCommonContract;
import com.dorlenia.news.presenter.NewsCommonPresenter;

import java.util.List;

import com.norberex.basecore.util.ListUtils;

import com.norberex.basecore.mvp.MvpPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description 关注我通知
 */
@Route(path = "/news/FollowMeActivity")
public class FollowMeActivity extends BaseRefreshActivity<NewsCommonContract.IView, NewsCommonPresenter> implements NewsCommonContract.IView
{
    /**
     * Assigned in createAdapter and read by initListener and showNotifications.
     */
    public FollowMeAdapter adapter;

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
        // An empty first page shows the recommended-user fragment in R.id.fm instead of a blank
        // list; an empty later page only ends load-more with false.
        if (isFirstPage()) {
            showEmpty();
            finishRefresh(false);
        } else {
            finishLoadMore(false);
        }
    }

    @Override
    public void initData()
    {
        super.initData();
        setPageSize(20);

        // The type reaches the presenter before loadList, so the first request is for this list;
        // refresh and load-more reuse it without setting it again.
        getPresenter().setType(1);
        getPresenter().loadList(getPage(), getPageSize());

    }

    @Override
    public void initListener()
    {
        super.initListener();
        // Only these two views are registered, and the handler below does not check the view id,
        // so both lead to the same page.
        adapter.addChildClickViewIds(R.id.like_user_avatar, R.id.like_user_name);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
            {
                // Returns without action when the adapter has no data.
                if (ListUtils.isNotEmpty(adapter.getData())) {

                    RespSysNotificationList respSysNotificationList = (RespSysNotificationList) adapter.getData().get(position);
                    if (respSysNotificationList != null) {

                        // operate_uid, not user_info, supplies the uid here; follow source 2 is
                        // passed as an int extra.
                        ARouter.getInstance()
                                .build("/user/UserHomeActivity")
                                .withString("key_person_uid", respSysNotificationList.operate_uid)
                                .withInt("key_follow_source", 2).navigation();
                    }
                }
            }
        });


    }

    @Override
    public void initView()
    {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.fan));
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return adapter = new FollowMeAdapter();
    }

    @Override
    public void showEmpty()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        // Uses replace rather than add, so a second empty first page swaps the fragment instead of
        // layering another one on top.
        mTransaction.replace(R.id.fm, (Fragment) ARouter.getInstance().build("/news/RecommendUserFragment").navigation());
        mTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener()
    {
        return new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // The page moves forward before the request, so the reply to this call appends
                // rather than replaces.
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
                // Back to page 1, so the reply goes through setList and discards the earlier
                // pages.
                setPage(1);
                getPresenter().loadList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public void showNotifications(List<RespSysNotificationList> notificationLists)
    {
        // On the first page setList replaces everything and the refresh ends with true; on later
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
