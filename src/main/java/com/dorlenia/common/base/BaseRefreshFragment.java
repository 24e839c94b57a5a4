/*
 * Fragment counterpart of the refresh activity. Inside the lazily loaded container it configures a
 * refresh layout and RecyclerView from overridable hooks, and it keeps the page counter read
 * through IBaseRefreshView. BaseUiFragment calls initView and then initListener from addView, so
 * refreshBinding is set before the listeners are attached. Dividers come either from
 * createItemDecoration, when isItemDecorationEnabled is true, or from setupDivider. setupDivider
 * keeps its decoration so that onDestroyView can remove it.
 */
package com.dorlenia.common.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.R;

import com.dorlenia.common.databinding.AllCircleListBinding;
import com.dorlenia.common.databinding.ContainerBinding;

import com.norberex.basecore.mvp.MvpView;

import skin.support.content.res.SkinCompatResources;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * desc   :封装 BaseRefreshFragment
 */
public abstract class BaseRefreshFragment<V extends MvpView, P extends BasePresenter<V>>
    extends BaseBindingFragment<ContainerBinding, V, P> implements IBaseRefreshView {

  /**
   * One-based: finishLoading treats page 1 as a refresh and any other value as a load-more.
   */
  public int                         page          = 1;
  public int                         pageSize = 10;
  public DividerItemDecoration itemDecoration;
  public AllCircleListBinding    refreshBinding;

  public RecyclerView.ItemDecoration createItemDecoration(){
    DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    // The drawable is looked up through the skin library so that it follows the active skin.
    decoration.setDrawable(SkinCompatResources.getDrawable(activity, R.drawable.bg_c8));
    return decoration;
  }

  /**
   * Needs refreshBinding, so it can only run after initView. The field keeps the latest decoration
   * so onDestroyView can remove it.
   */
  public void setupDivider(boolean isLightTheme) {
    itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    if (isLightTheme) {
      itemDecoration.setDrawable(SkinCompatResources.getDrawable(ResourceUtils.getContext(), R.drawable.bg_c8));
    } else {
      itemDecoration.setDrawable(SkinCompatResources.getDrawable(ResourceUtils.getContext(), R.drawable.bg_c8_dark));
    }
    refreshBinding.recyclerView.addItemDecoration(itemDecoration);
  }

  @Override
  public void initListener() {
    super.initListener();
    refreshBinding.refreshLayout.setOnRefreshListener(createRefreshListener());
    refreshBinding.refreshLayout.setOnLoadMoreListener(createLoadMoreListener());
  }

  @Override
  public ContainerBinding getViewBinding(LayoutInflater inflater) {
    return ContainerBinding.inflate(inflater);
  }

  @Override
  public void initView(View containerView) {
    refreshBinding = viewBinding.refreshList;
    refreshBinding.refreshLayout.setEnableRefresh(isRefreshEnabled());
    refreshBinding.refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
    refreshBinding.recyclerView.setLayoutManager(createLayoutManager());
    refreshBinding.recyclerView.setAdapter(createAdapter());
    // Off by default. Unlike the one from setupDivider, the decoration added here is not stored in
    // itemDecoration.
    if (isItemDecorationEnabled()) {
      refreshBinding.recyclerView.addItemDecoration(createItemDecoration());
    }
  }

  public boolean isItemDecorationEnabled() {
    return false;
  }

  public boolean isRefreshEnabled() {
    return true;
  }

  public boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  public void finishLoading() {
    // On page 1 the request was a refresh, so the header indicator is stopped; on any later page
    // the footer is stopped.
    if (getPage() == 1) {
      refreshBinding.refreshLayout.finishRefresh(false);
    } else {
      refreshBinding.refreshLayout.finishLoadMore(false);
    }
  }

  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
  }

  public OnRefreshListener createRefreshListener(){
    return null;
  }

  public OnLoadMoreListener createLoadMoreListener(){
    return null;
  }

  public abstract RecyclerView.Adapter createAdapter();


  @Override
  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  /**
   * The counter changes only here or through setPage, and it is not reset when the view is
   * destroyed.
   */
  public void nextPage() {
    page++;
  }

  @Override
  public void onDestroyView() {
    // Runs before super so refreshBinding is still set while the divider is removed.
    // refreshBinding is then cleared before BaseUiFragment drops the other bindings.
    if (itemDecoration != null) {
      refreshBinding.recyclerView.removeItemDecoration(itemDecoration);
      itemDecoration = null;
    }
    refreshBinding = null;
    super.onDestroyView();
  }

  public void finishRefresh(boolean noMoreData) {
    refreshBinding.refreshLayout.finishRefresh(noMoreData);
  }

  public void finishLoadMore(boolean noMoreData) {
    refreshBinding.refreshLayout.finishLoadMore(noMoreData);
  }

}
