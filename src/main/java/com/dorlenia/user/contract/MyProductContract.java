/*
 * Declares one view callback that receives a single registered-product response for display.
 */
package com.dorlenia.user.contract;

import com.dorlenia.basebean.resp.RespRegisterProduct;
import com.norberex.basecore.mvp.MvpView;

public interface MyProductContract {
    interface IView extends MvpView {
        void showRegisteredProduct(RespRegisterProduct product);
    }
}
