/*
 * Asks UserApiService.reqShareUrl for a share link for a user and hands the returned URL string to
 * the view. loadShareUrl builds the request map inline. It reads the URL from the "url" key of the
 * string map in the response data.
 */
package com.dorlenia.user.presenter.shareposter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.PersonCenterContacts;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.user.presenter.IPersonCenterPresenter;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonCenterPresenter extends BasePresenter<PersonCenterContacts.IView> implements IPersonCenterPresenter {

    public void loadShareUrl(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("state","");
        params.put("aimType", "1");
        params.put("id", userId);
        // WorkPosterPresenter calls the same endpoint with masterType "0" and type "2", so these
        // two values set this request apart.
        params.put("masterType", "21");
        params.put("type", "0");
        ApiClient.getInstance().create(UserApiService.class)
                .reqShareUrl(params)
                .compose(RxSchedulers.applySchedulers())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> data) {
                        if(null != data && null != data.getData()){
                            // If the data map has no "url" entry, url is null and showPersonPoster
                            // receives null.
                            String url = data.getData().get("url");
                            getView().showPersonPoster(url);
                        }
                    }
                });
    }
}
