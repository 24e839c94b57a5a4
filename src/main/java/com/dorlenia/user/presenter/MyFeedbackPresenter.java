/*
 * Builds and submits a feedback form. loadFeedbackTypes fills the list of types.
 * uploadPicsAndSubmit first uploads any chosen pictures through CloudManager, then puts their URLs
 * into the form map under "pics" and calls submitFeedback. uploadedPics is shared state: it is
 * cleared when an upload run starts and filled by the upload callback. The caller's map is changed
 * in place.
 */
package com.dorlenia.user.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.cloud.CloudManager;
import com.dorlenia.basebean.resp.RespFeedBack;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.MyFeedbackContract;

import com.dorlenia.user.api.UserApiService;

import com.dorlenia.user.presenter.MyFeedbackPresenterContract;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFeedbackPresenter
    extends BasePresenter<MyFeedbackContract.IView>
    implements MyFeedbackPresenterContract {
  /**
   * Holds the URLs from the latest upload run; it is not cleared after submission, only when
   * uploadPicsAndSubmit starts again.
   */
  public final List<String> uploadedPics = new ArrayList<>();

  public void loadFeedbackTypes() {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .getFeedbackTypes()
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse<List<RespFeedBack>>>() {
              @Override
              public void onSuccess(BaseResponse<List<RespFeedBack>> value) {
                if (value != null && value.getData() != null) {
                  getView().showFeedbackList(value.getData());
                }
              }
            });
  }

  /**
   * The map is posted as given. A failure toasts the server message before onSubmitFailed, and a
   * non-null success toasts a string resource before onSubmitSuccess.
   */
  public void submitFeedback(Map<String, Object> map) {
    ApiClient.getInstance()
        .create(UserApiService.class)
        .submitFeedback(map)
        .compose(RxSchedulers.ioToMain())
        .as(bindLifecycle())
        .subscribe(
            new ResponseObserver<BaseResponse>() {
              @Override
              public void onFail(BaseResponse e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMsg());
                getView().onSubmitFailed();
              }

              @Override
              public void onSuccess(BaseResponse value) {
                if (value != null) {
                  ToastUtils.showShort(ResourceUtils.getString(R.string.submit_success));
                  getView().onSubmitSuccess();
                }
              }
            });
  }

  public void uploadPicsAndSubmit(List<LocalMedia> pics, Map<String, Object> map) {
    if (uploadedPics.size() != 0) {
      uploadedPics.clear();
    }
    if (ListUtils.isNotEmpty(pics)) {
      List<String> picPathList = new ArrayList<>();
      Map<String, String> picWidthHeightMap = new HashMap<>();
      // A null entry makes the method return at once, so there is no upload, no submission and no
      // view callback.
      for (LocalMedia media : pics) {
        if (media != null) {
          picPathList.add(media.getUploadPath());
          picWidthHeightMap.put(media.getUploadPath(), media.getFileName());
        } else {
          return;
        }
      }
      CloudManager.getInstance()
          .uploadMultiPicture(
              "7",
              picPathList,
              picWidthHeightMap
              )
          .compose(RxSchedulers.ioToMain())
          .subscribe(
              new ResponseObserver<List<String>>() {
                @Override
                public void onSuccess(List<String> value) {
                  for (String result : value) {
                    // Only results that begin with "http" are collected as picture URLs.
                    if (result.startsWith("https") || result.startsWith("http")) {
                      uploadedPics.add(result);
                    }
                  }
                  // Submission waits for one URL per picked picture. With 3 pictures and 3 URLs
                  // the form is sent, but if only 2 results are URLs nothing is submitted and the
                  // view is not told.
                  if (uploadedPics.size() == pics.size()) {
                    appendPicsAndSubmit(uploadedPics, map);
                  }
                }
              });
    } else {
      // With no pictures, "pics" is set to an empty string and the form is submitted at once, with
      // no upload.
      map.put("pics", "");
      submitFeedback(map);
    }
  }

  /**
   * Joins the URLs with commas and no trailing separator: a, b and c become "a,b,c", and a single
   * URL is stored as itself. The map receives the StringBuffer object, not a String.
   */
  public final void appendPicsAndSubmit(List<String> uploadedPics, Map<String, Object> map) {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < uploadedPics.size(); i++) {
      if (i == 0) {
        buffer.append(uploadedPics.get(i));
      } else {
        buffer.append(",");
        buffer.append(uploadedPics.get(i));
      }
    }
    map.put("pics", buffer);
    submitFeedback(map);
  }
}
