/*
 * View contract with a single callback that carries the signed-in visitor data after a successful
 * sign-in.
 */
package com.dorlenia.login.contracts;

import com.dorlenia.basebean.resp.RespLoginVisitor;

import com.norberex.basecore.mvp.MvpView;

public interface PhoneLogin1Contracts {
    interface IView extends MvpView {
        void onLoginSuccess(RespLoginVisitor data);
    }
}
