/*
 * Loads recommended posts for a video screen from two sources, the general recommend feed and a
 * post-specific short-video list, and keeps them in items for getData. Whether a response replaces
 * or extends items depends on nextId, which only the short-video response updates. It also hides a
 * post, and deletes a work, using workType to decide whether the view closes afterwards.
 */
package com.dorlenia.home.flow.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.share.service.ShareApiService;
import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.R;
import com.dorlenia.home.content.resp.RespRecommendShortVideo;
import com.dorlenia.home.flow.contract.RecommendVideoContracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.home.flow.api.ApiRepository;
import com.dorlenia.home.flow.api.HomeApiService;

import com.dorlenia.home.flow.listener.RecommendVideoListener;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

/**
 * Description: 推荐短视频
 */
public class RecommendVideoPresenter extends BasePresenter<RecommendVideoContracts.IView> implements RecommendVideoListener {

    /**
     * Everything loaded so far; addItems replaces or extends it.
     */
    public ArrayList<RespFeedRecommend> items;
    public int pageNum = 1;//页码
    /**
     * Cursor from the short-video response; isFirstPage treats 0 as the first page.
     */
    public int nextId = 0;//下一页的id
    public String lastTime = "0";//最后的时间戳
    public String lastId = "0";//下一页内容的ID
    /**
     * Sent with deleteWork; the value 1 also closes the view after a successful delete.
     */
    public int workType = 2;

    /**
     * Creates items if it is null. On the first page the given list becomes the content itself;
     * otherwise the new entries are appended.
     */
    public final void addItems(ArrayList<RespFeedRecommend> newItems) {
        if(items == null){
            items = new ArrayList<>();
        }
        if (isFirstPage()) {
            items = newItems;
        } else {
            items.addAll(newItems);
        }
    }

    @Override
    public void setWorkType(int workType) {
        this.workType = workType;
    }

    @Override
    public ArrayList<RespFeedRecommend> getData() {
        return items;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public boolean isFirstPage() {
        // Page state comes from nextId alone, not from pageNum.
        return nextId == 0;
    }


    /**
     * 屏蔽推荐动态
     */
    @Override
    public void shieldPost(int postId) {
        ApiClient.getInstance().create(ShareApiService.class)
                .getShield(postId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse response) {
                        // The server message is shown as a toast only when the response carries
                        // data.
                        if (response.getData() != null) {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void loadFeedRecommend(int uid) {
        // Builds a fixed-shape query: the uid argument goes in as cid, with type 16 and page size
        // 10, and the cursor fields are sent as they stand. This path never updates nextId, lastId
        // or pageNum, so while nextId is 0 each result replaces items.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cid", uid);
        hashMap.put("type", 16);
        hashMap.put("lastId", lastId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 10);
        hashMap.put("cateId", 0);
        hashMap.put("orderType", 0);
        hashMap.put("lastTime", lastTime);
        hashMap.put("onlyPost", 0);
        hashMap.put("user_id", 0);

        ApiClient.getInstance().create(HomeApiService.class)
                .getFeedRecommend(hashMap)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespFeedRecommend>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<ArrayList<RespFeedRecommend>> response) {
                        if (response.getData() != null) {
                            ArrayList<RespFeedRecommend> respFeedRecommendList = response.getData();
                            if (ListUtils.isNotEmpty(respFeedRecommendList)) {
                                getView().showFeedRecommend(respFeedRecommendList);
                                addItems(respFeedRecommendList);
                            } else {
                                // An empty list reports an error with a blank message and status;
                                // a null payload reports nothing.
                                getView().showError("", "");
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                    }
                });
    }

    @Override
    public void loadRecommendShortVideo(int postId) {
        ApiRepository.getInstance().getRecommendShortVideo(postId)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespRecommendShortVideo>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespRecommendShortVideo> response) {
                        if (response.getData() != null) {
                            ArrayList<RespFeedRecommend> respFeedRecommendList = response.getData().getList();
                            if (respFeedRecommendList == null || respFeedRecommendList.size() == 0) {
                                getView().showError("", "");
                            } else {
                                getView().showFeedRecommend(respFeedRecommendList);
                                // nextId is set before addItems, so a response with a non-empty
                                // next id is appended even on the first load. Example: nextid "25"
                                // makes nextId 25, isFirstPage then returns false, and the list is
                                // added to the end.
                                setNextId(response.getData().getNextid());
                                addItems(respFeedRecommendList);
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                    }
                });
    }

    /**
     * An empty string keeps the previous nextId; any other text is parsed as a decimal int.
     */
    public final void setNextId(String nextid) {
        if (TextUtils.isEmpty(nextid)) {
            return;
        }
        this.nextId = Integer.parseInt(nextid);

    }

    @Override
    public void deleteWork(int uid, int postId) {
        ApiClient.getInstance().create(ShareApiService.class)
                .deleteWork(String.valueOf(postId), workType)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse response) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_delete_success));
                        // Only workType 1 closes the view after the success toast; other types
                        // stay open.
                        if (workType == 1) {
                            getView().exit();
                        }
                    }
                });


    }

}
