/*
 * Loads paged feed-style lists for one screen, with the source picked by fromType: most values use
 * loadFeedList, 3 loads articles, 5 uses the "more" feed endpoint, and 15 pages through pending
 * dynamics before falling back to the normal feed. refresh resets the cursors and starts from page
 * one, while loadData asks for the next page, and both dispatch on fromType. Every request body
 * comes from buildRequestParams, which reads the cursor fields and the last valid entry in items,
 * so appendItems must store earlier results before the next page is built. loadedIds is shared
 * across pages to drop repeated ids until clearData empties it.
 */
package com.dorlenia.home.flow.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.basebean.resp.RespArticle;
import com.dorlenia.basebean.resp.RespFocusFlow;
import com.dorlenia.basebean.resp.RespPendingDynamicList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.flow.contract.FocusFlowContracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.home.flow.api.HomeApiService;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ListUtils;
import com.norberex.constant.app.HttpCode;

public class FocusFlowPresenter extends BasePresenter<FocusFlowContracts.IView> {
    /**
     * Everything loaded so far; once it holds an entry with an id, it supplies the lastId and
     * lastTime cursors.
     */
    public ArrayList<RespFocusFlow> items;
    // 当前分类
    public int fromType;

    /**
     * Fallback cursor, used only while items has no valid entry; refresh resets it and lastTime to
     * "0".
     */
    public String lastId = "0";
    /**
     * Page counter for feed and article requests. After refresh the first load sends 1, and
     * loadData raises it before each later request, so the next page goes out as 2.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public String cid;
    public String lastTime = "0";
    public int orderType;
    public int type;
    public int onlyPost = 0;

    public int totalCount;//总数
    public boolean isEnd = false;//是否加载结束
    public String keyword = "";

    /**
     * Emptied by clearData together with items.
     */
    public ArrayList<RespFocusFlow> cachedItems;
    public int cateId;
    public String userId;
    public int subId;

    // 去重相关变量
    public final HashSet<String> loadedIds = new HashSet<>();
    /**
     * Set from the pending-dynamics response; while true, fromType 15 keeps paging pending items
     * instead of the feed.
     */
    public boolean hasMore;
    /**
     * Page counter for pending dynamics only, separate from pageNum; refresh sets it to 1 and each
     * pending response that carries data adds one.
     */
    public int page=1;



    /**
     * Returns the newest entry with a non-empty id by starting the backward scan at the last
     * index, or null when items is null or holds no such entry.
     */
    public RespFocusFlow getLastFlow() {
        if (items == null) return null;
        return findLastValidFlow(items.size() - 1);
    }

    /**
     * Walks backwards recursively, skipping null entries and entries with empty ids; an index
     * below zero ends the scan with null. Example: for ids ["5", "9", ""] starting at 2, the empty
     * id is skipped and the entry with id "9" is returned.
     */
    public final RespFocusFlow findLastValidFlow(int index) {
        if (items == null || index < 0) return null;

        RespFocusFlow flow = items.get(index);
        if (flow == null || TextUtils.isEmpty(flow.getId())) {
            return findLastValidFlow(index - 1);
        }
        return flow;
    }

    /**
     * 设置from_type
     */
    public void setFrom_type(int from_type) {
        this.fromType = from_type;
    }

