/*
 * Drives topic selection: paged topic search filtered by type, loading the type tabs, creating a
 * topic and deleting one. topicType and pageNum are read when searchTopics builds its request, so
 * setTopicType and nextPage must run before it for their values to take effect. A created topic is
 * announced as a SearchTopicBean over EventBus, while a deletion asks the view to run its search
 * again.
 */
package com.dorlenia.edit.presenter;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.dorlenia.edit.api.ApiService;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.edit.R;
import com.dorlenia.basebean.resp.RespContentAddTopic;
import com.dorlenia.basebean.resp.RespGetTopicType;
import com.dorlenia.basebean.resp.RespSearchTopic;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.contract.AddTopicContract;

import com.dorlenia.edit.contract.IAddTopicPresenter;

import com.dorlenia.common.event.EventMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.api.TopicService;

public class AddTopicPresenter extends BasePresenter<AddTopicContract.IView> implements IAddTopicPresenter {

    //话题的类型 ID
    public int topicType = -1;
    //分页
    public int pageNum = 1;

    public void searchTopics(boolean hasCreate, String name) {
        // Four request parameters, ten topics per page; topicType stays -1 until setTopicType is
        // called.
        Map<String, Object> map = new HashMap<>(4);
        map.put("pageSize", 10);
        map.put("pageNum", pageNum);
        map.put("topicType", topicType);
        map.put("title", name);
        ApiClient.getInstance().create(ApiService.class)
                .searchTopic(map)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespSearchTopic>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespSearchTopic> model) {
                        if (model != null && model.getData() != null) {
                            //允许创建且搜索结果并非完全匹配时，在首位插入创建新话题的项
                            if (hasCreate && model.getData().getIsMatch() == 0) {
                                RespSearchTopic.SearchTopicBean searchTopicBean = new RespSearchTopic.SearchTopicBean();
                                searchTopicBean.setTitle(name);
                                searchTopicBean.setGroupName(ResourceUtils.getString(R.string.create_new_topic));
                                // The response list is changed in place, so it must be non-null
                                // and mutable, and the inserted row reaches showSearchResults
                                // inside that same list.
                                model.getData().getList().add(0, searchTopicBean);
                            }
                            // The left control is hidden whenever creation is allowed, whatever
                            // the results.
                            getView().setLeftVisibility(hasCreate ? View.GONE : View.VISIBLE);
                            getView().showSearchResults(model.getData().getList());
                        }
                    }
                });
    }

    /**
     * 加载话题类型tab列表
     */
    public void loadTopicTypes() {
        ApiClient.getInstance().create(ApiService.class)
                .getTopicTypes()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespGetTopicType>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RespGetTopicType>> model) {
                        // A null response or null data leaves the tabs unchanged.
                        if (model != null && model.getData() != null) {
                            getView().setTopicTypes(model.getData());
                        }
                    }
                });
    }

    public boolean isFirstPage() {
        // pageNum starts at 1 and, in this class, only nextPage changes it, so this holds until
        // the first nextPage call.
        return pageNum == 1;
    }

    public void createTopic(String title) {
        ApiClient.getInstance().create(ApiService.class)
                .addTopic(title)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespContentAddTopic>>() {
                    @Override
                    public void onFail(BaseResponse model) {
                        // Keeps the base failure handling and adds a toast with the server
                        // message.
                        super.onFail(model);
                        ToastUtils.showShort(model.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespContentAddTopic> model) {
                        if (model != null && model.getData() != null) {
                            // Only the title and id from the response are copied into the event
                            // payload, using the same bean type as search rows.
                            RespSearchTopic.SearchTopicBean topic = new RespSearchTopic.SearchTopicBean();
                            topic.setTitle(model.getData().getTitle());
                            topic.setId(model.getData().getId());
                            EventBus.getDefault().post(new EventMessage<>(topic));
                        }
                    }
                });
    }

    public void setTopicType(int topicType) {
        // Only stored here; it takes effect on the next searchTopics call.
        this.topicType = topicType;
    }

    public void nextPage() {
        pageNum++;
    }

    public void removeTopic(String topicId) {
        // Deletion goes through TopicService rather than this module's ApiService.
        ApiClient.getInstance().create(TopicService.class)
                .deleteTopic(topicId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse model) {
                        // Unlike createTopic's onFail, this does not call super, so only the toast
                        // runs.
                        ToastUtils.showShort(model.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse != null) {
                            // If the view is still attached, it re-runs its own search to reload
                            // the results after the deletion.
                            if (getView() != null) {
                                getView().searchTopics();
                            }
                        }
                    }

                });
    }
}
