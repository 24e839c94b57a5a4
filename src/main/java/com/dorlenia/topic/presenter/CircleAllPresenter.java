/*
 * Presenter for a page that searches circles, toggles a circle's stick flag and loads the category
 * list. Each call goes through ApiClient to TopicService or CircleService with RxSchedulers
 * applied. Results go to the IView: topic lists to showTopicList and categories to
 * showCategoryList, and the stick change reports back with the row position.
 */
package com.dorlenia.topic.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespCategoryList;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.contract.CircleAllContacts.IView;

import java.util.List;

import com.dorlenia.topic.api.CircleService;
import com.dorlenia.topic.api.TopicService;
import com.dorlenia.topic.contract.ICircleAllPresenter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class CircleAllPresenter extends BasePresenter<IView> implements ICircleAllPresenter {
    public Context context;
    public int fromType;

    public CircleAllPresenter(Context context) {
        this.context = context;
    }

    public void searchCircles(String title, int page, int limit) {
        // There is no onFail override here, so a failed search is left to ResponseObserver's own
        // handling and the view is not called.
        ApiClient.getInstance().create(TopicService.class).searchTopicList(title, page, limit).compose(RxSchedulers.applySchedulers()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespTopicList>>() {

            @Override
            public void onSuccess(BaseResponse<RespTopicList> response) {
                if (getView() != null) {
                    // A success with null data leaves the shown list as it is instead of clearing
                    // it.
                    if (response != null && response.getData() != null) {
                        getView().showTopicList(response.getData());
                    }
                }
            }
        });
    }

    /**
     * 圈子置顶/取消置顶
     *
     * @param circleId circleId
     * @param stick    stick
     * @param position position
     */
    public void changeJoinState(int stick, int circleId, int position) {
        // circleId is sent before stick, the reverse of this method's parameter order. position
        // only travels to the success callback.
        ApiClient.getInstance().create(CircleService.class).updateStick(circleId, stick)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                getView().onLoadFailed(position);
            }
        });
    }

    /**
     * 加载所有分类
     */
    public void loadCategories() {
        ApiClient.getInstance().create(TopicService.class).getCategoryList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<BaseResponse<List<RespCategoryList>>>() {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        if (getView() != null) {
                            // The numeric status is joined to an empty string to give the String
                            // that showError takes as its second argument.
                            getView().showError(response.getMsg(), response.getStatus() + "");
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<RespCategoryList>> response) {
                        if (getView() != null) {
                            // An empty category list is treated like a missing one, because
                            // showCategoryList is only called with at least one entry. For
                            // example, data of size 0 leaves the view as it was.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                getView().showCategoryList(response.getData());
                            }
                        }
                    }

                });
    }


    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
