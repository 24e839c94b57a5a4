/*
 * Requests a share URL for a work by its id through UserApiService.reqShareUrl and shows it with
 * showWorkPoster. loadShareUrl builds the parameter map itself and sends it with the shared
 * scheduling and lifecycle binding. It reads the link from the "url" entry of the response data.
 */
package com.dorlenia.user.presenter.shareposter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.WorkPosterContacts;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.user.presenter.IWorkPosterPresenter;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class WorkPosterPresenter extends BasePresenter<WorkPosterContacts.IView> implements IWorkPosterPresenter {
    public void loadShareUrl(String workId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", workId);
        // masterType "0" with type "2" sets this request apart from PersonCenterPresenter, which
        // sends the same endpoint masterType "21" and type "0".
        params.put("masterType", "0");
        params.put("type", "2");
        params.put("state","");
        params.put("aimType", "1");
        ApiClient.getInstance().create(UserApiService.class)
                .reqShareUrl(params)
                .compose(RxSchedulers.applySchedulers())
                .as(this.bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> data) {
                        if(null != data && null != data.getData()){
                            String url = data.getData().get("url");
                            getView().showWorkPoster(url);
                        }
                    }
                });
    }
}
