/*
 * Presenter for the all-circles list page: it calls CircleService through ApiClient, applies
 * RxSchedulers and binds each subscription to the presenter lifecycle with bindLifecycle, then
 * passes results to the attached IView. getCircleList sends the response data to showTopicList,
 * and joinCircle sends a stick flag for one circle and reports back with the list position. On
 * failure, both handlers show the server message as a short toast when that message is not empty.
 */
package com.dorlenia.topic.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.contract.AllCircleListContacts.IView;

import com.dorlenia.topic.api.CircleService;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;

/**
 * Des:圈子管理-全部页面
 */
public class AllCircleListPresenter extends BasePresenter<IView> {
    public Context context;

    public AllCircleListPresenter(Context context) {
        this.context = context;
    }

    /**
     * 圈子置顶/取消置顶
     *
     * @param circleId circleId
     * @param stick    stick
     * @param position position
     */
    public void joinCircle(int stick, int circleId, int position) {
        // The service takes circleId first and stick second, the reverse of this method's
        // parameter order. position is not sent; only the success callback uses it.
        ApiClient.getInstance().create(CircleService.class).updateStick(circleId, stick)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // TextUtils.isEmpty is true for both null and an empty string, so neither one
                // produces a toast.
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

    public void getCircleList(int category_id, int sort, int max_category_num, int page, int limit) {
        // The arguments are reordered for the service: limit and page come first, then
        // category_id, sort and max_category_num.
        ApiClient.getInstance().create(CircleService.class).getTopicList(limit, page, category_id, sort, max_category_num).compose(RxSchedulers.applySchedulers()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespTopicList>>() {
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onSuccess(BaseResponse<RespTopicList> response) {
                getView().showTopicList(response.getData());
            }
        });
    }
}
