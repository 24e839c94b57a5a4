/*
 * Declares a refreshable view with one callback that receives the list of guide entries.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespAuthorGuide;
import com.dorlenia.common.base.IBaseRefreshView;
import java.util.List;

public interface TeachContract {
    interface IView extends IBaseRefreshView {
        void showGuideList(List<RespAuthorGuide> respAuthorGuide);
    }
}
