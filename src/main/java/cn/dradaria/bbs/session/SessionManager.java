/*
 * Asks the server's user-check endpoint whether the stored sign-in still holds, once per call to
 * refresh. On success it has UserManager refresh the user; on a failure whose status equals
 * HttpCode.CODE_HTTP_LOGIN_INVALID it clears the stored user and writes 0 under "is_login". Other
 * failures get only the base observer's handling. The one shared INSTANCE is reached through
 * getInstance, and the Retrofit service is created anew on every call.
 */
package cn.dradaria.bbs.session;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.user.UserManager;
import com.google.gson.JsonElement;
import com.norberex.basecore.util.SpHelper;
import com.norberex.constant.app.HttpCode;
import com.norberex.constant.app.URLPath;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The signed-in session at start: the server is asked whether the stored token still holds; a token it
 * no longer takes (login invalid) signs the user out.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    /**
     * Retrofit service for the check: a GET on URL_BASE_USER_CHECK whose JSON payload is not read;
     * only success or the failure status matters.
     */
    interface SessionApi {
        @GET(URLPath.URL_BASE_USER_CHECK)
        Observable<BaseResponse<JsonElement>> check();
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        ApiClient.getInstance().create(SessionApi.class).check()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<BaseResponse<JsonElement>>() {
                    @Override
                    public void onSuccess(BaseResponse<JsonElement> response) {
                        UserManager.getInstance().refresh();
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        // The base observer's failure handling runs first for every failure,
                        // whatever the status.
                        super.onFail(response);
                        if (response.getStatus() == HttpCode.CODE_HTTP_LOGIN_INVALID) {
                            UserManager.getInstance().clearUserInfo();
                            // Written together with clearing the user, so the preference and the
                            // user data agree that nobody is signed in.
                            SpHelper.getInstance().put("is_login", 0);
                        }
                    }
                });
    }
}
