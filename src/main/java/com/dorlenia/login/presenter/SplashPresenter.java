/*
 * Loads two things: the app configuration and the start-screen content. fetchAppInfo keeps the
 * whole RespAppInfo in CacheManager and in SpHelper, copies selected fields into separate SpHelper
 * keys and sets image-related state on BaseApplication, without calling the view. fetchStartScreen
 * checks the raw JSON itself and hands the view either a parsed RespStartScreen or null, so the
 * view also learns when there is nothing to show.
 */
package com.dorlenia.login.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespStartScreen;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.login.contracts.SplashContracts;

import com.dorlenia.login.api.AccountApi;

import com.dorlenia.login.contracts.ISplashPresenter;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.GsonUtils;

import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class SplashPresenter extends BasePresenter<SplashContracts.IView> implements ISplashPresenter {

    @Override
    public void fetchAppInfo() {
        // No onFail is overridden here, so a failed request gets only ResponseObserver's default
        // handling and leaves every previously stored setting as it was.
        ApiClient.getInstance().create(AccountApi.class).getAppInfo()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespAppInfo>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespAppInfo> t) {
                        if (t.getData() != null) {
                            RespAppInfo data = t.getData();
                            if (data == null) {
                                return;
                            }
                            // The whole object is stored in two places, CacheManager and
                            // SpHelper's object storage, each under its own key, before single
                            // fields are copied out.
                            CacheManager.getInstance().put("key_preferences_app_info", data);

                            SpHelper.getInstance().putObject("key_preferences_sp_app_info", data);

                            SpHelper.getInstance().put("key_open_mourning_mode", data.getShadow_mode());

                            BaseApplication.setAppState(data.getImg_zip_switch());

                            if (data.getImg_zip() != null) {
                                // Every backslash is removed from each string, so a value such as
                                // "a\/b" is stored as "a/b". The big value goes to the watermark
                                // style and the small value to the image style.
                                BaseApplication.setWatermarkStyle(data.getImg_zip().getBig().replace("\\", ""));
                                BaseApplication.setImageStyle(data.getImg_zip().getSmall().replace("\\", ""));
                            }

                            if (data.getTxt() != null) {
                                // These two hints are written whenever txt is present, even when
                                // they are empty. The URL keys below differ: an empty value skips
                                // the write, so the earlier stored URL remains.
                                SpHelper.getInstance().put("key_preferences_edit_dynamic_hint", data.getTxt().getFeed_tips());
                                SpHelper.getInstance().put("key_preferences_edit_review_hint", data.getTxt().getComparison_tips());
                            }
                            if (!TextUtils.isEmpty(data.getH5InviteUrl())) {
                                SpHelper.getInstance().put("key_preferences_h5_invite_url", data.getH5InviteUrl());
                            }
                            // Both point keys are written only together and only when the other
                            // value is non-empty, so an empty value leaves both previous entries
                            // untouched.
                            if (data.getPoints() != null && !TextUtils.isEmpty(data.getPoints().getOther())) {
                                SpHelper.getInstance().put("key_preferences_point_action", data.getPoints().getActionType());
                                SpHelper.getInstance().put("key_preferences_point_other", data.getPoints().getOther());
                            }

                            //三方登录开关获取
                            if (data.getLogin_switch() != null) {
                                // The two switches are copied as received, one key for weibo and
                                // one for weixin.
                                SpHelper.getInstance().put("key_show_weibo_login", data.getLogin_switch().getWeibo());
                                SpHelper.getInstance().put("key_show_weixin_login", data.getLogin_switch().getWeixin());
                            }

                            if (!TextUtils.isEmpty(data.getLoginOutUrl())) {
                                SpHelper.getInstance().put("key_preferences_h5_logout_url", data.getLoginOutUrl());
                            }

                            //首页弹窗
                            if (data.getPopup() != null && data.getPopup().getHome() != null) {
                                // Switch and time are checked separately, so a response with only
                                // a non-empty time updates the time key and keeps the stored
                                // switch value.
                                if (!TextUtils.isEmpty(data.getPopup().getHome().getIs_switch())) {
                                    SpHelper.getInstance().put("key_preferences_home_notification", data.getPopup().getHome().getIs_switch());
                                }

                                if (!TextUtils.isEmpty(data.getPopup().getHome().getTime())) {
                                    SpHelper.getInstance().put("key_preferences_home_notification_time", data.getPopup().getHome().getTime());
                                }
                            }

                            //活动弹窗
                            if (data.getPopup() != null && data.getPopup().getActivity() != null) {
                                // The activity popup follows the same rule as the home popup, with
                                // its own pair of keys.
                                if (!TextUtils.isEmpty(data.getPopup().getActivity().getIs_switch())) {
                                    SpHelper.getInstance().put("key_preferences_active_notification", data.getPopup().getActivity().getIs_switch());
                                }

                                if (!TextUtils.isEmpty(data.getPopup().getActivity().getTime())) {
                                    SpHelper.getInstance().put("key_preferences_active_notification_time", data.getPopup().getActivity().getTime());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void fetchStartScreen(String deviceId) {
        ApiClient.getInstance().create(AccountApi.class).getStartScreen(deviceId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<JsonElement>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<JsonElement> t) {
                        if (getView() != null && t.getData() != null) {
                            // A payload that is not a JSON object, such as an array, is reported
                            // as null instead of being parsed, so the view treats it like a
                            // missing screen.
                            if (t.getData().isJsonObject()) {
                                RespStartScreen respStartScreen =
                                        GsonUtils.fromJson(t.getData().toString(), RespStartScreen.class);
                                getView().onStartScreenLoaded(respStartScreen);
                            } else {
                                getView().onStartScreenLoaded(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse o) {
                        super.onFail(o);
                        // Failure also reports null, so the view gets an answer either way. Only a
                        // success with no data, or a detached view, produces no callback.
                        getView().onStartScreenLoaded(null);
                    }
                });
    }
}
