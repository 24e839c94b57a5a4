/*
 * Shows one person's works in a two-column staggered grid, one page at a time. loadData asks
 * MyLikePresenter for page pageIndex, and the presenter answers through showLikeList, which
 * replaces the grid on page 1 and appends on later pages. Scrolling to the end raises pageIndex
 * and asks again. A tapped item opens through loginService. The injected personUid and personType
 * choose whose works load and which empty text shows.
 */
package com.dorlenia.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.callback.ClickDebounceListener;
import com.dorlenia.common.databinding.AllCircleListBinding;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.user.R;
import com.dorlenia.user.adapter.MyLikeAdapter;
import com.dorlenia.user.contract.MyLikeContract;
import com.dorlenia.user.presenter.MyLikePresenter;
import com.norberex.basecore.util.ResourceUtils;

import java.util.List;

/**
 * Description:个人中心 - 作品: a person's works, in two staggered columns, page by page, as
 * LikeContentFragment lists the contents a person liked.
 */
@Route(path = "/user/CenterWorksFragment")
public class CenterWorksFragment extends BaseBindingFragment<AllCircleListBinding, MyLikeContract.IView, MyLikePresenter> implements MyLikeContract.IView {
    /**
     * Created in initView; showLikeList and the item click listener both use it, so they rely on
     * initView having run first.
     */
    public MyLikeAdapter adapter;
    public ILoginService loginService;

    @Autowired(name = "key_person_uid")
    public String personUid;

    /** 1 on the person's own page, 0 on someone else's. */
    @Autowired(name = "key_person_type")
    public int personType;

    /**
     * The page last requested, starting at 1. The load-more listener raises it before each
     * request, and showLikeList reads it to choose between replacing and appending.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    @Override
    public AllCircleListBinding getViewBinding(LayoutInflater inflater) {
        return AllCircleListBinding.inflate(inflater);
    }

    @Override
    public MyLikePresenter createPresenter() {
        return new MyLikePresenter();
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void showLikeList(List<RespUserContent> list) {
        // A short page is the last one.
        viewBinding.refreshLayout.setEnableLoadMore(list.size() >= pageSize);
        // With pageSize 10, a reply of 7 items turns load-more off. Page 1 replaces the items, so
        // a fresh first page doesn't stack on earlier ones.
        if (pageIndex == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void initView(View rootView) {
        viewBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MyLikeAdapter(null);
        viewBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickDebounceListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                RespUserContent item = (RespUserContent) adapter.getData().get(pos);
                loginService.goContentNavigation(activity, item.getMaster_type(), item.getType(), item.getContent_id());
            }
        }));
        // The empty view must be set before getEmptyLayout is read, because the text view is
        // looked up inside it. personType 1 picks the own-page prompt.
        adapter.setUseEmpty(true);
        adapter.setEmptyView(R.layout.my_layout_like_empty);
        TextView tvEmpty = adapter.getEmptyLayout().findViewById(R.id.tv_empty);
        tvEmpty.setText(ResourceUtils.getString(personType == 1 ? R.string.come_and_post_a_work : R.string.he_hasnt_posted_a_work_yet));
        viewBinding.recyclerView.setPadding(0, 0, ResourceUtils.getDimen(R.dimen.dp_8), 0);
        // The home page has its own pull-to-refresh.
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The load-more spinner closes at once, before the request goes out; the reply arrives
            // later through showLikeList.
            refreshLayout.finishLoadMore();
            pageIndex += 1;
            getPresenter().loadWorks(pageIndex, pageSize, personUid);
        });
        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation(activity);
    }

    @Override
    public void loadData() {
        // Requests the current pageIndex, which is 1 on the first load.
        getPresenter().loadWorks(pageIndex, pageSize, personUid);
    }
}