    /**
     * Builds the query map for the current page. Feed-type requests take lastId and lastTime from
     * the last valid entry when there is one and from the fields otherwise, so the cursor follows
     * what is already loaded.
     */
    public final Map<String, Object> buildRequestParams() {
        Map<String, Object> params = new HashMap<>();

        RespFocusFlow lastFlow = getLastFlow();

        // Values not listed here, such as 13, leave the map empty.
        switch (fromType) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
                //分页信息
                if (lastFlow == null) {
                    params.put("lastId", lastId);
                } else {
                    params.put("lastId", lastFlow.getId());
                }
                params.put("pageNum", pageNum);
                // fromType 10 sends the numeric cateId field; every other type in this group sends
                // cid, or "0" when cid is empty.
                if (fromType == 10) {
                    params.put("cateId", cateId);
                } else {
                    params.put("cateId", TextUtils.isEmpty(cid) ? "0" : cid);
                }
                //请求的数据条数
                params.put("pageSize", pageSize);
                //排序类型
                params.put("orderType", orderType);
                //动态最后一条内容的时间
                if (lastFlow == null) {
                    params.put("lastTime", lastTime);
                } else {
                    // An empty update time on the last entry is sent as "" rather than falling
                    // back to the lastTime field.
                    params.put("lastTime", TextUtils.isEmpty(lastFlow.getUpdated_miltime()) ? "" : lastFlow.getUpdated_miltime());
                }
                params.put("onlyPost", onlyPost);
                if (!TextUtils.isEmpty(userId)) {
                    params.put("user_id", userId);
                }
                // subId is added only for type 5, and the fromType 6 block below replaces it.
                if (type == 5) {
                    params.put("subId", subId);
                }
                params.put("type", type);
                // fromType 6, a circle's review columns: the circle (keyword) as feed type 5, its
                // column the tab code (totalCount).
                if (fromType == 6) {
                    params.put("cateId", keyword);
                    params.put("subId", totalCount);
                    params.put("type", 5);
                }
                break;
            //文章列表
            case 3:
                // Articles page by the lastId field, which is stored from the previous article
                // response, not by the last entry in items.
                params.put("lastId", lastId);
                //列表一页展示多少条数据
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                params.put("aimUid", 0);
                params.put("cid", cid);
                break;
            // The "more" feed sends only the cursor and the page number.
            case 5:
                //分页信息
                if (lastFlow == null) {
                    params.put("lastId", lastId);
                } else {
                    params.put("lastId", lastFlow.getId());
                }
                params.put("pageNum", pageNum);
                break;
        }

