/*
 * View callbacks that receive the raw BaseResponse envelopes for a phone change, an area-code load
 * and a code send.
 */
package com.dorlenia.user.contract;

import com.dorlenia.common.response.BaseResponse;
import com.norberex.basecore.mvp.MvpView;

public interface AreaCodeContract {
    interface IView extends MvpView {
        void onPhoneChanged(BaseResponse response);
        void onAreaCodesLoaded(BaseResponse response);
        void onSendCodeResult(BaseResponse response);
    }
}
