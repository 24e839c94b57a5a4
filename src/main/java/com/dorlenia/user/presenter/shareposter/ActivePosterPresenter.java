/*
 * Builds the share request for an activity poster, fetches the poster from
 * UserApiService.reqActShare and shows the result. loadActivePoster passes the activity id and
 * poster type to buildActiveParams. It sends the map through the shared ApiClient with
 * RxSchedulers.applySchedulers and bindLifecycle. The response data reaches showActivePoster only
 * while a view is attached and both the response and its data are non-null.
 */
package com.dorlenia.user.presenter.shareposter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespAllActShare;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.ActivePosterContacts;

import java.util.HashMap;
import java.util.Map;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.user.presenter.IActivePosterPresenter;

public class ActivePosterPresenter extends BasePresenter<ActivePosterContacts.IView> implements IActivePosterPresenter {
    // Maps the poster type to the pattern and type codes of the share request
    public final Map<String, Object> buildActiveParams(String actId, int type){
        // Every request carries state, aimType and id, and the branches below only add the
        // type-specific keys.
        Map<String, Object> params = new HashMap<>();
        params.put("state", "");
        params.put("aimType", "1");
        params.put("id", actId);
        // Types map as 1 to pattern 1 and type "31", 2 to 2 and "32", 3 to 4 and "34", and 4 to 5
        // and "35". For example, type 3 yields pattern 4, masterType "0" and type "34". Any other
        // type leaves out pattern, masterType and type. pattern is stored as an Integer, unlike
        // the string values around it.
        if(type == 1){
            params.put("pattern", 1);
            params.put("masterType", "0");
            params.put("type","31");
        }else if(type == 2){
            params.put("pattern", 2);
            params.put("masterType", "0");
            params.put("type","32");
        }else if(type == 4){
            params.put("pattern", 5);
            params.put("masterType", "0");
            params.put("type","35");
        }else if(type == 3){
            params.put("pattern", 4);
            params.put("masterType", "0");
            params.put("type","34");
        }
        return params;
    }

    public void loadActivePoster(String id, int type) {
        ApiClient.getInstance().create(UserApiService.class)
                .reqActShare(buildActiveParams(id, type))
                .compose(RxSchedulers.applySchedulers())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespAllActShare>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespAllActShare> acdInfoRespAllActShare) {
                        if(null != getView() && null != acdInfoRespAllActShare && null != acdInfoRespAllActShare.getData())
                            getView().showActivePoster(acdInfoRespAllActShare.getData());
                    }
                });
    }
}
