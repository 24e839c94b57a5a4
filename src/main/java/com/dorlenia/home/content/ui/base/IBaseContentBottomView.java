/*
 * Marker view contract for bottom-bar content screens, adding nothing to MvpView.
 */
package com.dorlenia.home.content.ui.base;

import com.norberex.basecore.mvp.MvpView;

public interface IBaseContentBottomView extends MvpView {
}
