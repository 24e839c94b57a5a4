/*
 * View contract with one callback, showPolicy, which hands the screen the policy result to
 * display.
 */
package com.dorlenia.login.contracts;

import com.dorlenia.basebean.resp.RespPolicyResult;

import com.norberex.basecore.mvp.MvpView;

public interface MainContracts {
    interface IView extends MvpView {
        void showPolicy(RespPolicyResult data);
    }
}
