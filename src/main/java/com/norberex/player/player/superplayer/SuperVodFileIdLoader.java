/*
 * Fetches the playback model for one file ID through the shared ApiClient's Retrofit service and
 * passes it to a caller's callback. Callers get a lazily created singleton. reqVideoModel sends
 * the GET on the I/O scheduler and delivers the result on the Android main thread. It returns the
 * Disposable so the caller can cancel the request.
 */
package com.norberex.player.player.superplayer;

import android.text.TextUtils;

import com.dorlenia.basebean.resp.RespVideoModel;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.dorlenia.common.net.ApiClient;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class SuperVodFileIdLoader {
  public static SuperVodFileIdLoader sInstance;

  /**
   * Double-checked locking takes the class lock only while no instance exists, and the inner null
   * check stops two threads that both passed the outer check from each creating one.
   */
  public static SuperVodFileIdLoader getInstance() {
    if (sInstance == null) {
      synchronized (SuperVodFileIdLoader.class) {
        if (sInstance == null) {
          sInstance = new SuperVodFileIdLoader();
        }
      }
    }
    return sInstance;
  }

  public interface ApiService {
    @GET("content/cloud/getVideoPlay")
    Observable<BaseResponse<RespVideoModel>> getVideoModel(@Query("fileId") String fileId);
  }

  public interface CallBack {
    /**
     * 加载成功
     *
     * @param respVideoModel 视频模型
     */
    void onSuccess(RespVideoModel respVideoModel);

    /**
     * 加载失败
     *
     * @param msg 提示
     */
    void onFile(String msg);
  }

  public Disposable reqVideoModel(final String fileId, final CallBack callBack) {
    return ApiClient.getInstance()
        .create(ApiService.class)
        .getVideoModel(fileId)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<BaseResponse<RespVideoModel>>() {
              @Override
              public void accept(BaseResponse<RespVideoModel> response) throws Exception {
                // onSuccess fires only when the returned file ID matches the requested one, and
                // TextUtils.equals treats two nulls as equal; on a mismatch neither callback runs.
                if (TextUtils.equals(fileId, response.getData().getFileID())) {
                  callBack.onSuccess(response.getData());
                }
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable e) throws Exception {
                // Any network or conversion error reaches onFile with only the throwable's
                // message, which may be null.
                callBack.onFile(e.getMessage());
              }
            });
  }
}
