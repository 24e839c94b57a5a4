/*
 * Loads the author guide list for a guide_type and type pair and hands it to the view when a
 * non-null response arrives.
 */
package com.dorlenia.user.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespAuthorGuide;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.TeachContract;

import com.dorlenia.user.presenter.ITeachPresenter;

import java.util.List;

import com.dorlenia.user.api.UserApiClient;
import com.dorlenia.common.net.ResponseObserver;

public class TeachPresenter extends BasePresenter<TeachContract.IView> implements ITeachPresenter {

    public void loadAuthorGuide(int guide_type, int type) {
        UserApiClient.getInstance().getAuthorGuide(guide_type, type).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<List<RespAuthorGuide>>>() {

            @Override
            public void onSuccess(BaseResponse<List<RespAuthorGuide>> baseResponse) {
                if (baseResponse != null) {
                    // The data is passed as returned, so a null or empty list from the server
                    // reaches the view unchanged.
                    getView().showGuideList(baseResponse.getData());
                }
            }

        });
    }

}
