package com.dorlenia.home.content.ui.base;

import mvp.MvpView;

/**
 * Marker view for screens with the content bottom bar.
 */
public interface IBaseContentBottomView extends MvpView {
}
