/*
 * Ties one MVP presenter to the fragment's lifecycle on top of BaseUiFragment. createPresenter
 * supplies it, and it then observes the lifecycle. mViewDetached remembers a detach, so
 * onViewCreated reattaches only after onDestroyView and not on the first view creation.
 */
package com.dorlenia.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norberex.basecore.base.BasePresenter;

import com.norberex.basecore.mvp.MvpView;

/**
 * The presenter is created in onCreate, detached in onDestroyView and attached again when the
 * view is recreated. The lifecycle flags and
 * bindings come from BaseUiFragment.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter<V>> extends BaseUiFragment<VB> {

  private P mPresenter;

  private boolean mViewDetached;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = createPresenter();
    // createPresenter may return null, and every presenter step in this class is then skipped.
    if (mPresenter != null) {
      mPresenter.setLifecycleOwner(this);
      getLifecycle().addObserver(mPresenter);
      // Unchecked cast: the subclass must implement V itself.
      mPresenter.attachView((V) this);
    }
  }

  public P getPresenter() {
    return mPresenter;
  }

  public abstract P createPresenter();

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mPresenter != null && mViewDetached) {
      mPresenter.attachView((V) this);
      mViewDetached = false;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      mPresenter.detachView();
      mViewDetached = true;
    }
  }

  /**
   * Wires an extra presenter that this class neither stores nor detaches in onDestroyView.
   */
  public void attachPresenter(BasePresenter presenter, MvpView view) {
    getLifecycle().addObserver(presenter);
    presenter.setLifecycleOwner(this);
    presenter.attachView(view);
  }
}
