/*
 * Process-wide holder that builds the Retrofit-backed QCloudApiService on first use. It exposes
 * two credential requests whose Observables already have RxSchedulers.applySchedulers applied. The
 * singleton lives in a nested holder class, which the JVM initialises the first time getInstance
 * is called.
 */
package com.norberex.reuse.cloud.qcloud;

import com.dorlenia.basebean.resp.RespGetSdkKey;
import com.dorlenia.basebean.resp.RespVideoSign;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class QCloudApiRepository {
    private QCloudApiService mQCloudApiService;

    public static QCloudApiRepository getInstance() {
        return QCloudApiRepository.SingleInstance.INSTANCE;
    }


    public QCloudApiService getApiService() {
        if (mQCloudApiService == null) {
            // The second null test inside the lock stops two threads that both passed the first
            // test from each creating a service.
            synchronized (ApiClient.class) {
                if (mQCloudApiService == null) {
                    mQCloudApiService = ApiClient.getInstance().create(QCloudApiService.class);
                }
            }
        }
        return mQCloudApiService;
    }

    public static class SingleInstance {
        private static final QCloudApiRepository INSTANCE = new QCloudApiRepository();

        private SingleInstance() {}
    }


    public Observable<BaseResponse<RespGetSdkKey>> reqSDKKey(String uploadPath, String filePath) {
        // uploadPath is sent as the "type" field and filePath as "fileName", with a fixed title
        // and flag 1.
        return getApiService().getSdkKeySecret(uploadPath, filePath, "demo.bbs", 1).compose(RxSchedulers.applySchedulers());
    }

    public Observable<BaseResponse<RespVideoSign>> reqVideoSign(String filePath) {

        // Sends the fixed type "4" and the file path to the same endpoint as reqSDKKey, but parses
        // a video-sign body.
        return getApiService().getVideoSignSecret("4", filePath, "demo.bbs").compose(RxSchedulers.applySchedulers());
    }
}
