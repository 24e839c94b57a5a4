/*
 * Drives another user's profile screen: it loads that user's info and sends block and blacklist
 * requests. From the loaded info it decides whether the account is deleted and whether the viewer
 * holds one permission code. Each request is bound to the presenter lifecycle and reaches the view
 * only from its callbacks. isKicked is the one piece of state kept between calls, and only
 * loadUserInfo sets it.
 */
package com.dorlenia.user.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.OtherPersonContract;

import com.dorlenia.user.presenter.IOtherPersonPresenter;

import com.norberex.basecore.util.ListUtils;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;

import com.dorlenia.user.api.UserApiClient;
import com.dorlenia.user.api.UserApiService;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.net.ResponseObserver;

public class OtherPersonPresenter extends BasePresenter<OtherPersonContract.IView> implements IOtherPersonPresenter {

    /**
     * Set on each successful loadUserInfo with data: true when the loaded user's kick description
     * is non-empty; it stays false until such a load happens.
     */
    public boolean isKicked;

    /**
     * type is sent to block as given, and this presenter calls no view method on failure, so the
     * view learns of a new block state only after success.
     */
    public void toggleBlock(String userId, final int type) {
        ApiClient.getInstance().create(UserApiService.class)
                .block(userId, type)
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    // Any type other than 1 is reported to the view as 0.
                    getView().updateBlockState(type == 1 ? 1 : 0);
                }
            }
        });
    }

    public void loadUserInfo(String impUserId) {
        UserApiClient.getInstance().getUserInfo(impUserId).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespGetUserInfo>>() {

            @Override
            public void onSuccess(BaseResponse<RespGetUserInfo> baseResponse) {
                if (baseResponse != null && baseResponse.getData() != null) {
                    // 用户账号状态，"1" 表示已删除
                    String isDel = baseResponse.getData().getIs_del();
                    isKicked = !TextUtils.isEmpty(baseResponse.getData().getKick_desc());
                    // The loaded info goes to UserManager even for a deleted account, because this
                    // runs before the is_del check.
                    UserManager.getInstance().setUserInfo(baseResponse.getData());
                    // A deleted account gets only the error view: no profile and no permission
                    // result are sent.
                    if (TextUtils.equals("1", isDel)) {
                        getView().showPersonLoadError();
                    } else {
                        getView().showPersonInfo(baseResponse.getData());
                        //查询该用户是否有权限
                        if (ListUtils.isNotEmpty(baseResponse.getData().getMy_power())) {
                            for (String po : baseResponse.getData().getMy_power()) {
                                // Only the exact code "1-12-2" counts. The first match reports
                                // true and returns, so the false report below is reached only when
                                // no entry matches or the list is null or empty.
                                if (TextUtils.equals("1-12-2", po)) {
                                    getView().showOperationResult(true, String.valueOf(baseResponse.getData().getUid()));
                                    return;
                                }
                            }
                        }
                        getView().showOperationResult(false, String.valueOf(baseResponse.getData().getUid()));
                    }

                }
            }

        });
    }

    public void blackUser(String useId) {
        // Blacklists through the API's blackUser. The server response is handed to the view as is.
        UserApiClient.getInstance().blackUser(useId).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    getView().onBlackResult(baseResponse);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
            }
        });
    }
}
