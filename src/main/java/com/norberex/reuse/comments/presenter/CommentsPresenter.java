/*
 * Requests general, live and vote comment lists and sends likes, reporting results directly to the
 * attached view. Unlike CommentListPresenter, it keeps no paging cursor: callers pass the id and
 * page number or last comment id on every call. Each request is scheduled with
 * RxSchedulers.applySchedulers and bound to the lifecycle through AutoDispose's
 * as(bindLifecycle()). Failures and missing data mostly reach the view as showError with two empty
 * strings.
 */
package com.norberex.reuse.comments.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.comments.contracts.CommentsContracts;
import com.norberex.reuse.comments.service.CommentsApiService;
import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespLiveCommentInfo;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.response.BaseResponse;

import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.LogUtils;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class CommentsPresenter extends BasePresenter<CommentsContracts.IView> implements CommentsContracts.IPresenter {
    /**
     * Page size sent by requestCommentsList and requestVoteComments. It is public, so callers can
     * change it between requests.
     */
    public int pageSize = 15;
    /**
     * Cleared whenever requestCommentsList asks for page 1. It is public, so callers read it
     * directly.
     */
    public boolean isLastPage = false;

    @Override
    public void requestCommentsList(String id, int type, int pageNum) {
        // Page 1 starts a new list, so a last-page state left over from an earlier list is
        // cleared.
        if (pageNum == 1) {
            isLastPage = false;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Unlike requestVoteComments, the numbers here go into the map as Integer values, not
        // strings.
        params.put("pageNum", pageNum);
        params.put("id", id);
        params.put("type", type);
        params.put("pageSize", pageSize);
        ApiClient.getInstance().create(CommentsApiService.class).getDetailCommentList(params).compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespCommentBean>>() {
            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                getView().showError("", "");
            }

            @Override
            public void onSuccess(@NotNull BaseResponse<RespCommentBean> response) {
                if (getView() == null) {
                    return;
                }
                // Missing data is reported as an error here, whereas CommentListPresenter just
                // returns silently.
                if (response.getData() == null) {
                    getView().showError("", "");
                    return;
                }
                getView().showList(response.getData());
            }
        });
    }

    @Override
    public void requestLiveCommentsList(int id, final int lastCommentId) {
        HashMap params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("lastCommentId", String.valueOf(lastCommentId));
        params.put("is_live", "1");
        ((ObservableSubscribeProxy) ApiClient.getInstance().create(CommentsApiService.class).getLiveCommentList(params).compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle()))
                .subscribe(new ResponseObserver<BaseResponse<RespLiveCommentInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The try/catch keeps exceptions thrown while handling the error,
                        // including those from getView(), from propagating. They are printed
                        // instead.
                        try {
                            super.onError(e);
                            getView().showError("", "");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        try {
                            super.onFail(baseResponse);
                            getView().showError("", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespLiveCommentInfo> response) {
                        try {
                            // If the view itself is null, the showError call below throws. The
                            // surrounding catch then logs it through LogUtils.
                            if (getView() == null || response == null || (response.getData() == null)) {
                                getView().showError("", "");
                                return;
                            }
                            // heat, shareNum and the list are read from the same data object and
                            // passed to the view in one call.
                            String heat = response.getData().heat;
                            String shareNum = response.getData().shareNum;
                            List<RespLiveCommentList> list = response.getData().list;
                            getView().showLiveCommentsList(heat, shareNum, list, lastCommentId);
                        } catch (Exception e) {
                            LogUtils.logError("requestLiveCommentsList error", e);
                        }
                    }
                });
    }

    @Override
    public void requestPraise(String id, int type, int position) {
        ApiClient.getInstance().create(CommentsApiService.class).commentPraise(id, type).compose(RxSchedulers.applySchedulers()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                ToastUtils.showShort(baseResponse.getMsg());
            }

            @Override
            public void onSuccess(@NotNull BaseResponse baseResponse) {
                if (getView() == null || (baseResponse.getData() == null)) {
                    return;
                }
                getView().showPraise(position);
            }
        });
    }

    @Override
    public void requestVoteComments(String showId, int pageNum) {
        HashMap params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("id", showId);
        params.put("pageSize", "" + pageSize);
        ((ObservableSubscribeProxy) ApiClient.getInstance().create(CommentsApiService.class).getVoteCommentList(params).compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())).subscribe(new ResponseObserver<BaseResponse<RespCommentBean>>() {

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                getView().showError("", "");
            }

            @Override
            public void onSuccess(BaseResponse<RespCommentBean> response) {
                if (getView() == null) {
                    return;
                }
                // Like requestCommentsList, a response without data is reported to the view as an
                // error.
                if (response == null || (response.getData() == null)) {
                    getView().showError("", "");
                    return;
                }
                getView().showList(response.getData());
            }
        });
    }
}
