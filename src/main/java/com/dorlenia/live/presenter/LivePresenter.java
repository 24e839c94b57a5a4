/*
 * Presenter for the live room: each public method sends one request and passes the result to a
 * LiveContract.IView callback. Requests go through the LiveApi singleton, except comments, which
 * use CommentsApiService from ApiClient. Each subscription is tied to bindLifecycle(), and most
 * handlers wrap their view calls in try/catch so an exception thrown in the view is printed rather
 * than passed on. The only state shared between calls is floatImg. loadWorksDetail writes it and
 * getFloatImg reads it, so it stays null until a works-detail load returns a live object.
 */
package com.dorlenia.live.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.comments.service.CommentsApiService;
import com.dorlenia.basebean.resp.RespLiveCommentGift;
import com.dorlenia.basebean.resp.RespLiveCommentInfo;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.RefreshEnergyDto;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;
import com.dorlenia.live.contact.LiveContract;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.LogUtils;
import com.dorlenia.live.api.LiveApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.norberex.constant.app.HttpCode;

/**
 * Description : 直播服务
 */
public class LivePresenter extends BasePresenter<LiveContract.IView> implements ILivePresenter {

    /**
     * Written only by loadWorksDetail when the detail has a live object. A later detail without
     * one keeps the earlier value instead of clearing it.
     */
    public String floatImg;

