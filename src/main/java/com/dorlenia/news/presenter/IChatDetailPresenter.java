package com.dorlenia.news.presenter;

import com.dorlenia.news.contract.ChatDetailContract;
import com.norberex.basecore.mvp.MvpPresenter;

/**
 * What the chat screen asks of its presenter.
 */
public interface IChatDetailPresenter extends MvpPresenter<ChatDetailContract.ViewI> {
    void initChat(String anotherUid);

    void loadMessages();

    void sendMessage(int msgType, String content);

    void withdrawMessage(String id, int position, String content);

    /** 1: the newest page (replaces the list); 2: an older page (appended). */
    int getLoadType();

    void releaseState();
}
