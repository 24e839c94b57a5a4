/*
 * Lists creation-guide entries in a paged, pull-to-refresh list, with the refresh layout and page
 * counter supplied by BaseRefreshActivity. Pull-down resets to page 1, and pull-up advances the
 * page before asking TeachPresenter for it. Results return through showGuideList, which replaces
 * the list on the first page and appends on later ones. Tapping an entry passes its link type and
 * jump target to a login service obtained through ARouter, which performs the navigation.
 */
package com.dorlenia.user.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespAuthorGuide;
import com.dorlenia.common.base.BaseRefreshActivity;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.TeachAdapter;
import com.dorlenia.user.contract.TeachContract;
import com.dorlenia.user.presenter.TeachPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.norberex.basecore.util.ListUtils;

import java.util.List;

/**
 * Describe:教学页面
 */
@Route(path = "/user/TeachingActivity")
public class TeachingActivity extends BaseRefreshActivity<TeachContract.IView, TeachPresenter>
        implements TeachContract.IView {
    /**
     * Looked up from ARouter on the first item tap and reused for later taps.
     */
    public ILoginService loginService;

    public TeachAdapter teachAdapter;

    @Override
    public TeachPresenter createPresenter() {
        return new TeachPresenter();
    }

    @Override
    public TeachContract.IView createView() {
        return this;
    }

    /**
     * Keeps a reference to the adapter it gives the base class, because initListener and
     * showGuideList work on teachAdapter directly.
     */
    @Override
    public RecyclerView.Adapter createAdapter() {
        teachAdapter = new TeachAdapter();
        return teachAdapter;
    }

    @Override
    public OnLoadMoreListener createLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both the refresh and load-more indicators are closed as soon as the request is
                // sent, not when the data arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // nextPage runs before the request, so getPage() already returns the page after
                // the one being shown.
                nextPage();
                getPresenter().loadAuthorGuide(getPage(), getPageSize());
            }
        };
    }

    @Override
    public OnRefreshListener createRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Resetting to page 1 makes showGuideList treat the response as a replacement
                // rather than an append.
                setPage(1);
                getPresenter().loadAuthorGuide(getPage(), getPageSize());
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.creation_guide));
    }

    @Override
    public void initData() {
        super.initData();
        // Starting at page 1 means isFirstPage is true when the first response arrives, so the
        // list is set rather than added to.
        setPage(1);
        getPresenter().loadAuthorGuide(getPage(), getPageSize());
    }

    @Override
    public void initListener() {
        super.initListener();
        teachAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is cast from the adapter's data list, so the adapter must hold only
                // RespAuthorGuide entries.
                RespAuthorGuide respBrandDetail = (RespAuthorGuide) adapter.getData().get(position);

                if (loginService == null) {
                    loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                }
                // An entry with no action, or with an empty link type or jump value, is ignored,
                // and no navigation happens.
                if (respBrandDetail.getAction() != null) {
                    if (TextUtils.isEmpty(respBrandDetail.getAction().getLink_type())) return;
                    if (TextUtils.isEmpty(respBrandDetail.getAction().getJump())) return;
                    loginService.goDetailNavigation(activity, respBrandDetail.getAction().getLink_type(), "", respBrandDetail.getAction().getJump());
                }
            }
        });
    }

    @Override
    public void showGuideList(List<RespAuthorGuide> respAuthorGuide) {
        // For example, page 1 with 3 items replaces whatever is showing, while page 2 with 3 items
        // appends them after the existing ones.
        if (isFirstPage()) {
            if (!ListUtils.isEmpty(respAuthorGuide)) {
                initEmptyView();
            }
            teachAdapter.setList(respAuthorGuide);
        } else {
            teachAdapter.addData(respAuthorGuide);
        }
    }

    /**
     * 初始化空视图
     */
    public final void initEmptyView() {
        // With this library the empty layout is shown only while the adapter holds no data and
        // useEmpty is on.
        teachAdapter.setUseEmpty(true);
        teachAdapter.setEmptyView(R.layout.layout_common_empty);
    }
}
