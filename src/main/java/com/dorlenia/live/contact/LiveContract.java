/*
 * Callbacks through which the live room screen receives results, each for one load or action: gift
 * list, comment page, user home info, works detail, a send, live info, energy, a sent gift and the
 * live status.
 */
package com.dorlenia.live.contact;

import com.dorlenia.basebean.resp.RespLiveCommentGift;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;

import java.util.List;

import com.norberex.basecore.mvp.MvpView;

public interface LiveContract {
    interface IView extends MvpView {
        void onGiftListLoaded(GiftListDto dto);

        /**
         * lastCommentId and lastGiftOrderId have the names of loadLiveCommentList's parameters, so
         * a caller can pass them back to ask for the next page.
         */
        void onCommentsLoaded(String heat, String shareNum, List<RespLiveCommentList> list, List<RespLiveCommentGift> gifts, int lastCommentId, int lastGiftOrderId);

        void onUserHomeInfo(UserHomeInfoBean info);

        /**
         * enterRoom has the name of the flag loadWorksDetail takes.
         */
        void onWorksDetail(boolean enterRoom, WorksDetailBean2 detail);

        void onSendResult(BaseResponse resp);

        void onLiveInfo(BaseResponse<LiveBean> resp);

        void onEnergyUpdated(float energy);
        void onGiftSent(boolean success, int giftId, int count, String orderId);

        void onLiveStatusChanged(boolean sent, String message, String nickname, String liveId, String content, Integer commentId);

    }
}
