package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.UploadUserInfoContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.io.File;

public interface IUploadUserInfoPresenter extends MvpPresenter<UploadUserInfoContract.IView> {
    void updateUserField(String fieldName, String fieldValue, String localPath);
    void uploadProfileImage(File compressFile, String localPath);
    final void requestFieldUpdate(String fieldName, String fieldValue);
    final void showUpdateError(String fieldName, String message);
    final void uploadCoverPicture(String localPath, String style);
}
