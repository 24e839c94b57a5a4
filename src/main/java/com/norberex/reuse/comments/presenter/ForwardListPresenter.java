/*
 * Pages through a forward list for the item set by setId. refreshList sets the page back to 1
 * before requesting, while loadList asks for the current page. A response that has data is handed
 * to the view and moves the page forward, so the next loadList fetches the following page. A
 * failure shows the server message and status code and leaves the page where it was.
 */
package com.norberex.reuse.comments.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.comments.contracts.FrowardListContracts;
import com.norberex.reuse.comments.service.CommentsApiService;
import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.common.response.BaseResponse;

import java.util.HashMap;

import com.dorlenia.common.net.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dorlenia.common.net.ResponseObserver;

public class ForwardListPresenter extends BasePresenter<FrowardListContracts.IView> implements FrowardListContracts.IPresenter {
    /**
     * 1-based page number; it only advances after a successful response that has data.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private String id = "";

    /**
     * Built fresh for each request, e.g. after two successful loads it sends pageNum 3, pageSize
     * 15 and the current id.
     */
    public HashMap<String, Object> getParamMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("id", id);
        return map;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * Resetting before the request makes the first page load again, and its success moves pageNum
     * to 2.
     */
    public void refreshList() {
        pageNum = 1;
        requestList();
    }

    public void loadList() {
        requestList();
    }

    @Override
    public void requestList() {
        ApiClient.getInstance().create(CommentsApiService.class)
                .getDetailForwardList(getParamMap()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespCommentBean>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        if (getView() != null) {
                            getView().showError(resp.getMsg(), String.valueOf(resp.getStatus()));
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespCommentBean> resp) {
                        if (getView() != null && resp != null && resp.getData() != null) {
                            RespCommentBean data = resp.getData();
                            getView().showList(data.getList());
                            // Advances even when the returned list is empty, so repeated loads
                            // keep asking for later pages.
                            pageNum++;
                        }
                    }
                });

    }

}
