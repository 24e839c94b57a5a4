/*
 * Loads the medal index for a user id, shows it, and keeps the tab bar list from it so that
 * getTabBars can return it later.
 */
package com.dorlenia.user.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespMedalIndex;
import com.dorlenia.basebean.resp.RespMedalTabBar;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.UserMedalContract;

import com.dorlenia.user.presenter.IUserMedalPresenter;

import java.util.List;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.common.net.ResponseObserver;

public class UserMedalPresenter extends BasePresenter<UserMedalContract.IView> implements IUserMedalPresenter {

    /**
     * Null until a load returns a non-null tab_bar; each such load replaces it, and a load without
     * tab_bar keeps the previous list.
     */
    public List<RespMedalTabBar> tabBars;

    public void loadMedalIndex(String uid) {
        ApiClient.getInstance().create(UserApiService.class)
                .getMedalIndex(uid)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespMedalIndex>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespMedalIndex> data) {
                        if (data != null && data.getData() != null) {
                            getView().showMedalIndex(data.getData());
                            // Tabs are shown only when present and after the index. They are
                            // stored before the view sees them, so getTabBars already returns them
                            // during showMedalTabs.
                            if (data.getData().getTab_bar() != null) {
                                tabBars = data.getData().getTab_bar();
                                getView().showMedalTabs(data.getData().getTab_bar());
                            }
                        }
                    }
                });
    }

    public List<RespMedalTabBar> getTabBars() {
        return tabBars;
    }
}
