package com.norberex.basecore.mvp;

/**
 * A view whose list refreshes and loads more pages.
 */
public interface RefreshLoadHandler extends MvpView {
}
