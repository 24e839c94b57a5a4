/*
 * Nested IView is an MvpView that shows a list of RespCircleInfoForm and is told of a successful
 * submit or told to close.
 */
package com.dorlenia.active.contract;

import com.dorlenia.basebean.resp.RespCircleInfoForm;

import java.util.List;
import com.norberex.basecore.mvp.MvpView;

public interface CircleInfoFormContract {
    interface IView extends MvpView {
        void showForm(List<RespCircleInfoForm> forms);

        void onSubmitSuccess();

        void onClose();
    }
}
