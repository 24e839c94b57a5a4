/*
 * View contract with one callback, which hands the screen the signed-in visitor data after a
 * successful binding.
 */
package com.dorlenia.login.contracts;

import com.dorlenia.basebean.resp.RespLoginVisitor;

import com.norberex.basecore.mvp.MvpView;

public interface BindPhoneContracts {
    interface IView extends MvpView {
        void onBindSuccess(RespLoginVisitor data);
    }
}
