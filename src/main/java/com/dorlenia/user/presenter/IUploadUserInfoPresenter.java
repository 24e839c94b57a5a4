/*
 * Presenter contract for UploadUserInfoContract.IView covering profile edits: updating or
 * requesting an update of a named field, uploading a compressed profile image or a styled cover
 * picture, and reporting a field's error.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.UploadUserInfoContract;
import com.norberex.basecore.mvp.MvpPresenter;
import java.io.File;

public interface IUploadUserInfoPresenter extends MvpPresenter<UploadUserInfoContract.IView> {
    void updateUserField(String fieldName, String fieldValue, String localPath);
    void uploadProfileImage(File compressFile, String localPath);
    void requestFieldUpdate(String fieldName, String fieldValue);
    void showUpdateError(String fieldName, String message);
    void uploadCoverPicture(String localPath, String style);
}
