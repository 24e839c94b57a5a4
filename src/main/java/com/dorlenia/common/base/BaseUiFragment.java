/*
 * Lazily builds a fragment's content inside a shared base layout. onCreateView returns only the
 * base container. The subclass binding is inflated, initialized and followed by loadData once the
 * fragment is both resumed and visible, which onResume, onHiddenChanged and setUserVisibleHint all
 * check through initData. onDestroyView tears this down and resets the flags, so the next view
 * goes through the same sequence again. The base layout also hosts a ViewStub shared by the empty
 * and no-network states, and the class keeps a loading dialog and a disposable container, both
 * created on demand.
 */
package com.dorlenia.common.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.LifecycleUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.normal.LoadingDialog;

import com.dorlenia.common.databinding.BaseLayoutBinding;
import com.dorlenia.common.databinding.EmptyStateBinding;
import com.dorlenia.common.databinding.NoNetBinding;

import com.norberex.basecore.mvp.LoadingView;
import com.norberex.basecore.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.samlss.broccoli.Broccoli;
import org.greenrobot.eventbus.EventBus;
import skin.support.content.res.SkinCompatResources;
import com.uber.autodispose.AutoDisposeConverter;

import com.norberex.basecore.util.ResourceUtils;

/**
 * desc   : 纯 UI 的 fragment，不涉及网络
 */
