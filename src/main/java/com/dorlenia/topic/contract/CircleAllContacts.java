/*
 * View callbacks for the all-circles page: the category list, one page of topics, and a failed
 * load reported with an int position.
 */
package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespCategoryList;
import com.dorlenia.basebean.resp.RespTopicList;

import java.util.List;
import com.norberex.basecore.mvp.MvpView;

public interface CircleAllContacts {
    interface IView extends MvpView {
        void showCategoryList(List<RespCategoryList> list);

        void showTopicList(RespTopicList list);

        void onLoadFailed(int position);
    }
}
