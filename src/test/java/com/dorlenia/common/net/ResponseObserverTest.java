/*
 * Feeds replies and errors straight into a ResponseObserver subclass, with no network involved,
 * and records which callback each one reached. onNext routes a reply by its status. onError turns
 * the exception type into a status on the failure it reports.
 */
package com.dorlenia.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorlenia.common.response.BaseResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.junit.Test;

/** An API reply reaches onSuccess only with status 200; failures reach onFail with a status. */
public class ResponseObserverTest {
    /**
     * Holds the last response each callback received; a field left null means that callback never
     * ran.
     */
    private static class Recorder extends ResponseObserver<BaseResponse<String>> {
        BaseResponse<String> success;
        BaseResponse failure;

        @Override
        public void onSuccess(BaseResponse<String> response) {
            success = response;
        }

        @Override
        public void onFail(BaseResponse response) {
            failure = response;
        }
    }

    @Test
    public void nonSuccessStatusGoesToOnFail() {
        Recorder r = new Recorder();
        r.onNext(new BaseResponse<>(301, "login expired"));
        assertNull(r.success);
        assertEquals(301, r.failure.getStatus());
    }

    @Test
    public void requestErrorsBecomeTimeoutOrNoConnection() {
        Recorder r = new Recorder();
        // A SocketTimeoutException is expected as status 408 and a ConnectException as 503. The
        // same recorder is reused, so the second check reads the overwritten failure.
        r.onError(new SocketTimeoutException("slow"));
        assertEquals(408, r.failure.getStatus());
        r.onError(new ConnectException("refused"));
        assertEquals(503, r.failure.getStatus());
    }
}
