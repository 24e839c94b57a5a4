/*
 * Declares a refreshable view that adds no methods of its own to IBaseRefreshView.
 */
package com.dorlenia.news.contract;

import com.dorlenia.common.base.IBaseRefreshView;

public interface PraiseMeContract {
    interface IView extends IBaseRefreshView {
    }
}
