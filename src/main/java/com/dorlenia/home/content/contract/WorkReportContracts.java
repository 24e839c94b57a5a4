/*
 * Declares the report view: the reasons list, a success carrying the server response, and a
 * failure with no details.
 */
package com.dorlenia.home.content.contract;

import java.util.List;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.basebean.resp.RespReportList;
import com.norberex.basecore.mvp.MvpView;

public interface WorkReportContracts {
    /**
     * Report view.
     */
    interface IView extends MvpView {
        void showReportList(List<RespReportList> list);

        void onReportSuccess(BaseResponse response);

        void onReportFailed();
    }
}
