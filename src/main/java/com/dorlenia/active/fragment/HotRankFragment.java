/*
 * Shows a paged hot ranking for a topic detail in a vertical list. Page 1 is requested by
 * loadData, and again each time the fragment becomes visible while it holds a topic id. Load-more
 * raises pageIndex and requests the next page. The presenter hands each page to showHotRank, which
 * replaces the list on page 1 and appends otherwise, so pageIndex must be set before each request.
 * Tapping a row opens that user's home page.
 */
package com.dorlenia.active.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlenia.active.R;
import com.dorlenia.active.adapter.ActiveRankAdapter;
import com.dorlenia.active.contract.HotRankContracts;
import com.dorlenia.active.presenter.HotRankPresenter;
import com.dorlenia.basebean.resp.RespHotRank;
import com.dorlenia.common.base.BaseBindingFragment;

import com.dorlenia.active.databinding.FragmentHotRankBinding;
import com.dorlenia.active.databinding.LayoutHotRankBinding;

import org.jetbrains.annotations.NotNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.norberex.basecore.util.ListUtils;

@Route(path = "/active/HotRankFragment")
public class HotRankFragment extends BaseBindingFragment<FragmentHotRankBinding, HotRankContracts.IView, HotRankPresenter>
        implements HotRankContracts.IView {

  /**
   * Passed to the presenter as text, unparsed; the empty default makes the visibility reload skip
   * the request.
   */
  @Autowired(name = "topic_detail_id")
  public String topicDetailId = "";
  @Autowired(name = "act_status")
  public int actStatus;

  /**
   * 当前页码
   * 主要刷新使用
   */
  public int pageIndex = 1;
  public ActiveRankAdapter rankAdapter;
  public LayoutHotRankBinding contentBinding;
  /**
   * 此Fragment是否对用户可见
   */
  public boolean userVisible;

  /**
   *  绑定xml
   */
  @Override
  public FragmentHotRankBinding getViewBinding(LayoutInflater inflater) {
    return FragmentHotRankBinding.inflate(inflater);
  }

  @Override
  public void initView(View view) {
    contentBinding=viewBinding.layoutHotRank;
    rankAdapter = new ActiveRankAdapter();
    viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    viewBinding.recyclerView.setAdapter(rankAdapter);
    // When the list is empty, the adapter shows the rank empty layout, which includes an empty
    // first page.
    rankAdapter.setUseEmpty(true);
    rankAdapter.setEmptyView(R.layout.layout_rank_empty);

  }

  /**
   * 让fragment完成路由
   */
  @Override
  public boolean isRouterEnable() {
    return true;
  }

  @Override
  public void loadData() {
    reloadFirstPage();
  }
  /**
   * 显示热门榜
   */
  @Override
  public void showHotRank(RespHotRank hotRank) {
    // An empty page turns load-more off. For example, if page 3 returns no rows, load-more is
    // disabled and the list keeps pages 1 and 2.
    viewBinding.refreshLayout.setEnableLoadMore(hotRank.getList().size() != 0);
    if (pageIndex == 1) {
      rankAdapter.setList(hotRank.getList());
    } else {
      rankAdapter.addData(hotRank.getList());
    }
  }

  public boolean isUserVisible() {
    return userVisible;
  }

  /**
   * 重新加载第一页
   */
  public void  reloadFirstPage() {
    // Resetting to 1 makes showHotRank replace the list instead of appending to it.
    pageIndex = 1;
    getPresenter().loadHotRank(topicDetailId, pageIndex);
  }

  @Override
  public HotRankPresenter createPresenter() {
    return new HotRankPresenter();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Each time the fragment becomes visible, page 1 is reloaded and any further pages are
    // dropped; no request is made while the id is empty.
    if (isVisibleToUser) {
      userVisible=true;
      if (!TextUtils.isEmpty(topicDetailId)){
        reloadFirstPage();
      }
    } else {
      userVisible=false;
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    rankAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        // Rows without a uid do nothing when tapped.
        if(ListUtils.isNotEmpty(rankAdapter.getData())){
          if(!TextUtils.isEmpty(rankAdapter.getData().get(position).getUid())){
            ARouter.getInstance()
                    .build("/user/UserHomeActivity")
                    .withString("key_person_uid", rankAdapter.getData().get(position).getUid())
                    .withInt("key_follow_source",2)
                    .navigation();
          }
        }

      }
    });

    viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both indicators are closed before the request, so they do not wait for the response.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // pageIndex is raised before the request, for example from 1 to 2, so showHotRank appends
        // the result.
        pageIndex++;
        getPresenter().loadHotRank(topicDetailId, pageIndex);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the reference to the destroyed layout; initView assigns it again when the view is
    // recreated.
    contentBinding = null;
  }


}
