/*
 * Refreshable view contract for the block list: the view receives the list and the raw envelope of
 * an unblock request.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespBlackUserList;
import com.dorlenia.common.base.IBaseRefreshView;
import com.dorlenia.common.response.BaseResponse;
import java.util.List;

public interface MyBlackContract {
    interface IView extends IBaseRefreshView {
        void onUnblockResult(BaseResponse response);
        void showBlackList(List<RespBlackUserList> blackUserList);
    }
}
