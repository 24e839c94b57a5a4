/*
 * Drives the home screen's top-level data: the tab list, default search words, the chat total and
 * a points-based search hint. Each comes from its own request and is delivered to the view. Search
 * defaults are also saved to shared preferences. restoreAppInfo reads cached app info from the
 * in-memory cache first and from shared preferences second, and tabs keeps the last tab list
 * loaded.
 */
package com.dorlenia.home.flow.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.flow.contract.HomeContracts;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.CacheManager;

import com.dorlenia.home.flow.api.ApiRepository;
import com.dorlenia.home.flow.api.HomeApiService;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ListUtils;

/**
 * Description:首页
 */
public class HomePresenter extends BasePresenter<HomeContracts.IView> {
    /**
     * Last tab list received from the server; null until loadTabs succeeds.
     */
    public List<RespTabsBean> tabs;

    /**
     * Skips the request when no view is attached. A null payload leaves tabs and the view
     * unchanged, while a failure passes the message and the status, as text, to the view.
     */
    public void loadTabs() {
        if (getView() == null) {
            return;
        }

        ApiClient.getInstance().create(HomeApiService.class)
                .getHomeTabs().compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespTabsBean>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespTabsBean>> response) {
                        if (response.getData() != null) {
                            //缓存首页一级tab
                            tabs = response.getData();
                            getView().showTabs(response.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                    }
                });
    }

    /**
     * 加载搜索默认关键词
     */
    public void loadSearchDefaults() {
        if (getView() == null) {
            return;
        }
        ApiRepository.getInstance().getSearchDefaults()
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespSearchDefault>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespSearchDefault>> response) {
                        // The view is checked again because the response arrives later and the
                        // view may be gone by then. Results are shown first and then saved under
                        // "search_content".
                        if (getView() != null && ListUtils.isNotEmpty(response.getData())) {
                            getView().showSearchDefaults(response.getData());
                            SpHelper.getInstance().putObject("search_content", response.getData());
                        }
                    }
                });
    }

    /**
     * 恢复配置
     */
    public void restoreAppInfo() {
        // The memory cache is tried first, and only a miss reads shared preferences. If neither
        // holds app info, the view is not updated.
        RespAppInfo appInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
        if (appInfo == null) {
            appInfo = SpHelper.getInstance().getObject("key_preferences_sp_app_info", RespAppInfo.class);
        }

        if (appInfo != null) {
            getView().showUnreadCount(appInfo.getIndex());
            getView().showDefaultState();
        }
    }

    /**
     * 加载聊天总数
     */
    public void loadChattingSum() {
        if (getView() == null) {
            return;
        }
        // Only onSuccess is overridden here and in loadSearchDefaults, so a failure gets only the
        // base observer's handling.
        ApiRepository.getInstance().getChattingSum()
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespChattingSum>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespChattingSum> response) {
                        if (getView() != null && response.getData() != null) {
                            getView().showChattingSum(response.getData());
                        }
                    }
                });
    }

    /**
     * 加载积分
     */
    public void loadPoints() {
        ApiClient.getInstance().create(HomeApiService.class)
                .getAppInfo().compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespAppInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespAppInfo> response) {
                        // The data and its points are both checked before the points' other value
                        // is shown as the search hint.
                        if (response.getData() != null && response.getData().getPoints() != null) {
                            getView().showSearchHint(response.getData().getPoints().getOther());
                        }
                    }
                });
    }

}
