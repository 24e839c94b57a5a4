/*
 * Uploads local files and videos to Tencent Cloud, either as RxJava streams or as blocking calls.
 * The stream file uploads fetch temporary keys from QCloudApiRepository and decrypt them with a
 * key and IV taken from the MD5 of the path tail, a salt and the business type. The keys are then
 * wrapped in QCredentialProvider and given to a COS TransferManager, whose progress and result
 * callbacks become string items. Video uploads decrypt a server-issued signature the same way and
 * pass it to TXUGCPublish. The blocking variants park the caller on a lock until the SDK callback
 * fires and send progress to an optional Handler, while a static COS config builder created by the
 * constructor is shared by instances and static getters.
 */
package com.norberex.reuse.cloud.qcloud;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.common.ClientErrorCode;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.Md5Utils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublish;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublishTypeDef;
import com.dorlenia.basebean.resp.RespGetSdkKey;
import com.dorlenia.basebean.resp.RespVideoSign;
import com.dorlenia.common.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.LogUtils;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.user.UserManager;

public class QCloudManager {

    /**
     * Static, so every construction of QCloudManager replaces it for all callers; it stays null
     * until a first instance exists, which getInstance triggers. isHttps, setRegion and
     * uploadPathSync all change this one builder.
     */
    private static volatile CosXmlServiceConfig.Builder mCosXmlServiceBuilder;
    /**
     * Built from the builder on the first getCosXmlServiceConfig call and kept, so later isHttps
     * or setRegion calls do not reach it.
     */
    private static volatile CosXmlServiceConfig mCosXmlServiceConfig;
    private static final String TAG = QCloudManager.class.getSimpleName();

    public QCloudManager() {
        mCosXmlServiceBuilder = new CosXmlServiceConfig.Builder()
                .isHttps(true);//使用https请求
    }

    public static CosXmlServiceConfig.Builder getCosXmlServiceBuilder() {
        return mCosXmlServiceBuilder;
    }

    public static CosXmlServiceConfig getCosXmlServiceConfig() {
        // Needs the builder to exist, meaning a QCloudManager was constructed first (getInstance
        // does this); otherwise the builder call dereferences null.
        if (mCosXmlServiceConfig == null) {
            mCosXmlServiceConfig = getCosXmlServiceBuilder()
                    .builder();
        }
        return mCosXmlServiceConfig;
    }

    public static QCloudManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Holder class: the JVM initializes SingleInstance, and so builds INSTANCE, once, on its first
     * access from getInstance.
     */
    public static class SingleInstance {
        private static final QCloudManager INSTANCE = new QCloudManager();

        private SingleInstance() {
        }
    }

    /**
     * Callback for uploadFile and uploadPath: onSuccess gets each non-progress string of the
     * upload stream, onFail the message of a stream error.
     */
    public interface UploadCloudListener {
        void onSuccess(String uri);

        void onFail(String message);
    }

