/*
 * Declares one view callback that receives the result of confirming a mobile number.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespConfirmMobile;
import com.norberex.basecore.mvp.MvpView;

public interface NewPhoneContract {
    interface IView extends MvpView {
        void showConfirmMobileResult(RespConfirmMobile mobile);
    }
}
