package com.dorlenia.edit.contract;

import com.dorlenia.basebean.resp.RespGetTopicType;
import com.dorlenia.basebean.resp.RespSearchTopic;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

/**
 * The topic picker: topic types on the left, search results on the right.
 */
public interface AddTopicContract {

    interface IView extends MvpView {
        void searchTopics();

        void setLeftVisibility(int visibility);

        void setTopicTypes(List<RespGetTopicType> types);

        void showSearchResults(List<RespSearchTopic.SearchTopicBean> topics);
    }
}
