/*
 * Presenter for a topic's owner, admin and member lists, backed by TopicService, with every
 * subscription bound to the presenter lifecycle. loadTopicBase fetches the topic summary and
 * forwards it to showTopicBase. loadTopicUsers fetches the topic's users and forwards them to
 * showTopicUser. followUser posts a manager status change and, when the server returns data, gives
 * position, item and type back to showManagerList. None of the three handles failures itself, so
 * errors stay with ResponseObserver.
 */
package com.dorlenia.topic.presenter;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespManagerList;
import com.dorlenia.basebean.resp.RespTopicBase;
import com.dorlenia.basebean.resp.RespTopicUser;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.contract.TopicManagerListContact.IView;

import java.util.Map;

import com.dorlenia.topic.api.TopicService;
import com.dorlenia.topic.contract.ITopicManagerListPresenter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

/**
 * Des:圈主、管理员、成员
 */
public class TopicManagerListPresenter extends BasePresenter<IView> implements ITopicManagerListPresenter {

    /**
     * Only categroyId, the fixed status and user_id go to the server. position, respManagerList
     * and type are held by the callback and passed to showManagerList unchanged.
     */
    public void followUser(int categroyId, int user_id, int position, RespManagerList respManagerList, int type) {
        // status 固定为 3
        ApiClient.getInstance().create(TopicService.class).updateManagerStatus(categroyId, 3, user_id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {

                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (getView() != null) {
                            // Even on success, null data skips showManagerList, so the view keeps
                            // its current entry.
                            if (response != null && response.getData() != null) {
                                getView().showManagerList(position, respManagerList, type);
                            }
                        }
                    }
                });
    }


    public void loadTopicBase(String topicId) {
        ApiClient.getInstance().create(TopicService.class)
                .getTopicBase(topicId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespTopicBase>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespTopicBase> response) {
                        if (getView() != null) {
                            // The response is annotated non-null, so only its data is checked
                            // before showTopicBase.
                            if (null != response.getData()) {
                                getView().showTopicBase(response.getData());
                            }
                        }
                    }
                });
    }

    public void loadTopicUsers(String topicId, int type) {
        // topicId and type are passed through unchanged, with a fixed third argument of 15.
        ApiClient.getInstance().create(TopicService.class).getTopicUser(topicId, type, 15)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespTopicUser>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespTopicUser> response) {
                        if (getView() != null) {
                            // Null data skips showTopicUser, leaving the user list in the view as
                            // it was.
                            if (null != response.getData()) {
                                getView().showTopicUser(response.getData());
                            }
                        }
                    }
                });
    }
}
