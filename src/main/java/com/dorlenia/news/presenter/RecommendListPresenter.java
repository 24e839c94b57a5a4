/*
 * Presenter for the recommended-users list: it fetches the list, follows one user, or follows
 * several in one request, and reports each reply to the RecommendUserContract view. Every call
 * builds a NewsService from ApiClient and passes through the RxSchedulers transformer and
 * bindLifecycle(). Each call overrides only onSuccess, so failures get ResponseObserver's own
 * handling and reach the view through no callback here.
 */
package com.dorlenia.news.presenter;

import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.api.NewsService;
import com.dorlenia.news.contract.RecommendUserContract;
import com.norberex.basecore.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended users: the list, following one, following all.
 */
public class RecommendListPresenter extends BasePresenter<RecommendUserContract.ViewI> {

    public void getRecommendUsers() {
        ApiClient.getInstance().create(NewsService.class)
                .getRecommendUsers()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespUserFollowList>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RespUserFollowList>> response) {
                        // A null data field becomes an empty list, so showUserList never receives
                        // null.
                        getView().showUserList(response.getData() == null ? new ArrayList<>() : response.getData());
                    }
                });
    }

    /** position: the tapped row, handed back with the reply. */
    public void followUser(int uid, int source, int isDel, int position) {
        // isDel is passed straight through as the follow request's flag. position is not sent; it
        // only comes back in onFollowResult so the view can update that one row.
        ApiClient.getInstance().create(NewsService.class)
                .followUser(uid, source, isDel)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onFollowResult(position, response);
                    }
                });
    }

    /** uids: comma-separated. */
    public void followAllUsers(String uids) {
        // The string is sent unchanged in one request, and the view hears one result for the whole
        // batch.
        ApiClient.getInstance().create(NewsService.class)
                .batchFollow(uids)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        getView().onFollowAllResult(response);
                    }
                });
    }
}
