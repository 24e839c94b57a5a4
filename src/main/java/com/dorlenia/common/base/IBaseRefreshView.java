/*
 * Paging state a refresh list exposes, plus a call to stop loading.
 */
package com.dorlenia.common.base;

import com.norberex.basecore.mvp.MvpView;

public interface IBaseRefreshView extends MvpView {
  int getPage();
  int getPageSize();
  void finishLoading();
}
