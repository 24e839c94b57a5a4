/*
 * Refreshable view contract that receives the medal types as one list.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespMedalType;
import com.dorlenia.common.base.IBaseRefreshView;
import java.util.List;

public interface MedalListContract {
    interface IView extends IBaseRefreshView {
        void showList(List<RespMedalType> list);
    }
}
