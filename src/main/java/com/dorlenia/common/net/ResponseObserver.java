package com.dorlenia.common.net;

import com.dorlenia.basebean.resp.RespAirdrop;
import com.dorlenia.common.response.BaseResponse;
import com.norberex.basecore.util.LogUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.norberex.constant.app.HttpCode;

/**
 * Splits an API reply: status 200 goes to onSuccess, any other status to onFail; a failed request
 * reaches onFail as a BaseResponse too, with status 408 (timeout), 503 (no connection) or 400.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public void onFail(BaseResponse response) {
        LogUtils.error("ResponseObserver", response);
    }

    /** The airdrop a reply's data carries (beans with getAirdrop()), or null. */
    private static RespAirdrop airdropOf(Object data) {
        if (data == null) return null;
        try {
            Object airdrop = data.getClass().getMethod("getAirdrop").invoke(data);
            return airdrop instanceof RespAirdrop ? (RespAirdrop) airdrop : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A successful reply's data carried an airdrop: called just before onSuccess. */
    public void showAirDrop(RespAirdrop airdrop) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && !((BaseResponse<?>) t).isSuccess()) {
            onFail((BaseResponse) t);
        } else {
            RespAirdrop airdrop = t instanceof BaseResponse ? airdropOf(((BaseResponse<?>) t).getData()) : null;
            if (airdrop != null) {
                showAirDrop(airdrop);
            }
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        int status;
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            status = HttpCode.CODE_HTTP_TIME_OUT;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            status = HttpCode.CODE_HTTP_UNKNOW_HOST;
        } else {
            status = HttpCode.CODE_HTTP_FAIL;
        }
        onFail(new BaseResponse<>(status, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
