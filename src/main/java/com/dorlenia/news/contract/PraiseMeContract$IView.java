package com.dorlenia.news.contract;

import com.dorlenia.common.base.IBaseRefreshView;

/**
 * Refreshable view that adds no methods beyond IBaseRefreshView.
 */
public interface PraiseMeContract$IView extends IBaseRefreshView {
}
