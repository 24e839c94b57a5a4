/*
 * Presenter contract for MyProductContract.IView: reading the page, moving to the next page,
 * refreshing the list, and loading products.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MyProductContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface MyProductPresenterContract extends MvpPresenter<MyProductContract.IView> {
    int getPage();
    void nextPage();
    void refreshList();
    void loadProducts();
}
