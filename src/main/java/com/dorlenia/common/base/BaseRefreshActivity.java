/*
 * Activity base that lays out a pull-to-refresh list inside a container binding and keeps the
 * paging state its presenter reads through IBaseRefreshView. initView takes the refreshList
 * include and applies the enable switches, layout manager and adapter from overridable hooks.
 * initListener then attaches the refresh and load-more listeners, which default to null. page
 * starts at 1, nextPage advances it and setPage resets it, and finishLoading uses it to pick which
 * indicator to stop.
 */
package com.dorlenia.common.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.base.ui.BaseBindingActivity;

import com.dorlenia.common.databinding.AllCircleListBinding;
import com.dorlenia.common.databinding.ContainerBinding;

import com.norberex.basecore.mvp.MvpPresenter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * desc   : 封装BaseRefreshActivity
 */
public abstract class BaseRefreshActivity<V extends IBaseRefreshView, P extends MvpPresenter<V>>
    extends BaseBindingActivity<ContainerBinding, V, P>
    implements IBaseRefreshView {
  /**
   * One-based: page 1 means the current request is a refresh rather than a load-more.
   */
  public int       page     = 1;
  public int       pageSize      = 10;
  public AllCircleListBinding refreshBinding;

  @Override
  public ContainerBinding getViewBinding() {
    return ContainerBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initListener() {
    super.initListener();
    // Uses refreshBinding, which initView assigns, so initView must have run before this.
    refreshBinding.refreshLayout.setOnRefreshListener(createRefreshListener());
    refreshBinding.refreshLayout.setOnLoadMoreListener(createLoadMoreListener());
  }

  @Override
  public void initView() {
    super.initView();
    // The refresh list is the refreshList include inside the container layout.
    refreshBinding = viewBinding.refreshList;
    refreshBinding.refreshLayout.setEnableRefresh(isRefreshEnabled());
    refreshBinding.refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
    refreshBinding.recyclerView.setLayoutManager(createLayoutManager());
    refreshBinding.recyclerView.setAdapter(createAdapter());
  }

  public void setPage(int page) {
    this.page = page;
  }
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public boolean isRefreshEnabled() {
    return true;
  }

  public boolean isLoadMoreEnabled() {
    return true;
  }

  public void finishRefresh(boolean isFailure) {
    refreshBinding.refreshLayout.finishRefresh(isFailure);
  }

  public void finishLoadMore(boolean isFailure) {
    refreshBinding.refreshLayout.finishLoadMore(isFailure);
  }

  /** Ends the refresh (page 1) or the load-more after a failed request, as BaseRefreshFragment does. */
  @Override
  public void finishLoading() {
    if (getPage() == 1) {
      refreshBinding.refreshLayout.finishRefresh(false);
    } else {
      refreshBinding.refreshLayout.finishLoadMore(false);
    }
  }

  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
  }

  public abstract RecyclerView.Adapter createAdapter();

  /**
   * The default null is passed straight to setOnRefreshListener in initListener. Subclasses
   * override this to react to pulls.
   */
  public OnRefreshListener createRefreshListener(){
    return null;
  }

  public OnLoadMoreListener createLoadMoreListener(){
    return null;
  }

  /**
   * This is the same test finishLoading uses to choose between the refresh and load-more
   * indicator.
   */
  public boolean isFirstPage() {
    return page == 1;
  }

  @Override
  public int getPage() {
    return page;
  }

  /**
   * Callers advance the page themselves and nothing here resets it automatically, so a refresh
   * must call setPage(1) first.
   */
  public void nextPage() {
    page++;
  }

  @Override
  public int getPageSize() {
    return pageSize;
  }

}
