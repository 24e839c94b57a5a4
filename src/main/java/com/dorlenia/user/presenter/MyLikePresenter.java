/*
 * Loads either a page of liked contents or a person's works and sends both through one pipeline,
 * showList. showList fills in each item's width and height from its picture JSON before handing
 * the list to the view.
 */
package com.dorlenia.user.presenter;

import android.text.TextUtils;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.bean.UserCenterPictureBean;
import com.dorlenia.basebean.resp.RespUserContent;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.MyLikeContract;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.user.presenter.MyLikePresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class MyLikePresenter
    extends BasePresenter<MyLikeContract.IView>
    implements MyLikePresenterContract {

  public void loadLikes(int page, int limit, String name) {
    showList(UserApiClient.getService().getLikes(page, limit, name));
  }

  /** A person's works, shown as the liked contents are. */
  public void loadWorks(int page, int limit, String uid) {
    // The service takes uid first, then page and limit, whereas getLikes takes name last.
    showList(UserApiClient.getService().getWorks(uid, page, limit));
  }

  private void showList(Observable<BaseResponse<List<RespUserContent>>> list) {
    list
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespUserContent>>>() {
              @Override
              public void onSuccess(BaseResponse<List<RespUserContent>> value) {

                if (value != null) {
                  List<RespUserContent> likeList = new ArrayList<>();
                  // Null data becomes an empty list, so showLikeList is still called, with 0
                  // items.
                  List<RespUserContent> data =
                      value.getData() != null ? value.getData() : new ArrayList<RespUserContent>();
                  for (RespUserContent likeBean : data) {
                    // getPicture() holds a JSON list of picture objects, and each one overwrites H
                    // and W in turn. With two pictures, the item ends up with the second picture's
                    // size.
                    if (!TextUtils.isEmpty(likeBean.getPicture())
                        && likeBean.getPicture() != null) {
                      for (UserCenterPictureBean picture :
                          GsonUtils.fromJsonList(likeBean.getPicture(), UserCenterPictureBean.class)) {
                        likeBean.setH(picture.getH());
                        likeBean.setW(picture.getW());
                      }
                    }
                    likeList.add(likeBean);
                  }
                  // Unlike most callbacks in this package, this one null-checks the view before
                  // use, so a missing view simply drops the list.
                  if (getView() != null) {
                    getView().showLikeList(likeList);
                  }
                }
              }
            });
  }
}
