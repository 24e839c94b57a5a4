/*
 * Loads a trial activity, keeps it in topicActive and moves the view through its time phases.
 * onSuccess stores the reply, asks the view to show the data and set up tabs, then calls
 * refreshStatus. refreshStatus parses the server's current time and four phase timestamps and
 * picks one status view. calcDaysLeft turns a time gap into whole days; for a gap of a day or less
 * it saves the exact seconds, which the view reads through getRemainingSeconds. isAllowed,
 * getUserStatus and getTopicActive read the stored reply, so each needs a successful loadActive
 * first.
 */
package com.dorlenia.active.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.BetaActiveContract;
import com.dorlenia.basebean.resp.RespTopicActive;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.BetaActivePresenterApi;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.active.api.ApiService;
import com.norberex.constant.app.HttpCode;

public class BetaActivePresenter extends BasePresenter<BetaActiveContract.IView> implements BetaActivePresenterApi {
    public RespTopicActive topicActive;
    public int currentTab = 0;
    /**
     * Changes only through setEnabled; while it is false, each successful load ends with
     * showOffline after the other views have been shown.
     */
    public boolean enabled;
    public long remainingSeconds = 0;

    @Override
    public void loadActive(String id) {
        ApiClient.getInstance().create(ApiService.class).getTrialActive(id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespTopicActive>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        // Any other failure status gets only the base observer's handling.
                        if (resp.getStatus() == HttpCode.CODE_HTTP_FAIL) {
                            getView().showOffline();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespTopicActive> response) {
                        if (response != null && response.getData() != null) {
                            topicActive = response.getData();
                            getView().showData();
                            getView().setupTabs();
                            refreshStatus();
                            if (response.getData().getTopic_info() != null) {
                                getView().showTopicHeader();
                            }
                            if (!enabled) {
                                getView().showOffline();
                            }
                        }
                    }
                });
    }

    /**
     * 根据 topicActive.current_time 刷新状态显示
     */
    public void refreshStatus() {
        // Each timestamp is a numeric string. Long.parseLong throws NumberFormatException on a
        // null or non-numeric value, so topicActive and its active block must already be loaded.
        long currentTime = Long.parseLong(topicActive.getActive().getCurrent_time());
        long startAt = Long.parseLong(topicActive.getActive().getStart_at());
        long endAt = Long.parseLong(topicActive.getActive().getEnd_at());
        long publishAt = Long.parseLong(topicActive.getActive().getPublish_at());
        long endTrialAt = Long.parseLong(topicActive.getActive().getEnd_trial_at());

        // The ranges are tested in order: before start, between start and end, between end and
        // publish, between publish and trial end, and otherwise. Each bound passed to calcDaysLeft
        // is later than currentTime, so the gap is positive.
        if (currentTime < startAt) {
            getView().showAboutToStart(calcDaysLeft(startAt, currentTime));

        } else if (currentTime > startAt && currentTime < endAt) {
            getView().showDaysLeftEnd(calcDaysLeft(endAt, currentTime));

        } else if (currentTime > endAt && currentTime < publishAt) {
            getView().showApplyEnd();

        } else if (currentTime > publishAt && currentTime < endTrialAt) {
            getView().showInBeta(calcDaysLeft(endTrialAt, currentTime));

        } else {
            getView().showBetaOver();
        }
    }

    @Override
    public boolean isAllowed() {
        return topicActive.getActive().getIs_allow() == 0;
    }

    @Override
    public int getUserStatus() {
        return topicActive.getActive().getUser_status();
    }

    @Override
    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setRemainingSeconds(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public RespTopicActive getTopicActive() {
        return topicActive;
    }

    /**
     * 计算剩余天数，不足一天时保存剩余秒数
     */
    public int calcDaysLeft(long endAt, long now) {
        // Times are in seconds, scaled here to milliseconds. Example: a gap of 90000 s is
        // 90,000,000 ms, which is above one day's 86,400,000, so the result is 1. A gap of exactly
        // 86400 s is not above that, so it returns 0 and stores 86400.
        long diff = endAt * 1000 - now * 1000;
        if (diff > 24 * 60 * 60 * 1000) {
            return (int) (diff / (24 * 60 * 60 * 1000));
        } else {
            setRemainingSeconds(endAt - now);
            return 0;
        }
    }

    @Override
    public long getRemainingSeconds() {
        return remainingSeconds;
    }
}
