/*
 * Sends a mobile number to the confirm-mobile API. On a non-null response it saves that number
 * through SpHelper under "user_mobile" and then passes the response data to the view.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespConfirmMobile;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.NewPhoneContract;

import com.dorlenia.user.presenter.INewPhonePresenter;

import com.dorlenia.user.api.UserApiClient;

import com.dorlenia.common.net.ResponseObserver;

public class NewPhonePresenter extends BasePresenter<NewPhoneContract.IView> implements INewPhonePresenter {

    public void confirmMobile(String mobile) {
        UserApiClient.getInstance().confirmMobile(mobile).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespConfirmMobile>>() {

            @Override
            public void onSuccess(BaseResponse<RespConfirmMobile> baseResponse) {
                if (baseResponse != null) {
                    // The saved number is the one passed in, not one read back from the response,
                    // and it is stored before the view is told.
                    SpHelper.getInstance().putString("user_mobile", mobile);
                    getView().showConfirmMobileResult(baseResponse.getData());
                }
            }
        });
    }
}