public abstract class BaseUiFragment<VB extends ViewBinding> extends Fragment
    implements MvpView, LoadingView {

  /**
   * Set once addView and loadData have run for the current view, and reset in onDestroyView.
   */
  protected boolean isLoaded            = false;
  /**
   * 是否对用户可
   */
  protected boolean                  isVisibleToUser = false;
  /**
   * 是否调用了onResume
   */
  protected boolean isCallResume  = false;
  /**
   * 是否调用了setUserVisibleHint
   */
  private   boolean                  isCallUserVisibleHint = false;
  /**
   * Root of the base layout. It is kept across onCreateView calls until onDestroyView clears it.
   */
  private   View                     containerView         = null;
  protected CompositeDisposable      mCompositeDisposable;
  private   LoadingDialog            mLoadingDialog;
  protected Activity                 activity;
  private   Broccoli broccoli;
  private   BaseLayoutBinding baseBinding;
  protected VB  viewBinding;
  private EmptyStateBinding emptyBinding;
  private NoNetBinding      noNetBinding;

  /**
   * 布局可以使用 占位图是否可用
   */
  public boolean isBroccoliEnable(){
    return false;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    activity = getActivity();
    if (isEventBusEnable()) {
      // Registered for each view and unregistered in onDestroyView, so the subscription follows
      // the view rather than the fragment.
      EventBus.getDefault().register(this);
    }
    if (isRouterEnable()) {
      ARouter.getInstance().inject(this);
    }
    // An existing container is reused. Detaching it from any old parent lets it be returned again,
    // since a view can have only one parent.
    if (containerView == null) {
      baseBinding = BaseLayoutBinding.inflate(inflater, container, false);
      containerView = baseBinding.getRoot();
    } else {
      ViewGroup parent = (ViewGroup) containerView.getParent();
      if (parent != null) {
        parent.removeView(containerView);
      }
    }
    return containerView;
  }

  /**
   * 是否订阅 Eventbus
   */
  public boolean isEventBusEnable() {
    return false;
  }

  /**
   * 是否订阅 Router 注解
   */
  public boolean isRouterEnable() {
    return false;
  }

  /**
   * 初始化监听器
   */
  public void initListener() {
  }

  public void initView(View view) {
  }

  public void loadData() {
  }

  /**
   * Inflates the subclass binding into contentContainer and only then calls initView and
   * initListener. A null binding stops here, so neither hook runs.
   */
  private void addView() {
    if (containerView != null) {
      viewBinding = getViewBinding(getLayoutInflater());
      if (viewBinding != null) {
        baseBinding.contentContainer.addView(viewBinding.getRoot());
      } else {
        return;
      }
      if (isBroccoliEnable()) {
        broccoli = new Broccoli();
      }
      // initView receives the base container root, not the subclass binding root; that binding is
      // in viewBinding.
      initView(containerView);
      initListener();
    }
  }

  public abstract VB getViewBinding(LayoutInflater inflater);

  private void initData() {
    // All three flags must hold. For example, a hidden fragment that resumes sets isCallResume but
    // not isVisibleToUser, so loading waits for onHiddenChanged(false). loadData and isLoaded
    // still run when addView stopped on a null binding.
    if (!isLoaded && isVisibleToUser && isCallResume) {
      addView();
      loadData();
      isLoaded = true;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (isEventBusEnable()) {
      EventBus.getDefault().unregister(this);
    }
    if (containerView != null) {
      ViewGroup parent = (ViewGroup) containerView.getParent();
      if (parent != null) {
        parent.removeView(containerView);
      }
      if (viewBinding != null) {
        baseBinding.contentContainer.removeView(viewBinding.getRoot());
      }
      baseBinding = null;
      viewBinding = null;
      emptyBinding = null;
      noNetBinding = null;
      containerView = null;
    }
    clearDisposable();
    // Resetting these flags makes initData load again for the next view once it is resumed and
    // visible.
    isCallUserVisibleHint = false;
    isVisibleToUser = false;
    isCallResume = false;
    isLoaded = false;
    dismissLoading();
    activity = null;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    isVisibleToUser = !hidden;
    initData();
  }

  @Override
  public void onResume() {
    super.onResume();
    isCallResume = true;
    // Without any setUserVisibleHint call, visibility comes from isHidden. Once a hint has been
    // given, it takes precedence until onDestroyView.
    if (!isCallUserVisibleHint) {
      isVisibleToUser = !isHidden();
    }
    initData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    isCallUserVisibleHint = true;
    initData();
  }

  /**
   * The container is created on first use, and clearDisposable only clears it, so it stays usable
   * after onDestroyView.
   */
  public void addDisposable(Disposable disposable) {
    if (mCompositeDisposable == null) {
      mCompositeDisposable = new CompositeDisposable();
    }
    mCompositeDisposable.add(disposable);
  }

  public void clearDisposable() {
    if (mCompositeDisposable != null) {
      mCompositeDisposable.clear();
    }
  }

  public <T> AutoDisposeConverter<T> bindLifecycle() {
    return LifecycleUtils.bindToLifecycle(this);
  }

  @Override
  public void showError(String msg, String errorCode) {
    // Only error code "-1" shows a toast; other codes are ignored here.
    if ("-1".equals(errorCode)) {
      ToastUtils.showShort(msg);
    }
  }

  public void showLoading() {
    showLoading(ResourceUtils.getString(R.string.loading));
  }

  public void showLoading(String message) {
    // Created on demand with the current activity. dismissLoading drops it, so the next show
    // builds a new one.
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(activity);
    }
    mLoadingDialog.setMessage(message).show();
  }

  @Override
  public void dismissLoading() {
    if (mLoadingDialog != null) {
      if (mLoadingDialog.isShowing()) {
        mLoadingDialog.dismiss();
      }
      mLoadingDialog = null;
    }
  }

  public void showNoNet() {
    showNoNet(ResourceUtils.getString(R.string.common_retry), null);
  }

  @Override
  public void showNoNet(View.OnClickListener listener) {
    showNoNet(ResourceUtils.getString(R.string.common_retry), listener);
  }

  public void showNoNet(String msg) {
    showNoNet(msg, null);
  }

  public void showNoNet(String msg, View.OnClickListener listener) {
    // Both states share stateStub. The first show inflates whichever layout is set at that moment,
    // after which getParent is null and the stub cannot inflate again. If showEmpty ran first,
    // noNetBinding stays null and this method returns without showing anything.
    baseBinding.stateStub.setLayoutResource(R.layout.layout_common_no_net);
    if (baseBinding.stateStub.getParent() != null) {
      noNetBinding = NoNetBinding.bind(baseBinding.stateStub.inflate());
    }
    if (noNetBinding == null) {
      return;
    }
    noNetBinding.retryText.setText(msg);
    noNetBinding.retryText.setOnClickListener(listener);
    noNetBinding.getRoot().setVisibility(View.VISIBLE);
  }

  public void hideNoNet() {
    if (noNetBinding != null) {
      noNetBinding.getRoot().setVisibility(View.GONE);
    }
  }

  public void showEmpty() {
    showEmpty(ResourceUtils.getString(R.string.no_content_yet), SkinCompatResources.getDrawable(activity, R.drawable.bg_common_empty));
  }

  public void showEmpty(String msg) {
    showEmpty(msg, SkinCompatResources.getDrawable(activity, R.drawable.bg_common_empty));
  }

  public void showEmpty(Drawable drawable) {
    showEmpty(ResourceUtils.getString(R.string.no_content_yet), drawable);
  }

  public void showEmpty(String msg, Drawable drawable) {
    // Shares stateStub with showNoNet. Only the first state shown on a view is inflated, and the
    // other state then returns early.
    baseBinding.stateStub.setLayoutResource(R.layout.layout_common_empty);
    if (baseBinding.stateStub.getParent() != null) {
      emptyBinding = EmptyStateBinding.bind(baseBinding.stateStub.inflate());
    }
    if (emptyBinding == null) {
      return;
    }
    emptyBinding.emptyImage.setImageDrawable(drawable);
    emptyBinding.emptyText.setText(msg);
    emptyBinding.getRoot().setVisibility(View.VISIBLE);
  }

  public void hideEmpty() {
    if (emptyBinding != null) {
      emptyBinding.getRoot().setVisibility(View.GONE);
    }
  }

  public void changeTheme(boolean isLightMode) {

  }

  /**
   * 为了兼容黑夜模式
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    // Acts only when ScreenUtils reports that the app follows the system theme. Night mode maps to
    // changeTheme(false) and day mode to changeTheme(true).
    switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
      case Configuration.UI_MODE_NIGHT_YES:
        if (ScreenUtils.isFollowSystemTheme()) {
          changeTheme(false);
        }
        break;
      case Configuration.UI_MODE_NIGHT_NO:
        if (ScreenUtils.isFollowSystemTheme()) {
          changeTheme(true);
        }
        break;
    }
    super.onConfigurationChanged(newConfig);
  }
}
