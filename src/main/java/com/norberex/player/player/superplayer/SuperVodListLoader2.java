/*
 * Requests play information for a cloud-hosted video file and copies its cover image, duration and
 * title into a caller-supplied VideoModel. getVodByFileId builds the request URL from the model's
 * app ID, file ID and signing fields and sends it through the shared ApiClient. It routes the
 * response body through parseJson on the main thread, and the listener gets onSuccess with the
 * same mutated model or onFail(-1). Callers get a lazily created singleton.
 */
package com.norberex.player.player.superplayer;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.liteav.basic.log.TXCLog;
import com.norberex.player.libsuperplayer.bean.TCPlayInfoStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.GsonUtils;

import com.norberex.basecore.util.LogUtils;

import com.dorlenia.common.net.ApiClient;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Url;

/***
 * 拉取腾讯云视频列表相关filed。
 */
public class SuperVodListLoader2 {
  private static final String TAG = "SuperVodListLoader2";
  private static SuperVodListLoader2 sInstance;
  private OkHttpClient mHttpClient;
  private final String BASE_URL = "http://playvideo.qcloud.com/getplayinfo/v2";
  private final String BASE_URLS = "https://playvideo.qcloud.com/getplayinfo/v2";
  /**
   * Selects the HTTPS or HTTP base URL in makeUrlString; nothing here changes it from true.
   */
  private boolean mIsHttps = true;

  private SuperVodListLoader2() {
    mHttpClient = new OkHttpClient();
    OkHttpClient.Builder builder = mHttpClient.newBuilder();
    builder.connectTimeout(6, TimeUnit.SECONDS);
  }

  public static SuperVodListLoader2 getInstance() {
    if (sInstance == null) {
      synchronized (SuperVodListLoader2.class) {
        if (sInstance == null) {
          sInstance = new SuperVodListLoader2();
        }
      }
    }
    return sInstance;
  }

  public interface OnVodInfoLoadListener {
    /**
     * 获取成功
     *
     * @param videoInfo
     */
    void onSuccess(VideoModel videoInfo);

    /**
     * 获取失败
     *
     * @param errCode
     */
    void onFail(int errCode);
  }

  /**
   * Builds base/appId/fileId, so appId 1400 and fileId "abc" give .../getplayinfo/v2/1400/abc, and
   * appends "?" plus the query only when the query is non-empty.
   */
  private String makeUrlString(
      int appId, String fileId, String t, String us, int spExper, String sign) {
    String urlStr = null;
    if (mIsHttps) {
      urlStr = String.format("%s/%d/%s", BASE_URLS, appId, fileId);
    } else {
      urlStr = String.format("%s/%d/%s", BASE_URL, appId, fileId);
    }
    String queryStr = makeQueryString(t, us, spExper, sign);
    LogUtils.d("urlStr111-----", queryStr);
    if (queryStr != null && queryStr.length() > 0) {
      urlStr = urlStr + "?" + queryStr;
    }
    LogUtils.d("urlStr222-----", urlStr);
    return urlStr;
  }

  /**
   * Each present parameter is appended with a trailing "&", then the last character is dropped:
   * spExper 0, sign "s", us null and t "a" yield exper=0&sign=s&t=a. A negative spExper or a null
   * string omits its pair, and with nothing present the result is empty.
   */
  private String makeQueryString(
      String t,
      String us,
      int spExper,
      String sign) {
    StringBuilder sb = new StringBuilder();
    if (spExper >= 0) {
      sb.append("exper=").append(spExper).append("&");
    }
    if (sign != null) {
      sb.append("sign=").append(sign).append("&");
    }
    if (us != null) {
      sb.append("us=").append(us).append("&");
    }
    if (t != null) {
      sb.append("t=").append(t).append("&");
    }
    if (sb.length() > 1) {
      sb.deleteCharAt(sb.length() - 1);
    }
    return sb.toString();
  }

  /**
   * Fills videoInfo in place and reports through the listener; empty input or a JSONException is
   * only logged, so in those cases the listener gets no call.
   */
  private void parseJson(VideoModel videoInfo, String jsonString, OnVodInfoLoadListener listener) {
    if (TextUtils.isEmpty(jsonString)) {
      TXCLog.e(TAG, "parseJson err, content is empty!");
      return;
    }
    try {
      JSONObject rootJson = new JSONObject(jsonString);
      int code = rootJson.getInt("code");
      // A non-zero code is reported as onFail(-1) before the parser reads any field.
      if (code != 0) {
        rootJson.getString("message");
        if (listener != null) listener.onFail(-1);
        return;
      }
      PlayInfoResponseParser playInfoResponseParser = new PlayInfoResponseParser(rootJson);
      videoInfo.placeholderImage = playInfoResponseParser.coverUrl();
      TCPlayInfoStream srcStream = playInfoResponseParser.getSource();
      if (srcStream != null) {
        videoInfo.duration = srcStream.getDuration();
      }
      videoInfo.title = playInfoResponseParser.description();
      // Falls back to the file name when the description is null or empty.
      if(videoInfo.title == null || videoInfo.title.length() == 0) {
        videoInfo.title = playInfoResponseParser.name();
      }

      if (listener != null) listener.onSuccess(videoInfo);

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public interface ApiService {
    @GET
    Observable<Object> get(@Url String fieldId);
  }

  public Disposable getVodByFileId(final VideoModel videoInfo, final OnVodInfoLoadListener listener) {
    videoInfo.toString();
    String urlStr =
        makeUrlString(videoInfo.appid, videoInfo.fileid, videoInfo.t, videoInfo.us, videoInfo.exper, videoInfo.sign);

    return ApiClient.getInstance()
        .create(ApiService.class)
        .get(urlStr)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            (object) -> {
              // The body arrives as a generic Object, so Gson turns it back into a JSON string
              // before org.json parses it.
              parseJson(videoInfo, GsonUtils.toJson(object),listener);
            },
            throwable -> {
              // Network errors are logged and reported as onFail(-1).
              TXCLog.e(TAG, Log.getStackTraceString(throwable));
              if (listener != null) listener.onFail(-1);
            });
  }
}
