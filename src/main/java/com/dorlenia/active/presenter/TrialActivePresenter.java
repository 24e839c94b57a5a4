/*
 * Loads a trial activity into topicActive and moves the view through its phases. A successful load
 * shows the activity and product info, runs refreshStatus, shows topic info when present, and
 * builds tabs only while enabled is false. refreshStatus parses the server's current time and four
 * phase timestamps and picks one status view, using calcDaysLeft for the day count and
 * remainingSeconds for the last day. hasApplied and getTopicActive read the stored reply, so each
 * needs a successful loadActive first.
 */
package com.dorlenia.active.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.TrialActiveContract;
import com.dorlenia.basebean.resp.RespTopicActive;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.TrialActivePresenterApi;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.active.api.ApiService;
import com.norberex.constant.app.HttpCode;

public class TrialActivePresenter extends BasePresenter<TrialActiveContract.IView> implements TrialActivePresenterApi {
    public RespTopicActive topicActive;
    public int currentTab = 0;
    /**
     * enabled is false until the view's tabs are built: a response that comes while it is false
     * builds them (the view's setupTabs sets it again).
     */
    public boolean enabled;
    /**
     * Stays 0 until calcDaysLeft finds a gap of a day or less, and then holds that gap in seconds.
     */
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
                        // Only the CODE_HTTP_FAIL status switches the view to its offline state;
                        // any other failure gets only the base observer's handling.
                        if (resp.getStatus() == HttpCode.CODE_HTTP_FAIL) {
                            getView().showActiveOffline();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespTopicActive> response) {
                        if (response != null && response.getData() != null) {
                            topicActive = response.getData();
                            getView().showActiveInfo();
                            getView().showProductInfo();
                            // Relies on topicActive having been set just above; refreshStatus
                            // reads it without a null check.
                            refreshStatus();
                            if (response.getData().getTopic_info() != null) {
                                getView().showTopicInfo();
                            }
                            if (!enabled) {
                                getView().setupTabs();
                            }
                        }
                    }
                });
    }

    /**
     * 根据 topicActive.current_time 刷新状态显示
     */
    public void refreshStatus() {
        // Parsing throws NumberFormatException on a null or non-numeric string, so any of the five
        // times missing from the reply makes this method throw.
        long currentTime = Long.parseLong(topicActive.getActive().getCurrent_time());
        long applyStartAt = Long.parseLong(topicActive.getActive().getStart_at());
        long applyEndAt = Long.parseLong(topicActive.getActive().getEnd_at());
        long resultAt = Long.parseLong(topicActive.getActive().getPublish_at());
        long shareStartAt = Long.parseLong(topicActive.getActive().getEnd_trial_at());

        // The ranges are tested in order: before apply start, apply open, waiting for results, in
        // trial, and otherwise. In each branch the day count targets a bound later than
        // currentTime.
        if (currentTime < applyStartAt) {
            getView().showAboutToStart(calcDaysLeft(applyStartAt, currentTime));

        } else if (currentTime > applyStartAt && currentTime < applyEndAt) {
            getView().showTestStatus(calcDaysLeft(applyEndAt, currentTime));

        } else if (currentTime > applyEndAt && currentTime < resultAt) {
            getView().showApplyEnd();

        } else if (currentTime > resultAt && currentTime < shareStartAt) {
            getView().showInTrial(calcDaysLeft(shareStartAt, currentTime));

        } else {
            getView().showActiveOver();
        }
    }

    @Override
    public boolean hasApplied() {
        // Any apply_status other than 0 counts as applied.
        return topicActive.getActive().getApply_status() != 0;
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
        long diff = endAt * 1000 - now * 1000;
        // Example: a gap of 172800 s is 172,800,000 ms, which is twice 86,400,000, so the result
        // is 2. A gap of exactly 86400 s is not above one day, so it returns 0 and stores 86400.
        if (diff > 24 * 60 * 60 * 1000) {
            return (int) (diff / (24 * 60 * 60 * 1000));
        } else {
            // 记录剩余秒数
            setRemainingSeconds(endAt - now);
            return 0;
        }
    }

    @Override
    public long getRemainingSeconds() {
        return remainingSeconds;
    }
}
