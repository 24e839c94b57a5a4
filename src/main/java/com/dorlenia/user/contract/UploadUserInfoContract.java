/*
 * Declares view callbacks that report whether uploading user info failed or succeeded.
 */
package com.dorlenia.user.contract;

import com.norberex.basecore.mvp.MvpView;

public interface UploadUserInfoContract {
    interface IView extends MvpView {
        void onUploadFailed();
        void onUploadSuccess();
    }
}
