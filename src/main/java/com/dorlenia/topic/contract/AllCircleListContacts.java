/*
 * View callbacks for a circle list: show a loaded topic page, or report a failed load by position.
 */
package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespTopicList;
import com.norberex.basecore.mvp.MvpView;

public interface AllCircleListContacts {
    interface IView extends MvpView {
        void showTopicList(RespTopicList list);

        void onLoadFailed(int position);
    }
}
