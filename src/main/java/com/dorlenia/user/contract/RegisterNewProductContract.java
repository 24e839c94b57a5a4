/*
 * Declares view callbacks for registering a product: success, failure, and a tips text shown to
 * the user.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface RegisterNewProductContract {
    interface IView extends MvpView {
        void onRegisterSuccess();
        void showProductTips(String content);
        void onRegisterFailed();
    }
}
