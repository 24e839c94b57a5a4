/*
 * View callbacks for a topic detail page: the detail info, its sub-columns with two order flags,
 * its notices, a failed load, and the member status after a join or leave.
 */
package com.dorlenia.topic.contract;

import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespTopicProclamation;
import com.dorlenia.topic.bean.RespShopTopicInfo;

import java.util.ArrayList;
import java.util.List;
import com.norberex.basecore.mvp.MvpView;

public interface TopicDetailsContracts {
    interface IView extends MvpView {
        void showTopicInfo(RespShopTopicInfo info);

        /**
         * orderStatus and defaultOrder travel with the column list in one call.
         */
        void showSubColumns(boolean orderStatus, boolean defaultOrder, ArrayList<RespShopTopicSubColumn> subColumns);

        void showProclamations(List<RespTopicProclamation> proclamations);

        /** A failed load: the server's message and status. */
        void showStatus2(String errorMsg, int errorCode);

        /** The member status after joining (1) or leaving (0). */
        void showErrorCode(int status);
    }
}
