package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespManagerList;
import com.dorlenia.basebean.resp.RespTopicBase;
import com.dorlenia.basebean.resp.RespTopicUser;
import com.norberex.basecore.mvp.MvpView;

public interface TopicManagerListContact {
    interface IView extends MvpView {
        void showTopicBase(RespTopicBase data);

        void showTopicUser(RespTopicUser data);

        /** The user at position (in the managers' list for type 0, the masters' for 1) is now followed. */
        void showManagerList(int position, RespManagerList data, int type);
    }
}
