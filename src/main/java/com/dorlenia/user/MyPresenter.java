/*
 * Loads the user profile, the recommended activities and the user-center tab navigation, each
 * through a lifecycle-bound Rx request whose success callback passes non-null data to the view.
 * The profile request also keeps its latest result in userInfo, read back through getUserInfo.
 * When that profile belongs to the logged-in user, it writes the cover image, mobile number and
 * user type to SpHelper preferences. Error paths are handled by ResponseObserver; these callbacks
 * act only on data that is present.
 */
package com.dorlenia.user;

import android.text.TextUtils;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespGetUserInfo;
import com.dorlenia.basebean.resp.RespUserCenterTabNav;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.common.response.BaseResponse;

import java.util.List;

import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.user.api.UserApiClient;
import com.dorlenia.user.api.UserApiService;

public class MyPresenter extends BasePresenter<MyContract.ViewI> {
    /**
     * Holds the last successfully loaded profile. It stays null until loadUserInfo succeeds with
     * data and is replaced on each later success, so it can describe a user other than the
     * logged-in one.
     */
    public RespGetUserInfo userInfo;

    public void loadUserInfo(String uid) {
        UserApiClient.getInstance().getUserInfo(uid).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespGetUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<RespGetUserInfo> response) {
                // A null response or missing data leaves both the cached profile and the view
                // untouched.
                if (response == null || response.getData() == null) return;
                userInfo = response.getData();
                getView().showUserInfo(response.getData());
                //刷新用户控制信息
                if (response.getData() != null && TextUtils.equals(UserManager.getInstance().getUid(), String.valueOf(response.getData().getUid()))) {
                    SpHelper.getInstance().put("user_cover_image", response.getData().getCover_image());//背景图
                    // The mobile number is saved only when non-empty, so a profile without one
                    // does not overwrite a stored number. The cover image and user type are
                    // written every time.
                    if (!TextUtils.isEmpty(response.getData().getMobile())) {
                        SpHelper.getInstance().put("user_mobile", response.getData().getMobile());
                    }
                    SpHelper.getInstance().put("key_user_type", userInfo.getUser_type());
                }
            }
        });
    }

    /**
     * Returns null until loadUserInfo has succeeded at least once.
     */
    public RespGetUserInfo getUserInfo() {
        return userInfo;
    }

    public void loadRecommendActs() {
        ApiClient.getInstance().create(UserApiService.class).getRecommendActs().compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<List<RespUserRecommendAct>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RespUserRecommendAct>> response) {
                // An empty list still reaches the view; only a null response or null data is
                // skipped.
                if (response != null && response.getData() != null) {
                    getView().showRecommendActs(response.getData());
                }
            }
        });
    }

    public void loadUserCenterTabs() {
        ApiClient.getInstance().create(UserApiService.class).getUserCenterTabNav().compose(RxSchedulers.ioToMain()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespUserCenterTabNav>>() {
            @Override
            public void onSuccess(BaseResponse<RespUserCenterTabNav> response) {
                if (response != null && response.getData() != null) {
                    getView().showTabNav(response.getData());
                }
            }
        });
    }
}
