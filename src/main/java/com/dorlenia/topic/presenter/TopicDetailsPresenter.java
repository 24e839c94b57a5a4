/*
 * Loads and holds the state of a topic detail page. loadTopicDetails fetches the topic info; on
 * success it starts loadProclamations, stores the info and pushes it and any sub-columns to the
 * view. loadProclamations shows the announcements and, through collectActInfos, appends an
 * activity entry to actInfos for each qualifying announcement. changeJoinStatus sends a join state
 * change, updates the view and posts a join event on EventBusHelper. The public fields hold the
 * fetched data for the view to read once these callbacks have run.
 */
package com.dorlenia.topic.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespTopicProclamation;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.R;
import com.dorlenia.topic.bean.RespShopTopicInfo;
import com.dorlenia.topic.contract.TopicDetailsContracts.IView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.topic.api.TopicService;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.topic.contract.ITopicDetailsPresenter;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;

public class TopicDetailsPresenter extends BasePresenter<IView> implements ITopicDetailsPresenter {
    /**
     * Set only by a successful loadTopicDetails whose data is non-null, and null until then.
     */
    public RespShopTopicInfo topicInfo;
    /**
     * Set only when the topic has both a group and a non-null sub-column list.
     */
    public ArrayList<RespShopTopicSubColumn> subColumns;
    /**
     * The field is final, so the list instance never changes and collectActInfos appends to this
     * same list.
     */
    public final List<RespActInfo> actInfos = new ArrayList<>();

    public void loadTopicDetails(String topicId) {
        ApiClient.getInstance().create(TopicService.class).getTopicInfo(topicId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespShopTopicInfo>>() {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // Failures go to showStatus2 with the raw status value instead of to
                        // showError.
                        getView().showStatus2(response.getMsg(), response.getStatus());
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespShopTopicInfo> response) {
                        //活动信息
                        loadProclamations(topicId);
                        // The announcements request above starts before this check, so it runs
                        // even when the topic data comes back null.
                        if (null != response.getData()) {
                            setTopicInfo(response.getData());
                            getView().showTopicInfo(response.getData());
                            // Both the group and its sub-column list must be non-null. Otherwise
                            // showSubColumns is not called and subColumns keeps its previous
                            // value.
                            if (response.getData().getGroup() != null && response.getData().getGroup().getSubColumn() != null) {
                                getView().showSubColumns(response.getData().isExistedPrior(), response.getData().isExistedRank(), response.getData().getGroup().getSubColumn());
                                setSubColumns(response.getData().getGroup().getSubColumn());
                            }
                        }
                    }
                });
    }

    public void loadProclamations(String topicId) {
        ApiClient.getInstance().create(TopicService.class).getProclamations(topicId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespTopicProclamation>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<List<RespTopicProclamation>> response) {
                        if (response != null && response.getData() != null) {
                            // actInfos is filled before the view is updated, so it already holds
                            // the activity entries when showProclamations runs.
                            collectActInfos(response.getData());
                            getView().showProclamations(response.getData());
                        }
                    }
                });
    }

    /**
     * 整理出活动id
     *
     * @param proclamations
     */
    public void collectActInfos(List<RespTopicProclamation> proclamations) {
        for (RespTopicProclamation proclamation : proclamations) {
            // Only source type 2 adds an entry, built from that proclamation's activity id and
            // title. For example, proclamations with types 1, 2 and 2 add two RespActInfo objects.
            if (proclamation.getSource_type() == 2) {
                RespActInfo actInfo = new RespActInfo(proclamation.getActivityId(), proclamation.getTitle());
                actInfos.add(actInfo);
            }
        }
    }

    public RespShopTopicInfo getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(RespShopTopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    public void setSubColumns(ArrayList<RespShopTopicSubColumn> subColumns) {
        this.subColumns = subColumns;
    }

    public void changeJoinStatus(int state, String topicId) {
        ApiClient.getInstance().create(TopicService.class).joinTopic(state, topicId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse response) {
                        // For example, state 0 shows the joined toast and passes 1 to
                        // showErrorCode, while any other state shows no toast and passes 0.
                        if (state == 0) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.joined_success));
                        }
                        getView().showErrorCode(state == 0 ? 1 : 0);
                        // The event is posted on every successful response whatever the state, so
                        // subscribers to TYPE_JOIN_TOPIC_SUCCESS receive it for joins and for
                        // other state changes alike.
                        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_JOIN_TOPIC_SUCCESS));
                    }
                });
    }
}
