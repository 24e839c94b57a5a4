/*
 * Drives one chat's message list and sending. initChat sets the partner and clears the paging
 * cursor; loadMessages then fetches the newest page first and, once a page has arrived, older
 * pages keyed by the last id received. A successful send triggers a fresh newest-page load, and a
 * recall's success is reported back with the row position and content.
 */
package com.dorlenia.news.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.api.NewsService;
import com.dorlenia.news.bean.RespChatContent;
import com.dorlenia.news.contract.ChatDetailContract;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.ListUtils;

import java.util.List;

/**
 * One chat: pages of messages (newest first, older pages by the oldest id shown), sending and
 * recalling.
 */
public class ChatDetailPresenter extends BasePresenter<ChatDetailContract.ViewI> implements IChatDetailPresenter {
    public static final int LOAD_NEWEST = 1;
    public static final int LOAD_OLDER = 2;
    private static final int PAGE_SIZE = 20;

    /**
     * Set by initChat; every request uses it, so initChat must run before loadMessages or
     * sendMessage.
     */
    private String anotherUid;
    /** Id of the oldest message shown; null until the first page arrives. */
    private String oldestId;
    /**
     * Records which kind of load produced the rows most recently shown, read by the view through
     * getLoadType.
     */
    private int loadType = LOAD_NEWEST;
    /**
     * Set when a send starts; cleared here only on failure or by releaseState, so after a
     * successful send it stays true until releaseState is called.
     */
    private boolean sending;

    @Override
    public void initChat(String anotherUid) {
        this.anotherUid = anotherUid;
        oldestId = null;
    }

    @Override
    public void loadMessages() {
        // Before the first page oldestId is null, so the newest page is requested; afterwards each
        // call asks for the page after the cursor.
        load(oldestId == null ? LOAD_NEWEST : LOAD_OLDER);
    }

    private void load(int type) {
        // The cursor sent is "0" for the newest page and oldestId otherwise, with PAGE_SIZE as the
        // count.
        ApiClient.getInstance().create(NewsService.class)
                .getChatContent(anotherUid, type == LOAD_NEWEST ? "0" : oldestId, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespChatContent>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RespChatContent>> response) {
                        List<RespChatContent> list = response.getData();
                        // An empty page changes nothing: loadType and oldestId keep their values
                        // and the view is not called, so the next loadMessages repeats the same
                        // request.
                        if (ListUtils.isEmpty(list)) {
                            return;
                        }
                        loadType = type;
                        // The last row's id becomes the cursor; e.g. a page of 20 whose last row
                        // has id 381 makes the next loadMessages send 381.
                        oldestId = list.get(list.size() - 1).getId();
                        getView().showChatMessages(list);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        getView().showError(response.getMsg(), String.valueOf(response.getStatus()));
                    }
                });
    }

    @Override
    public void sendMessage(int msgType, String content) {
        sending = true;
        ApiClient.getInstance().create(NewsService.class)
                .sendChat(anotherUid, msgType, content)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespChatContent>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespChatContent> response) {
                        getView().showLoading2();
                        // Reloading the newest page also sets oldestId to that page's last row, so
                        // paging resumes from the fresh list.
                        load(LOAD_NEWEST);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        ToastUtils.showShort(response.getMsg());
                        getView().hideLoading();
                        sending = false;
                    }
                });
    }

    @Override
    public void withdrawMessage(String id, int position, String content) {
        ApiClient.getInstance().create(NewsService.class)
                .recallChat(id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The view gets back the same position and content it passed in.
                        getView().showError2(position, content);
                    }
                });
    }

    @Override
    public int getLoadType() {
        return loadType;
    }

    public boolean isSending() {
        return sending;
    }

    @Override
    public void releaseState() {
        sending = false;
    }
}