        return params;
    }


    /**
     * Tracks the pending-dynamics counter; feed paging uses isFirstLoad instead.
     */
    public boolean isFirstPage(){
        return page ==1;
    }

    /**
     * Keeps entries whose id has not been seen since the last clearData and records those ids;
     * entries with empty ids always pass. Example: with "3" already loaded, ids ["3", "4", "4",
     * ""] yield ["4", ""].
     */
    public final ArrayList<RespFocusFlow> filterDuplicates(ArrayList<RespFocusFlow> newItems) {
        ArrayList<RespFocusFlow> filtered = new ArrayList<>();
        for(RespFocusFlow item : newItems){
            if(!TextUtils.isEmpty(item.getId())){
                if (loadedIds.add(item.getId())) {
                    filtered.add(item);
                }
            }else{
                filtered.add(item);
            }
        }
        return filtered;
    }
    /**
     * Fetches a feed page, drops repeats, appends the rest and hands only the new entries to the
     * view. An empty page shows the empty state and leaves items as it is.
     */
    public void loadFeedList() {

        ApiClient.getInstance().create(HomeApiService.class)
                .getFeedList(buildRequestParams())
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespFocusFlow>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<ArrayList<RespFocusFlow>> response) {

                        if (ListUtils.isNotEmpty(response.getData())) {
                            ArrayList<RespFocusFlow> filteredItems  =filterDuplicates(response.getData());

                            //更新lastTime
                            lastTime = response.getData().get(response.getData().size() - 1).getUpdated_miltime();
                            // lastTime above comes from the last raw entry, so it moves even when
                            // that entry was filtered out. Appending before the view call keeps
                            // getLastFlow current for the next request.
                            appendItems(filteredItems );
                            getView().showFocusFlows(filteredItems);
                        } else {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // An unknown-host failure only stops the refresh indicator and leaves what
                        // is on screen; any other failure shows the empty state.
                        if (response.getStatus() == HttpCode.CODE_HTTP_UNKNOW_HOST) {
                            getView().hideRefresh();
                        } else {
                            getView().showEmpty();
                        }
                    }
                });
    }

    /**
     * Empties the lists in place and forgets the seen ids, so a reload can show the same entries
     * again.
     */
    public final void clearData() {
        if (items != null) {
            items.clear();
        }
        if (cachedItems != null) {
            cachedItems.clear();
        }
        loadedIds.clear();
    }



    /**
     * Loads the next page for fromType 5. Results are appended without passing through
     * filterDuplicates.
     */
    public void loadMoreFeed() {

        ApiClient.getInstance().create(HomeApiService.class)
                .getMoreFeedList(buildRequestParams())
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<ArrayList<RespFocusFlow>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<ArrayList<RespFocusFlow>> response) {
                        if (ListUtils.isNotEmpty(response.getData())) {
                            appendItems(response.getData());
                            getView().showFocusFlows(response.getData());


                        } else {
                            // An empty page wipes all loaded data and seen ids before the empty
                            // state is shown.
                            clearData();
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        if (response.getStatus() == HttpCode.CODE_HTTP_UNKNOW_HOST) {
                            getView().hideRefresh();
                        } else {
                            getView().showEmpty();
                        }
                    }
                });
    }


    /**
     * fromType 5 is left out, so its list stays as loaded.
     */
    public void reloadIfNeeded() {
        if (fromType != 5 ) {
            refresh();
        }
    }


    public boolean isFirstLoad() {
        return pageNum == 1;
    }

    /**
     * Loads the next page for the current fromType. Every branch except pending paging raises
     * pageNum first, so appendItems adds to the list instead of replacing it.
     */
    public void loadData() {
        switch (fromType) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
                incrementPageNum();
                loadFeedList();
                break;
            case 3:
                incrementPageNum();
                loadArticle();

                break;
            case 5:
                incrementPageNum();
                // pageNum has already been raised even when isEnd stops the request.
                if (!isEnd) {
                    loadMoreFeed();

                } else {
                    getView().showEmpty();
                }
                break;
            // While hasMore is true, the next pending page is requested with the page counter;
            // after that the normal feed takes over.
            case 15:
                if (hasMore) {
                    loadPendingDynamics(page);

                } else {
                    incrementPageNum();
                    loadFeedList();

                }
                break;
        }
    }

    /**
     * 加载待审核动态列表
     */
    public void loadPendingDynamics(int offset) {
        // The offset argument receives the page counter and is sent with a fixed size of 10.
        // Pending entries go to the view only and are not stored in items or loadedIds.
        ApiClient.getInstance().create(HomeApiService.class)
                .getPendingDynamicList(offset, 10)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespPendingDynamicList>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespPendingDynamicList> response) {

                        if (response.getData()!=null){
                            if (ListUtils.isNotEmpty(response.getData().getList())) {
                                getView().showFocusFlows(response.getData().getList()); // 更新 UI
                            }

                            // hasMore decides whether loadData keeps asking for pending pages.
                            // When the server reports no more, the normal feed loads at once, so
                            // the two lists show one after the other.
                            setHasMore(response.getData().isMore());

                            if (!response.getData().isMore()){
                                loadFeedList();
                            }

                            // The counter advances only when the response had data, so a null body
                            // makes the next call repeat the same page.
                            page++;

                        }

                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // A failure stops pending paging and falls back to the normal feed.
                        setHasMore(false);
                        loadFeedList();
                    }
                });
    }

    /**
     * Loads an article page; the loading indicator is dismissed on both success and failure.
     */
    public void loadArticle() {

        ApiClient.getInstance().create(HomeApiService.class)
                .getArticleList(buildRequestParams())
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespArticle>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespArticle> response) {
                        getView().dismissLoading();
                        // lastId is stored from the response because the next article request uses
                        // this field as its cursor.
                        if (response.getData() != null) {
                            //更新lastId
                            lastId = response.getData().getLastId();
                            if (response.getData().getDetailInfo() != null) {
                                getView().showDetailInfo(response.getData().getDetailInfo());
                            }
                            if (ListUtils.isNotEmpty(response.getData().getList())) {
                                appendItems(response.getData().getList());
                                getView().showFocusFlows(response.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        if (response.getStatus() == HttpCode.CODE_HTTP_UNKNOW_HOST) {
                            getView().hideRefresh();
                        } else {
                            getView().showEmpty();
                        }

                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Resets paging and dispatches by fromType. Clearing first and setting pageNum to 1 before any
     * request makes the first response replace items rather than add to it.
     */
    public void refresh() {
        clearData();
        setPageNum(1);
        setLastId("0");
        setLastTime("0");
        page = 1;

        switch (fromType) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
                loadFeedList();
                break;
            case 3:
                loadArticle();

                break;
            case 5:
                loadMoreFeed();

                break;
            case 15:
                // fromType 15 always starts again with pending dynamics at page 1.
                loadPendingDynamics(1);
                break;
        }
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Creates items when it is null.
     */
    public void appendItems(ArrayList<RespFocusFlow> newItems) {
        if(items == null){
            items = new ArrayList<>();
        }
        // On the first feed page (pageNum 1) items becomes the passed list itself; on later pages
        // the new entries are added to the end.
        if (isFirstLoad()) {
            items = newItems;
        } else {

            items.addAll(newItems);
        }

    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setOrderType(int type) {
        this.orderType = type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    public void incrementPageNum() {
        pageNum++;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
