/*
 * View contract of a chat screen: it shows and hides loading, gets errors as a code and a message,
 * and gets chat records as a list of RespChatContent.
 */
package com.dorlenia.news.contract;

import com.dorlenia.news.bean.RespChatContent;

import java.util.List;

import com.norberex.basecore.mvp.MvpView;

public interface ChatDetailContract {
    interface ViewI extends MvpView {
        void showLoading2();
        void hideLoading();
        void showError2(int errorCode, String msg);
        // 显示聊天记录
        void showChatMessages(List<RespChatContent> contentList);
    }
}
