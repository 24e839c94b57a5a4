/*
 * View contract whose one callback passes the signed-in visitor data together with whether the
 * account counts as verified.
 */
package com.dorlenia.login.contracts;

import com.dorlenia.basebean.resp.RespLoginVisitor;

import com.norberex.basecore.mvp.MvpView;

public interface PerLoginContracts {
    interface IView extends MvpView {
        void onPerLoginSuccess(RespLoginVisitor data, boolean isVerified);
    }
}
