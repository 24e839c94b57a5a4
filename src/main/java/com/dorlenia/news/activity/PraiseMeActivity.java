/*
 * Lists notifications of type 3 from NewsCommonPresenter in pages of 15, using the same refresh,
 * load-more and empty-page handling as the other notification screens. A tap on the avatar or name
 * opens the liker's home page when the item has a uid. A tap elsewhere on the row opens the liked
 * content through an ILoginService that is fetched from the router on first use and cached in a
 * field.
 */
package com.dorlenia.news.activity;

import android.text.TextUtils;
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
import com.dorlenia.news.adapter.PraiseMeAdapter;
import com.dorlenia.news.contract.NewsCommonContract;
import com.dorlenia.news.presenter.NewsCommonPresenter;

import java.util.List;

import com.norberex.basecore.mvp.MvpPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description 赞我的通知
 */
@Route(path = "/news/PraiseMeActivity")
public class PraiseMeActivity extends BaseRefreshActivity<NewsCommonContract.IView, NewsCommonPresenter> implements NewsCommonContract.IView
{
    /**
     * Both click handlers read rows through this field with a qualified name, since their adapter
     * parameter shadows it.
     */
    public PraiseMeAdapter adapter;
    /**
     * Null until the first row tap; it is then filled from the router and reused afterwards.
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
        // For an empty first page, recommended users are shown in R.id.fm and the refresh ends
        // with false. For an empty later page, load-more ends with false and the existing rows
        // stay.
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
        // Smaller than the 20 used by the other notification screens; with 15 items per page, page
        // 2 adds rows 16 to 30.
        setPageSize(15);

        getPresenter().setType(3);
        getPresenter().loadList(getPage(), getPageSize());
    }

    @Override
    public void initListener()
    {
        super.initListener();
        adapter.addChildClickViewIds(R.id.img_user_avatar, R.id.tv_user_name);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position)
            {

                // Items with a null or empty uid are skipped, so rows without a user open nothing.
                if (TextUtils.isEmpty(PraiseMeActivity.this.adapter.getData().get(position).uid))
                    return;
                //跳转到用户主页
                ARouter.getInstance().build("/user/UserHomeActivity")
                        .withString("key_person_uid", PraiseMeActivity.this.adapter.getData().get(position).uid)
                        .withInt("key_follow_source", 2)
                        .navigation();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
            {

                // The lazy lookup keeps a single service instance for every later tap.
                if(loginService == null){
                    loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                }
                // link_type and content_id are read directly from the row's own fields rather than
                // from a nested detail object, and an empty string is passed as the third
                // argument.
                loginService.goDetailNavigation(activity, PraiseMeActivity.this.adapter.getData().get(position).link_type, "", PraiseMeActivity.this.adapter.getData().get(position).content_id);
            }
        });
    }

    @Override
    public void initView()
    {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.likes_received));
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        return adapter = new PraiseMeAdapter();
    }

    @Override
    public void showEmpty()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        // Replacing keeps at most one fragment in R.id.fm, and commitNowAllowingStateLoss attaches
        // it before the refresh is finished.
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
                // Advances the page so the reply is treated as a later page and appended.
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
                // Resetting to 1 makes the reply replace the list.
                setPage(1);
                getPresenter().loadList(getPage(), getPageSize());
            }
        };
    }

    @Override
    public void showNotifications(List<RespSysNotificationList> notificationLists)
    {
        // Page 1 replaces the rows with setList and ends the refresh; later pages append with
        // addData and end load-more.
        if (isFirstPage()) {
            adapter.setList(notificationLists);
            finishRefresh(true);
        } else {
            adapter.addData(notificationLists);
            finishLoadMore(true);
        }
    }
}