    /**
     * Every reply ends in one onGiftListLoaded call, and null stands for both a failed request and
     * a reply with no data, so the view must handle null.
     */
    @Override
    public void loadGiftList() {
        LiveApi.getInstance().getGiftList()
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<GiftListDto>>() {

                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            if (getView() != null) {
                                // A failure is reported the same way as an empty reply: a null
                                // gift list.
                                getView().onGiftListLoaded(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<GiftListDto> response) {
                        try {
                            // A null response and a response with null data both take the else
                            // branch. To the view, a data-less success looks like a failure.
                            if (null != response && response.getData() != null) {
                                if (getView() != null) {
                                    getView().onGiftListLoaded(response.getData());
                                }
                            } else {
                                if (getView() != null) {
                                    getView().onGiftListLoaded(null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * enterRoom is not sent to the server. It is captured by the callback and passed back
     * unchanged with the detail.
     */
    @Override
    public void loadWorksDetail(final boolean enterRoom, final int liveId) {
        LiveApi.getInstance().getWorksDetail(liveId)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<WorksDetailBean2>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<WorksDetailBean2> response) {
                        try {
                            if (response.getData() != null) {

                                // The view is called before floatImg is updated. A getFloatImg
                                // call made from inside onWorksDetail therefore still returns the
                                // previous value.
                                getView().onWorksDetail(enterRoom, response.getData());
                                if (response.getData().getLive() != null) {
                                    floatImg = response.getData().getLive().getFloat_img();
                                }
                            } else {
                                // A success with no data goes through onSendResult, the same
                                // callback failures use, with the raw response, so the view can
                                // read its status and message.
                                getView().onSendResult(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            getView().onSendResult(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新直播热度
     */
    @Override
    public void refreshEnergy() {
        // Only a success that carries data reaches the view, as onEnergyUpdated with the DTO's
        // energy field. Failures and empty replies change nothing the view can see.
        LiveApi.getInstance().getEnergy()
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RefreshEnergyDto>>() {

                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            if (getView() != null) {

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<RefreshEnergyDto> response) {
                        try {
                            if (response.getData() != null) {
                                if (getView() != null) {
                                    getView().onEnergyUpdated(response.getData().energy);
                                }
                            } else {
                                if (getView() != null) {

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * request Live Comments List
     *
     * @param liveId              live id, sent as "id"
     * @param lastCommentId       last comment id
     * @param last_gift_order_id  last gift order id
     */
    @Override
    public void loadLiveCommentList(final int liveId, final int lastCommentId, final int last_gift_order_id) {
        // Every parameter is sent as a string, with is_live fixed to "1". For example, liveId 42,
        // lastCommentId 0 and last_gift_order_id 7 become id="42", lastCommentId="0",
        // last_gift_order_id="7".
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(liveId));
        map.put("lastCommentId", String.valueOf(lastCommentId));
        map.put("last_gift_order_id", String.valueOf(last_gift_order_id));
        map.put("is_live", "1");
        // Unlike the LiveApi calls, this chain adds RxSchedulers.ioMain() itself before the
        // lifecycle binding.
        ApiClient.getInstance()
                .create(CommentsApiService.class)
                .getLiveCommentList(map)
                .compose(RxSchedulers.ioMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespLiveCommentInfo>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespLiveCommentInfo> response) {
                        try {
                            if (null != response && response.getData() != null) {
                                String heat = response.getData().heat;
                                String shareNum = response.getData().shareNum;
                                List<RespLiveCommentList> list = response.getData().list;
                                List<RespLiveCommentGift> giftAllList = response.getData().gift_order_list;
                                if (getView() != null) {
                                    // The two cursors from the request are passed back with the
                                    // page, so the view gets each result together with the cursors
                                    // that produced it.
                                    getView().onCommentsLoaded(heat, shareNum, list, giftAllList, lastCommentId, last_gift_order_id);
                                }
                            } else {
                                if (getView() != null) {
                                    // An empty reply is reported like a failure: showError with
                                    // two empty strings.
                                    getView().showError("", "");
                                }
                            }
                        } catch (Exception e) {
                            // Unlike the other handlers, this one logs the exception through
                            // LogUtils instead of printing the stack trace.
                            LogUtils.error("requestLiveCommentsList error", e);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            if (getView() != null) {
                                getView().showError("", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * giftId, count and orderId are echoed in onGiftSent, so the view can match each outcome to
     * the gift it sent.
     */
    @Override
    public void sendGift(String liveId, final int giftId, int count, int toUid, String orderId) {
        LiveApi.getInstance().sendGift(liveId, giftId, count, toUid, orderId)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<JsonElement>>() {

                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            if (response != null) {
                                int status = response.getStatus();
                                // Only a failure whose status equals CODE_HTTP_FAIL is reported.
                                // For any other failure status, or a null response, onGiftSent is
                                // never called.
                                if (HttpCode.CODE_HTTP_FAIL == status) {
                                    if (getView() != null) {
                                        getView().onGiftSent(false, giftId, count, orderId);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<JsonElement> response) {
                        try {
                            if (getView() != null) {
                                // Any success counts as sent. The JSON body is not read.
                                getView().onGiftSent(true, giftId, count, orderId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On success the whole BaseResponse goes to onLiveInfo, so the view checks status and data
     * itself. Failures go to showError tagged "getLiveStatus", so the view can tell which request
     * failed.
     */
    @Override
    public void loadLiveStatus(String liveId, String isLive) {
        LiveApi.getInstance().getLiveStatus(liveId, isLive)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<LiveBean>>() {

                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            getView().showError(response == null ? "" : response.getMsg(), "getLiveStatus");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<LiveBean> response) {
                        try {
                            getView().onLiveInfo(response);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * onUserHomeInfo(null) stands for both a failure and an empty reply. These handlers have no
     * try/catch, so an exception thrown by the view callback is not caught here.
     */
    @Override
    public void loadUserHomeInfo(String userId) {
        LiveApi.getInstance().getUserHomeInfo(userId)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<UserHomeInfoBean>>() {

                    @Override
                    public void onFail(BaseResponse response) {
                        if (getView() != null) {
                            getView().onUserHomeInfo(null);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<UserHomeInfoBean> response) {
                        if (null != response && response.getData() != null) {
                            if (getView() != null) {
                                getView().onUserHomeInfo(response.getData());
                            }
                        } else {
                            if (getView() != null) {
                                getView().onUserHomeInfo(null);
                            }
                        }
                    }
                });
    }

    /**
     * Returns whatever the last works-detail load stored, or null if none has set it.
     */
    @Override
    public String getFloatImg() {
        return this.floatImg;
    }

    @Override
    public void publishLive(String nickname, String liveId, String content, int isOfficial) {
        // The nickname, live id and content are captured by the callback and echoed back to the
        // view on success.
        LiveApi.getInstance().publishLive(nickname, liveId, content, isOfficial)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<JsonElement>>() {

                    // Failures reach showError with the server message, or "" when there is no
                    // response, tagged "publishLive".
                    @Override
                    public void onFail(BaseResponse response) {
                        try {
                            if (getView() != null) {
                                getView().showError(response != null ? response.getMsg() : "", "publishLive");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<JsonElement> response) {
                        try {
                            // Counts as published only when onSuccess fires and the status equals
                            // CODE_HTTP_SUCCESS. Any other status takes the false branch with the
                            // server message.
                            if (response != null && HttpCode.CODE_HTTP_SUCCESS == response.getStatus()) {
                                // The data must be a JSON object with a numeric "id": {"id":15}
                                // gives id 15. Non-object data or a missing id throws, and the
                                // Throwable catch takes it, so in that case the view gets no
                                // onLiveStatusChanged call.
                                JsonObject obj = (JsonObject) response.getData();
                                int id = obj.get("id").getAsInt();
                                if (getView() != null) {
                                    getView().onLiveStatusChanged(true, null, nickname, liveId, content, id);
                                }
                            } else {
                                if (getView() != null) {
                                    // On this path the comment fields and the id are all null, so the
                                    // view must accept a null id.
                                    getView().onLiveStatusChanged(false, response == null ? "" : response.getMsg(), null, null, null, null);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