    /**
     * 点播上传
     * <p>
     * 同步，阻塞调用，注意线程问题
     *
     * @param signature 点播上传签名
     * @param videoPath 视频本地路径
     * @param coverPath 封面图本地路径
     * @param handler   上传进度Handler
     */
    public TXUGCPublishTypeDef.TXPublishResult publishVideoSync(String signature, String videoPath, String coverPath, Handler handler) {
        // The lock, the done flag and result are captured by the listener; the flag lets the wait
        // loop tell completion from a spurious wakeup and covers a completion that fires before
        // the caller starts waiting.
        Object lock = new Object();
        final boolean[] done = new boolean[1];
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();

        // The uploader gets the uid stored under user_uid in SpHelper, or an empty string if none
        // is stored; the stream publishVideo uses UserManager's uid instead.
        TXUGCPublish videoPublish = new TXUGCPublish(
                ResourceUtils.getContext(),
                SpHelper.getInstance().getString("user_uid", ""));

        videoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {

            @Override
            public void onPublishProgress(long progress, long max) {
                LogUtils.debug(TAG, "上传腾讯OSS进度：" + "progress=" + progress + ", max=" + max);
                // Computed in float, e.g. 3 of 12 logs 25.0%.
                LogUtils.debug(TAG, "上传腾讯OSS进度：" + "percent=" + progress / (float) max * 100 + "%");
                if (progress == max) {
                    LogUtils.debug(TAG, "上传腾讯OSS进度：完成！");
                }

                if (handler != null) {
                    // Each callback posts a new Message to the handler's thread: what is
                    // MESSAGE_WHAT_PROGRESS, arg1 is 0 and obj an UploadProgress holding both
                    // counts.
                    Message message = new Message();
                    message.what = MESSAGE_WHAT_PROGRESS;
                    message.arg1 = 0;
                    UploadProgress uploadProgress = new UploadProgress();
                    uploadProgress.progress = progress;
                    uploadProgress.max = max;
                    message.obj = uploadProgress;

                    handler.sendMessage(message);
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
                LogUtils.debug(TAG, "上传腾讯OSS进度：onPublishComplete");
                // Fields are copied into the captured result rather than replacing it, because the
                // outer method returns that same object.
                result.retCode = txPublishResult.retCode;
                result.descMsg = txPublishResult.descMsg;
                result.videoId = txPublishResult.videoId;
                result.videoURL = txPublishResult.videoURL;
                result.coverURL = txPublishResult.coverURL;

                // Setting done and notifying under the lock pairs with the wait loop below; the
                // waiter sees the write once it reacquires the lock.
                synchronized (lock) {
                    done[0] = true;
                    lock.notify();
                }
            }

        });

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        // 点播签名
        param.signature = signature;
        // 视频本地路径
        param.videoPath = videoPath;
        // 封面本地路径
        if (!TextUtils.isEmpty(coverPath)) {
            param.coverPath = coverPath;
        }

        videoPublish.publishVideo(param);

        // Blocks with no timeout until onPublishComplete runs. An interrupt leaves the loop early
        // and returns result with whatever fields were copied by then, possibly none.
        synchronized (lock) {
            try {
                while (!done[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 单图上传
     * 同步，阻塞调用，注意线程问题
     *
     * @param reqKey   腾讯OSS密钥
     * @param filePath 图片本地路径
     * @return URI
     */
    public String uploadPathSync(RespGetSdkKey reqKey, String filePath, Handler handler) {
        // Same lock-and-flag handshake as publishVideoSync; uri stays null unless onSuccess runs,
        // so a failed upload returns null.
        Object lock = new Object();
        final boolean[] done = new boolean[1];
        final String[] uri = new String[1];

        // 初始化 COS SDK，凭证对象 QCloudCredentialProvider 是初始化 COS SDK 所必须的
        String secretKey = reqKey.getSecretKey();
        String secretID = reqKey.getSecretId();
        String sessionToken = reqKey.getSessionToken();
        long expireTime = reqKey.getExpiredTime();
        long beginTime = reqKey.getStartTime();
        // The keys from reqKey are used as given, with no decryption, unlike
        // createBucketObservable.
        QCredentialProvider qCredentialProvider = new QCredentialProvider(secretID, secretKey, sessionToken, expireTime, beginTime);

        // 初始化 COS 客户端
        CosXmlServiceConfig config = getCosXmlServiceBuilder()
                .setRegion(reqKey.getRegion())
                .builder();
        // config comes from the shared static builder with its region overwritten, so this call
        // also changes the region for other users of that builder.
        CosXmlService cosXmlService = new CosXmlService(ResourceUtils.getContext(), config, qCredentialProvider);

        // 初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // 上传存储桶
        String bucket = reqKey.getBucket();

        //上传文件名称
        String cosPath = String.format("%s%s", reqKey.getFileDir(), filePath.substring(filePath.lastIndexOf("/") + 1));

        // The object key above is the file dir followed by the name after the last '/', e.g. dir
        // img/ with /sdcard/pic/a.jpg gives img/a.jpg; a path with no '/' is used whole.
        String srcPath = filePath;

        // 分块上传的 UploadId，此处不续传
        String uploadId = "";

        COSXMLTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

        // 设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                uri[0] = result.accessUrl;
                synchronized (lock) {
                    done[0] = true;
                    lock.notify();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failure shows a toast and ends the wait with uri still null; the exceptions
                // are only printed.
                ToastUtils.showShort("上传腾讯存储失败");
                if (exception != null) {
                    exception.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                synchronized (lock) {
                    done[0] = true;
                    lock.notify();
                }
            }
        });
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                //对象上传进度回调
                //progress 已上传的大小
                //max 文件的总大小
                LogUtils.debug(TAG, "上传腾讯OSS进度：" + "progress=" + progress + ", max=" + max);
                LogUtils.debug(TAG, "上传腾讯OSS进度：" + "percent=" + progress / (float) max * 100 + "%");
                if (progress == max) {
                    LogUtils.debug(TAG, "上传腾讯OSS进度：完成！");
                }

                // Progress reaches the handler in the same message shape as in publishVideoSync.
                if (handler != null) {
                    Message message = new Message();
                    message.what = MESSAGE_WHAT_PROGRESS;
                    message.arg1 = 0;
                    UploadProgress uploadProgress = new UploadProgress();
                    uploadProgress.progress = progress;
                    uploadProgress.max = max;
                    message.obj = uploadProgress;

                    handler.sendMessage(message);
                }
            }
        });

        // Blocks with no timeout; an interrupt returns uri[0] as it stands.
        synchronized (lock) {
            try {
                while (!done[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return uri[0];
    }

    /**
     * 上传腾讯(OSS)云,网络请求自行处理
     */
    public Observable<String> uploadSingle(String bizType, String filePath) {
        // Fetches keys for bizType, unwraps the response data and uploads through
        // createBucketObservable, so subscribers see progress strings before the access URL or a
        // failure text. In RxJava 2 a null returned from map becomes an error, so a response
        // without data ends the stream with onError.
        return QCloudApiRepository.getInstance()
                .reqSDKKey(bizType, filePath)
                .map(response -> response != null && response.getData() != null ? response.getData() : null)
                .flatMap((Function<RespGetSdkKey, Observable<String>>)
                        resp -> createBucketObservable(resp, filePath, bizType));
    }

    /**
     * 上传腾讯(OSS)多图
     */
    public Observable<List<String>> uploadMultiImage(String bizType, List<String> paths) {
        // concatMapEager subscribes the uploads eagerly but emits their items in the order of
        // paths. Progress strings are dropped, empty strings become the failure text, and failure
        // texts from createBucketObservable pass through as items, so the list holds URLs and
        // messages in path order. Any upload error ends the whole stream with that error, and
        // toList plus flatMapObservable emit the gathered list once and complete.
        return Observable.fromIterable(paths)
                .concatMapEager((Function<String, Observable<String>>)
                        filePath -> uploadSingle(bizType, filePath))
                .filter(s -> !isProgress(s))
                .compose(RxSchedulers.applySchedulers())
                .map((Function<String, String>)
                        s -> TextUtils.isEmpty(s) ? "上传失败，请重试！" : s)
                .toList()
                .flatMapObservable((Function<List<String>, ObservableSource<List<String>>>)
                        list -> Observable.create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(@NotNull ObservableEmitter<List<String>> emitter) throws Exception {
                                emitter.onNext(list);
                                emitter.onComplete();
                            }
                        }));
    }

    /**
     * 上传腾讯(OSS)云,网络请求自行处理
     */
    public Observable<TXUGCPublishTypeDef.TXPublishResult> uploadVideo(String videoPath, String coverPath) {
        // Requests a signature for the video path, unwraps its data and publishes through the
        // private publishVideo, which decrypts that signature; items are progress results with
        // retCode -1 followed by the final SDK result. A response without data ends the stream
        // with an error from map.
        return QCloudApiRepository.getInstance()
                .reqVideoSign(videoPath)
                .map(response -> response != null && response.getData() != null ? response.getData() : null)
                .flatMap((Function<RespVideoSign, Observable<TXUGCPublishTypeDef.TXPublishResult>>)
                        resp -> publishVideo(resp.getSignature(), videoPath, coverPath));
    }

    /**
     * One progress object shared by every subscription of both publishVideo methods: each progress
     * callback overwrites retCode and uploadPercent and re-emits this same instance, so a
     * subscriber holding an earlier item sees the latest values.
     */
    private TXUGCPublishTypeDef.TXPublishResult txPublishResult;

    /**
     * 上传腾讯(OSS) 视频
     */
    private Observable<TXUGCPublishTypeDef.TXPublishResult> publishVideo(String signature, String videoPath, String coverPath) {
        // Nothing runs until subscription; each subscription builds its own TXUGCPublish for the
        // current UserManager uid.
        return Observable.create(new ObservableOnSubscribe<TXUGCPublishTypeDef.TXPublishResult>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<TXUGCPublishTypeDef.TXPublishResult> emitter) throws Exception {
                TXUGCPublish videoPublish = new TXUGCPublish(
                        ResourceUtils.getContext(),
                        UserManager.getInstance().getUid());

                videoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        // The SDK's final result is emitted as is and the stream completes.
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onPublishProgress(long current, long total) {
                        // Truncated to an int, e.g. 512 of 2048 gives 25 and 2047 of 2048 gives
                        // 99.
                        int progress = (int) ((float) current / total * 100);
                        if (txPublishResult == null) {
                            txPublishResult = new TXUGCPublishTypeDef.TXPublishResult();
                        }
                        txPublishResult.retCode = -1;
                        txPublishResult.uploadPercent = progress;
                        emitter.onNext(txPublishResult);
                    }


                });

                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();

                // 由路径末尾与盐值的 md5 拆成两段，用于解密服务端下发的签名
                String code = videoPath.length() <= 10 ? (videoPath + "|KEY_SALT|4") : (videoPath.substring(videoPath.length() - 10) + "|KEY_SALT|4");
                String mdCode = Md5Utils.md5Hex(code);
                // The MD5 hex from index 16 onward becomes the IV and its first 16 characters the
                // key.
                String iv = mdCode.substring(16);
                String password = mdCode.substring(0, 16);
                String sign = "";

                // A decrypt exception or an empty result emits one result with retCode 1 and
                // completes without starting the upload, so subscribers must check retCode.
                try {
                    sign = AESCBCUtil.decrypt(signature, iv, password);
                } catch (Exception e) {
                    e.printStackTrace();

                    TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = 1;
                    emitter.onNext(result);
                    emitter.onComplete();

                    ToastUtils.showShort("密钥错误");
                    return;
                }

                if (TextUtils.isEmpty(sign)) {
                    ToastUtils.showShort("密钥错误");

                    TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = 1;
                    emitter.onNext(result);
                    emitter.onComplete();
                    return;
                }

                param.signature = sign;

                // 视频本地路径
                param.videoPath = videoPath;
                // 封面本地路径
                if (!TextUtils.isEmpty(coverPath)) {
                    param.coverPath = coverPath;
                }

                // Returns right after starting the publish; completion arrives later through
                // onPublishComplete.
                videoPublish.publishVideo(param);

            }
        });
    }

    /**
     * 上传腾讯(OSS) 视频
     */
    public Observable<TXUGCPublishTypeDef.TXPublishResult> publishVideo(TXUGCPublish videoPublish, String signature, String videoPath, String coverPath) {
        // Unlike the private overload, the caller supplies the TXUGCPublish and the signature goes
        // to it undecrypted; the listener is set on each subscribe, so subscribing twice sets it
        // again on the same uploader.
        return Observable.create(new ObservableOnSubscribe<TXUGCPublishTypeDef.TXPublishResult>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<TXUGCPublishTypeDef.TXPublishResult> emitter) throws Exception {
                videoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onPublishProgress(long current, long total) {
                        int progress = (int) ((float) current / total * 100);
                        if (txPublishResult == null) {
                            txPublishResult = new TXUGCPublishTypeDef.TXPublishResult();
                        }
                        txPublishResult.retCode = -1;
                        txPublishResult.uploadPercent = progress;
                        emitter.onNext(txPublishResult);
                    }


                });

                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();

                param.signature = signature;

                // 视频本地路径
                param.videoPath = videoPath;
                // 封面本地路径
                if (!TextUtils.isEmpty(coverPath)) {
                    param.coverPath = coverPath;
                }

                videoPublish.publishVideo(param);

            }
        });
    }

    /**
     * Turns encrypted temporary keys into one COS upload and reports it as strings: digits for
     * bytes sent, 已完成 plus the size at the end, then the access URL; a null resp or an empty
     * decrypted secret yields a failure text instead.
     */
    public Observable<String> createBucketObservable(RespGetSdkKey resp, String filePath, String biz_type) {
        return Observable.create(emitter -> {
            if (resp == null) {
                emitter.onNext("上传失败，请重试！");
                emitter.onComplete();
                return;
            }

            String secretKey = "";
            String secretID = "";
            String sessionToken = "";
            long expireTime = 0;
            long beginTime = 0;
            // Decryption input: the last 10 characters of filePath (or all of a shorter path), the
            // salt text and biz_type, e.g. /sdcard/img/a.jpg with avatar gives
            // /img/a.jpg|KEY_SALT|avatar.
            String code = filePath.length() <= 10 ? (filePath + "|KEY_SALT|" + biz_type) : (filePath.substring(filePath.length() - 10) + "|KEY_SALT|" + biz_type);
            String mdCode = Md5Utils.md5Hex(code);

            // Same split as in publishVideo: index 16 onward is the IV and the first 16 characters
            // the key; all three secrets share this pair.
            String iv = mdCode.substring(16);
            String password = mdCode.substring(0, 16);
            // A decryption exception logs, shows a toast and completes the stream without a URL
            // item.
            try {
                secretKey = AESCBCUtil.decrypt(resp.getSecretKey(), iv, password);

                secretID = AESCBCUtil.decrypt(resp.getSecretId(), iv, password);
                sessionToken = AESCBCUtil.decrypt(resp.getSessionToken(), iv, password);
                expireTime = resp.getExpiredTime();
                beginTime = resp.getStartTime();
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                ToastUtils.showShort("解密错误");
                emitter.onComplete();
            }

            // An empty secret stops here with a failure text instead of starting an upload.
            if (TextUtils.isEmpty(secretID) || TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(sessionToken)) {
                emitter.onNext("上传失败，请重试！参数为空");
                emitter.onComplete();
                return;
            }

            // 初始化 COS SDK，凭证对象 QCloudCredentialProvider 是初始化 COS SDK 所必须的
            QCredentialProvider qCredentialProvider =
                    new QCredentialProvider(secretID, secretKey, sessionToken, expireTime, beginTime);

            // 初始化 COS 客户端
            CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                    .isHttps(true) // 使用 HTTPS 请求
                    .setRegion(resp.getRegion())
                    .addHeader("x-cos-forbid-overwrite", "true")
                    .builder();

            // A fresh builder is used here, so the shared static builder is untouched; the
            // x-cos-forbid-overwrite header asks COS to reject writing over an existing object
            // with the same key.
            CosXmlService cosXmlService = new CosXmlService(ResourceUtils.getContext(), config, qCredentialProvider);

            // 初始化 TransferConfig
            TransferConfig transferConfig = new TransferConfig.Builder().build();

            // 初始化 TransferManager
            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

            // 上传存储桶
            String bucket = resp.getBucket();

            //上传文件名称
            String cosPath = String.format("%s%s%s",
                    resp.getFileDir(),
                    Md5Utils.md5(filePath + DateFormatter.getCurrentTime()),
                    filePath.substring(filePath.lastIndexOf(".")));//根据文件路径与当前时间的md5值来命名

            // The object key above is the file dir, the MD5 of the path and current time, and the
            // extension from the last '.', e.g. .jpg, so repeated uploads of one path get new
            // names when the time text differs; a path without a '.' makes substring throw, ending
            // the stream with an error.
            String srcPath = filePath;

            // 分块上传的 UploadId，此处不续传
            String uploadId = null;

            COSXMLTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

            // 设置返回结果回调
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The access URL is the last item; uploadPath and uploadMultiImage tell it
                    // apart from progress through isProgress.
                    emitter.onNext(result.accessUrl);
                    emitter.onComplete();
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // A toast appears for any client error code except POOR_NETWORK, as both
                    // branches show the same text.
                    if (exception != null) {
                        int errorCode = exception.errorCode;
                        if (errorCode == ClientErrorCode.INTERNAL_ERROR.getCode() ||
                                errorCode == ClientErrorCode.IO_ERROR.getCode()) {
                            //内部或者客户端网络错误
                            ToastUtils.showShort("上传失败，请重试！");
                        } else if (errorCode != ClientErrorCode.POOR_NETWORK.getCode()) {
                            //网络质量差时不提示
                            ToastUtils.showShort("上传失败，请重试！");
                        }
                    }
                    emitter.onError(serviceException);
                    emitter.onComplete();
                }
            });

            // progress 已上传的大小
            // max 文件的总大小
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    // E.g. 2048 of 4096 emits 2048, and the final call emits 已完成4096; these are
                    // the strings isProgress filters out.
                    if (progress == max) {
                        emitter.onNext(String.format("已完成%s", progress));
                    } else {
                        emitter.onNext(String.valueOf(progress));
                    }

                }
            });
        });
    }

    /**
     * 是否启用https
     *
     * @param https https
     */
    public QCloudManager isHttps(boolean https) {
        // Changes the shared static builder; a config already cached by getCosXmlServiceConfig
        // keeps its old setting.
        mCosXmlServiceBuilder.isHttps(https);
        return this;
    }

    /**
     * 设置所在地域
     *
     * @param region 地域
     */
    public QCloudManager setRegion(String region) {
        // uploadPathSync also overwrites this region on each of its calls.
        mCosXmlServiceBuilder.setRegion(region);
        return this;
    }

    public void uploadFile(String bizType, File file) {
        uploadFile(bizType, file, (UploadCloudListener) null);
    }

    public void uploadFile(String bizType, File file, UploadCloudListener listener) {
        // Uploads by absolute path, so key derivation and the object extension work from the full
        // path.
        uploadPath(bizType, file.getAbsolutePath(), listener);
    }

    public void uploadPath(String bizType, String path) {
        uploadPath(bizType, path, (UploadCloudListener) null);
    }

    public void uploadPath(String bizType, String path, UploadCloudListener listener) {
        // The subscription is not returned to the caller; results come only through listener.
        QCloudApiRepository.getInstance()
                .reqSDKKey(bizType, path)
                .map((Function<BaseResponse<RespGetSdkKey>, RespGetSdkKey>)
                        resp -> resp != null && resp.getData() != null ? resp.getData() : null)
                .flatMap((Function<RespGetSdkKey, Observable<String>>)
                        resp -> createBucketObservable(resp, path, bizType))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String uri) {
                        // Progress strings are skipped; any other string, including failure texts
                        // such as 上传失败，请重试！, reaches onSuccess.
                        if (listener != null && !isProgress(uri)) {
                            listener.onSuccess(uri);
                        }
                    }
                });
    }

    /** The progress texts that uploadSingle sends before its address: "已完成" and a size, or a size. */
    private static boolean isProgress(String s) {
        // E.g. 2048 and 已完成4096 are progress, an access URL or a failure text is not; the empty
        // check matters because TextUtils.isDigitsOnly returns true for an empty string.
        return !TextUtils.isEmpty(s) && (s.startsWith("已完成") || TextUtils.isDigitsOnly(s));
    }

    /**
     * 1 << 12 is 4096, the what value of every progress Message sent by the two blocking uploads.
     */
    public static final int MESSAGE_WHAT_PROGRESS = 0x1 << 12;

    /**
     * Payload of those messages: progress and max are the two counts from one SDK progress
     * callback.
     */
    public static class UploadProgress {
        public long progress;
        public long max;
    }

}
