/*
 * Declares refreshable view callbacks for a follow list: an empty state, a full list, and a single
 * follow result tied to its list position.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.base.IBaseRefreshView;
import java.util.List;

public interface MyFollowContract {
    interface IView extends IBaseRefreshView {
        void showFollowEmpty();
        void onFollowResult(RespUserFollowList user, int position);
        void showFollowList(List<RespUserFollowList> userFollowedList);
    }
}
