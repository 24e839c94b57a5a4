/*
 * Pages through the user's registered products ten at a time, keeping the current page in a field.
 * nextPage only advances the counter, so a loadProducts call is needed to fetch the new page.
 * refreshList resets to page 1 and loads at once.
 */
package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespRegisterProduct;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyProductContract;

import com.dorlenia.user.api.UserApiService;

import com.dorlenia.user.presenter.MyProductPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class MyProductPresenter
    extends BasePresenter<MyProductContract.IView>
    implements MyProductPresenterContract {

  /**
   * Starts at 1. After two nextPage calls it is 3, and the next loadProducts asks for page 3 with
   * size 10.
   */
  public int page = 1;

  @Override
  public int getPage() {
    return page;
  }

  @Override
  public void nextPage() {
    this.page++;
  }

  @Override
  public void refreshList() {
    this.page = 1;
    loadProducts();
  }

  @Override
  public void loadProducts() {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .getRegisteredProducts(page, 10)
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<RespRegisterProduct>>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMsg());
              }

              @Override
              public void onSuccess(@NonNull BaseResponse<RespRegisterProduct> value) {
                // Null data is skipped with no feedback, and failures toast the server message
                // even when it is empty.
                if (value.getData() != null) {
                  getView().showRegisteredProduct(value.getData());
                }
              }
            });
  }
}
