/*
 * Shows a paged list of notifications loaded by NewsCommonPresenter, with the list type set to 2
 * before the first request. initData, the refresh listener and the load-more listener all call
 * loadList with the current page and page size. The presenter answers through showNotifications or
 * showEmptyView, which use isFirstPage to decide whether to replace or append rows and which
 * finish call to make. Taps on a row or its comment text open a detail screen through an
 * ILoginService that is fetched from the router on first use and kept in a field. Taps on the
 * avatar or nickname open the other user's home page unless the item is anonymous.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.news.R;
import com.dorlenia.news.adapter.CommentAdapter;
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
 * Description 评论和@我的
 */
@Route(path = "/news/CommentActivity")
public class CommentActivity extends BaseRefreshActivity<NewsCommonContract.IView, NewsCommonPresenter> implements NewsCommonContract.IView
{
    /**
     * Built in createAdapter; initListener dereferences it, so createAdapter must have run before
     * initListener.
     */
    public CommentAdapter adapter;
    /**
     * Null until the first tap that needs detail navigation; it is then filled from the router
     * service route and reused by both click handlers.
     */
    public ILoginService loginService;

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
        // On the first page an empty result swaps in the recommended-user fragment and ends the
        // pull-to-refresh with false. On later pages only load-more is ended, so the rows already
        // shown stay in place.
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
        // Page size is set before the first loadList, so the very first request already asks for
        // 20 items.
        setPageSize(20);

        // Set before loadList so the request uses it; the other notification screens pass their
        // own values through the same presenter type.
        getPresenter().setType(2);
        getPresenter().loadList(getPage(), getPageSize());

    }

    @Override
    public void initListener()
    {
        super.initListener();
        // Only these three views report child clicks; taps elsewhere in the row go to the item
        // click listener below.
        adapter.addChildClickViewIds(R.id.another_avatar, R.id.another_nickname, R.id.comment_content);
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {
                // The callback's adapter parameter shadows the field; it is the adapter the
                // listener was set on, so the position indexes its data directly.
                RespSysNotificationList respSysNotificationList = (RespSysNotificationList) adapter.getData().get(position);

                if(loginService == null){
                    loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                }
                // Items without content_detail are ignored, so tapping them does nothing;
                // otherwise link_type and jump pick the destination, and an empty string is passed
                // as the third argument.
                if(respSysNotificationList.content_detail != null){
                    loginService.goDetailNavigation(activity, respSysNotificationList.content_detail.link_type, "", respSysNotificationList.content_detail.jump);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
            {
                // Returns without action when the adapter holds no data.
                if (ListUtils.isNotEmpty(adapter.getData())) {

                    RespSysNotificationList respSysNotificationList = (RespSysNotificationList) adapter.getData().get(position);
                    if (respSysNotificationList != null) {
                        // Avatar and nickname lead to the commenter's user page with follow source
                        // 2; the comment text leads to the same detail navigation as a whole-row
                        // tap.
                        if (view.getId() == R.id.another_avatar || view.getId() == R.id.another_nickname) {
                            // anonymous comments do not link to a user page
                            if (respSysNotificationList.is_anonymous == 1) {
                                return;
                            }
                            // Reads user_info.uid, so non-anonymous items are expected to carry
                            // user_info.
                            ARouter.getInstance()
                                    .build("/user/UserHomeActivity")
                                    .withString("key_person_uid", respSysNotificationList.user_info.uid)
                                    .withInt("key_follow_source", 2).navigation();

                        } else if (view.getId() == R.id.comment_content) {
                            // Same lazy lookup as the item click, so whichever handler runs first
                            // fills the shared field.
                            if(loginService == null){
                                loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                            }

                            if(respSysNotificationList.content_detail != null){
                                loginService.goDetailNavigation(activity, respSysNotificationList.content_detail.link_type, "", respSysNotificationList.content_detail.jump);
                            }

                        }
                    }
                }
            }
        });

    }

    @Override
    public void initView()
    {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.comments_and_remind));
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return adapter = new CommentAdapter();
    }

    @Override
    public void showEmpty()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        // The router result is cast to Fragment and placed in R.id.fm, replacing whatever is
        // there, so repeated empty results do not stack fragments.
        mTransaction.replace(R.id.fm, (Fragment) ARouter.getInstance().build("/news/RecommendUserFragment").navigation());
        // Commits synchronously and tolerates saved instance state, so the fragment is attached
        // before showEmptyView goes on to finishRefresh.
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
                // Advances the page before requesting, for example from 1 to 2, so
                // showNotifications sees a non-first page and appends.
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
                // Resets to page 1 so the reply replaces the whole list through setList.
                setPage(1);
                getPresenter().loadList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public void showNotifications(List<RespSysNotificationList> notificationLists)
    {
        // With page size 20, page 1 replaces the rows through setList, and page 2 and later append
        // through addData, growing the list to 40, 60 and so on.
        if (isFirstPage()) {
            adapter.setList(notificationLists);
            finishRefresh(true);
        } else {
            adapter.addData(notificationLists);
            finishLoadMore(true);
        }
    }
}
