/*
 * Wraps the HTTP endpoints in typed calls. Each callback method builds an anonymous HttpAsyncTask
 * whose processRequest runs one HttpPostGet call on a worker thread and parses the body, and the
 * parsed result is posted to the NetResponseListener on the looper of the thread that created the
 * task. getCode also has a blocking overload that returns the parsed response to its caller. The
 * code and bindsignin endpoints are called by POST; authorize and the user info endpoints by GET.
 */
package cn.dradaria.oauthsdk.api;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.dorlenia.login.bean.LoginResult2;

import java.util.Map;

/**
 * 网络接口，目前都是http协议，所以包含访问http请求以及AsyncTask
 */
public class NetApis {

    /**
     * Created on the first getInstance call; it holds no other state and is needed to create the
     * inner, non-static HttpAsyncTask subclasses.
     */
    private static NetApis mInstance;

    /**
     * getInstance
     * 
     * @return instance
     */
    public static NetApis getInstance() {
        if (mInstance == null) {
            synchronized (NetApis.class) {
                mInstance = new NetApis();
            }
        }

        return mInstance;
    }

    /**
     * HttpAsyncTask
     *
     * @param <T> instance
     */
    public abstract class HttpAsyncTask<T> extends AsyncTask<Void, Void, Void> {
        /**
         * NetResponseListener
         */
        private final NetResponseListener<T> mResultListener;
        /**
         * looper对象
         */
        private Looper mCurLooper;

        /**
         * constract function
         * 
         * @param resultListener NetResponseListener
         */
        public HttpAsyncTask(NetResponseListener<T> resultListener) {
            mResultListener = resultListener;
            // Captures the looper of the constructing thread, for example the main thread's; on a
            // thread without a looper this is null and results are never delivered.
            mCurLooper = Looper.myLooper();
        }

        /**
         * handle netResult
         * 
         * @param result response
         */
        private void handResult(final T result) {
            // A task cancelled while its request was running delivers nothing to the listener.
            if (isCancelled()) {
                return;
            }

            if (hasLooper()) {
                // Posting to a Handler on the captured looper moves the listener call from the
                // worker thread to the thread that created the task.
                Handler handler = new Handler(mCurLooper);
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        notifyListener(result);
                    }
                });

            }
        }

        /**
         * 是否有loop
         * 
         * @return true/false
         */
        private boolean hasLooper() {
            if (mCurLooper != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 通知listener请求的结果
         * 
         * @param result result
         */
        private void notifyListener(T result) {
            // With a null listener the result is simply discarded after the request has run.
            if (mResultListener != null)
                mResultListener.onResult(result);
        }

        @Override
        public Void doInBackground(Void... params) {
            // 取消
            if (isCancelled()) {
                return null;
            }

            // The request runs synchronously here on the worker thread; delivery goes through
            // handResult, not onPostExecute, so it reaches the creating thread's looper.
            handResult(processRequest());
            return null;
        }

        /**
         * 具体处理事情，获取json数据
         * 
         * @return result
         */
        public abstract T processRequest();

    }

    /**
     * getCode
     * 
     * @param cb response listener
     * @param paras Paras
     */
    public void getCode(NetResponseListener<NetResponse> cb, final Map<String, String> paras) {
        new HttpAsyncTask<NetResponse>(cb) {
            @Override
            public NetResponse processRequest() {
                // doPost reports failures by returning an empty string, so parse receives either
                // the body or that empty string.
                String result = null;
                try {
                     result = HttpPostGet.doPost("/oauth2/code", paras);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                

                return NetResponse.parse(result);
            }
        }.execute();
    }

    /**
     * getCode
     * 
     * @param paras Paras
     * @return NetResponse
     */
    public NetResponse getCode(final Map<String, String> paras) {
        // Runs the POST on the calling thread and blocks for up to the connect and read timeouts
        // before returning.
        String result = null;
        try {
            result = HttpPostGet.doPost("/oauth2/code", paras);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return NetResponse.parse(result);
    }

    /**
     * get user info
     * 
     * @param cb NetResponseListener
     * @param paras paras
     */
    public void getUserInfo(NetResponseListener<NetResponse> cb, final Map<String, String> paras) {
        new HttpAsyncTask<NetResponse>(cb) {
            @Override
            public NetResponse processRequest() {
                // parse sits inside the try here, so if parsing throws, the listener receives null
                // instead of a response.
                NetResponse result = null;
                try {
                    result = NetResponse.parse(HttpPostGet.doGet("/user/user_info",
                            paras));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                return result;
            }
        }.execute();
    }

    /**
     * get OpenUserInfo info
     * 
     * @param cb NetResponseListener
     * @param paras paras
     */
    public void getOpenUserInfo(NetResponseListener<NetResponse> cb,
            final Map<String, String> paras) {
        new HttpAsyncTask<NetResponse>(cb) {
            @Override
            public NetResponse processRequest() {
                // As in getUserInfo, a parse failure delivers null to the listener.
                NetResponse result = null;
                try {
                    result = NetResponse.parse(HttpPostGet.doGet("/user/open_info",
                            paras));
                } catch (Exception e) {
                    e.printStackTrace();
                }
               

                return result;
            }
        }.execute();
    }

    /**
     * get Profile info
     * 
     * @param cb NetResponseListener
     * @param paras paras
     */
    public void getUserProfile(NetResponseListener<NetResponse> cb,
            final Map<String, String> paras) {
        new HttpAsyncTask<NetResponse>(cb) {
            @Override
            public NetResponse processRequest() {
                // As in getUserInfo, a parse failure delivers null to the listener.
                NetResponse result = null;
                try {
                    result = NetResponse.parse(HttpPostGet.doGet("/user/profile",
                            paras));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                

                return result;
            }

        }.execute();
    }

    /**
     * 获取implicit反馈码
     * 
     * @param cb NetResponseListener
     * @param paras paras
     */
    public void getImplicit(NetResponseListener<NetResponse> cb, final Map<String, String> paras) {
        new HttpAsyncTask<NetResponse>(cb) {
            @Override
            public NetResponse processRequest() {
                // GET to the authorize endpoint; a parse failure delivers null to the listener.
                NetResponse result = null;
                try {
                    result = NetResponse.parse(HttpPostGet.doGet(
                            "/oauth2/authorize", paras));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }.execute();
    }

    /**
     * 合并登录
     * 
     * @param cb NetResponseListener
     * @param paras paras
     */
    public void loginBindSignIn(NetResponseListener<LoginResult2> cb,
            final Map<String, String> paras) {
        new HttpAsyncTask<LoginResult2>(cb) {

            @Override
            public LoginResult2 processRequest() {
                // Unlike the user info calls, parse runs outside the try, so its result, not null,
                // is what reaches the listener.
                String result = null;
                try {
                    result = HttpPostGet.doPost("/oauth2/bindsignin", paras);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                return LoginResult2.parse(result);
            }
        }.execute();
    }
}
