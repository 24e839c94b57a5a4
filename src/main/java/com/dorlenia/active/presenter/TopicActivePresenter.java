/*
 * Loads a topic activity, shows its sections and lets the user claim its prize. loadTopicActive
 * stores the reply in topicActive, shows the main content, and shows each optional section only
 * when that part of the reply is non-null. claimPrize marks the stored activity as claimed,
 * reloads it and asks the view to retry. calcDaysLeft and the remainingSeconds pair give the view
 * either a day count or an exact number of seconds.
 */
package com.dorlenia.active.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.active.contract.TopicActiveContract;
import com.dorlenia.basebean.resp.RespIntegralList;
import com.dorlenia.basebean.resp.RespTopicActive;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.active.contract.TopicActivePresenterApi;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.active.api.ApiService;

public class TopicActivePresenter extends BasePresenter<TopicActiveContract.IView> implements TopicActivePresenterApi {

    public RespTopicActive topicActive;
    /**
     * Changes only through setRemainingSeconds, either from calcDaysLeft or from another caller of
     * the setter; it is 0 until then.
     */
    public long remainingSeconds = 0;

    @Override
    public void loadTopicActive(String id) {
        ApiClient.getInstance().create(ApiService.class)
                .getTopicActive(id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespTopicActive>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        // A failed load only shows a toast, so topicActive and the view keep their
                        // previous state.
                        ToastUtils.showShort(resp.getMsg());
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespTopicActive> response) {
                        if (response.getData() != null) {
                            topicActive = response.getData();
                            getView().showActiveContent();
                            if (response.getData().getTopic_info() != null) {
                                getView().showTopicInfo();
                            }
                            if (response.getData().getPrize_info() != null) {
                                getView().showPrizeInfo(response.getData().getPrize_info());
                            }
                            if (response.getData().getSwitch_list() != null) {
                                getView().showDynamicSwitch(response.getData().getSwitch_list());
                            }
                        }
                    }
                });
    }

    @Override
    public RespTopicActive getTopicActive() {
        return topicActive;
    }

    @Override
    public void setRemainingSeconds(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    // 计算剩余天数，低于阈值时保存剩余秒数
    public int calcDaysLeft(long endAt, long now) {
        // Times are in seconds. The cutoff is 100 hours, but days are counted in 24-hour units.
        // Example: a gap of 432000 s (120 h) returns 5, while a gap of 324000 s (90 h) returns 0
        // and stores 324000.
        long diff = endAt * 1000 - now * 1000;
        if (diff > 100 * 60 * 60 * 1000) {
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

    @Override
    public void claimPrize(String activeId) {
        ApiClient.getInstance().create(ApiService.class)
                .claimPrize(activeId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespIntegralList>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        ToastUtils.showShort(resp.getMsg());
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespIntegralList> response) {
                        // 立即更新本地状态为已领取
                        topicActive.getActive().setIs_prize(1);
                        loadTopicActive(activeId);
                        // onRetry runs right away, before the reload started above has replied.
                        getView().onRetry();
                    }
                });
    }
}
