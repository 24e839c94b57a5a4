/*
 * Loads the recommended friends list from the account API and hands it to the view. The request
 * runs on the shared schedulers and is bound to the presenter's lifecycle.
 */
package com.dorlenia.login.presenter;

import androidx.annotation.NonNull;

import com.dorlenia.basebean.bean.RespRecommendFriend;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.api.AccountApi;
import com.dorlenia.login.contracts.HomeRecommendUserContract;
import com.norberex.basecore.base.BasePresenter;

import java.util.List;

/** The users recommended to follow after sign-up. */
public class HomeRecommendUserPresenter extends BasePresenter<HomeRecommendUserContract.IView> implements HomeRecommendUserContract {

    /**
     * Only success is handled here; a failed request gets ResponseObserver's default handling, and
     * the view is not called.
     */
    @Override
    public void loadData() {
        ApiClient.getInstance().create(AccountApi.class).getRecommendFriends()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespRecommendFriend>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespRecommendFriend>> t) {
                        // With null data or a detached view, showList is not called, so the view
                        // keeps whatever it showed before.
                        if (getView() != null && t.getData() != null) {
                            getView().showList(t.getData());
                        }
                    }
                });
    }
}
