/*
 * Refreshable view contract for fans: the view receives the list, an empty state, and a follow
 * result that also carries the affected fan and its row position.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespUserFollowList;
import com.dorlenia.common.base.IBaseRefreshView;
import com.dorlenia.common.response.BaseResponse;
import java.util.List;

public interface MyFansContract {
    interface IView extends IBaseRefreshView {
        void onFollowResult(RespUserFollowList fan, int position, BaseResponse response);
        void showFansEmpty();
        void showFansList(List<RespUserFollowList> list);
    }
}
