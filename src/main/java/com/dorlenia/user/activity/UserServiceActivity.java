/*
 * Lists two service entries that each open a web page. initData has AboutAppPresenter load app
 * version info, and each click reads its URL from that info at click time. While the info is null,
 * clicks do nothing. showAppVersion does no work, so nothing on screen changes when the data
 * arrives.
 */
package com.dorlenia.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.basebean.resp.RespGetAppVersionInfo;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.AboutAppContract;
import com.dorlenia.user.presenter.AboutAppPresenter;

import com.dorlenia.user.databinding.UserServiceBinding;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.dorlenia.user.presenter.AboutAppPresenterContract;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.rx.ObservableWrapper;

@Route(path = "/user/UserServiceActivity")
public class UserServiceActivity extends BaseBindingActivity<UserServiceBinding, AboutAppContract.IView, AboutAppPresenterContract>
        implements AboutAppContract.IView {
    @Override
    public void initListener() {
        super.initListener();
        // The service outlets item opens the service_outlets URL from the loaded version info in
        // the shared web view route.
        ObservableWrapper.clicks(viewBinding.serviceOutletsItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Guards against clicks before loadAppVersion has produced info. Such a click is
                // dropped rather than queued.
                if (getPresenter().getAppVersionInfo() != null) {
                    ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                            .withBoolean("common_web_delayed", false)
                            .withString("common_web_url", getPresenter().getAppVersionInfo().getService_outlets())
                            .navigation();
                }
            }
        });
        // Same flow as the outlets item, but uses the online_service URL.
        ObservableWrapper.clicks(viewBinding.onlineServiceItem).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (getPresenter().getAppVersionInfo() != null) {
                    ARouter.getInstance().build("/reuse/WVJBWebViewActivity")
                            .withBoolean("common_web_delayed", false)
                            .withString("common_web_url", getPresenter().getAppVersionInfo().getOnline_service())
                            .navigation();
                }
            }
        });
    }

    @Override
    public UserServiceBinding getViewBinding() {
        return UserServiceBinding.inflate(getLayoutInflater());
    }

    @Override
    public AboutAppPresenterContract createPresenter() {
        return new AboutAppPresenter();
    }

    @Override
    public AboutAppContract.IView createView() {
        return this;
    }

    /**
     * The data is read from the presenter when a click happens, so this callback has nothing to
     * update.
     */
    @Override
    public void showAppVersion(RespGetAppVersionInfo appVersionInfo) {

    }

    @Override
    public void initData() {
        super.initData();
        // The result is what the click handlers read through getAppVersionInfo.
        getPresenter().loadAppVersion();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Sets the title bar text from R.string.user_service.
        setTopTitle(ResourceUtils.getString(R.string.user_service));
    }
}
