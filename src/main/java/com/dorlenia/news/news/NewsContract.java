/*
 * Declares the messages view: system messages and chat messages arrive as separate lists through
 * separate calls, and the end of a refresh is its own call rather than following from either list.
 */
package com.dorlenia.news.news;

import com.dorlenia.basebean.resp.RespChattingMsg;
import com.dorlenia.basebean.resp.RespChattingSys;

import java.util.List;

import com.norberex.basecore.mvp.MvpView;

public interface NewsContract {
    interface ViewI extends MvpView {

        /**
         * 系统消息
         */
        public void showSystemMessages(List<RespChattingSys> list);

        /**
         * 聊天消息
         */
        public void showChatMessages(List<RespChattingMsg> list);

        /**
         * 结束刷新
         */
        public void finishRefresh();
    }
}
