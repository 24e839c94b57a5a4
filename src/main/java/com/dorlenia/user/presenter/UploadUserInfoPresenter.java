/*
 * Updates the signed-in user's profile fields and cover image. A plain field goes straight to the
 * updateUserInfo API through requestFieldUpdate. An image first goes to uploadAvatar with the
 * session token; on success the local file is uploaded through CloudManager and, if that returns
 * an http or https URL, saved as the "coverImageUrl" field. A successful coverImageUrl update is
 * cached through SpHelper and announced on the event bus, and failures handled here go through
 * showUpdateError, which tells the view and toasts the message.
 */
package com.dorlenia.user.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.cloud.CloudManager;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.UploadUserInfoContract;

import com.dorlenia.common.callback.ResultCallback;

import com.dorlenia.user.presenter.IUploadUserInfoPresenter;

import java.io.File;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.user.api.UserApiService;
import com.dorlenia.login.utils.AppCleaner;
import com.dorlenia.login.bean.LoginResult;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.LogUtils;

public class UploadUserInfoPresenter extends BasePresenter<UploadUserInfoContract.IView> implements IUploadUserInfoPresenter {
    /**
     * localPath is not used; only the field update is sent.
     */
    public void updateUserField(String fieldName, String fieldValue, String localPath) {
        requestFieldUpdate(fieldName, fieldValue);
    }

    public void uploadProfileImage(File compressFile, String localPath) {
        // With no token nothing is sent and the view gets no callback.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken()))
            NubiaLoginUtils.getFullClient().uploadAvatar(UserManager.getInstance().getToken(), compressFile, new ResultCallback<LoginResult>() {
                @Override
                public void onResult(LoginResult result) {

                    LogUtils.log("hc_tag", "errorCode === " + result.getCode() + "errorMsg ===" + result.getMessage());
                    if (result.getCode() == 0) {
                        // The cover upload reads the same local file with an empty style; nothing
                        // from the avatar result is passed on.
                        uploadCoverPicture(localPath, "");
                    } else {
                        String errorMsg = result.getMessage();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = ResourceUtils.getString(R.string.system_maintenance);
                        }
                        showUpdateError("profileImageUrl", errorMsg);
                    }
                    // AppCleaner.release runs after either outcome.
                    AppCleaner.release();
                }
            });
    }

    public final void requestFieldUpdate(String fieldName, String fieldValue) {
        ApiClient.getInstance().create(UserApiService.class)
                .updateUserInfo(fieldName, fieldValue)
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    // Only the cover image field updates the cached value and posts the
                    // avatar-change event; other fields just report success.
                    if (TextUtils.equals(fieldName, "coverImageUrl")){
                        SpHelper.getInstance().putString("user_cover_image", fieldValue);
                        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_AVATAR_CHANG_NOTIFY));
                    }
                    getView().onUploadSuccess();
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                showUpdateError(fieldName, baseResponse.getMsg());
            }
        });
    }

    public final void showUpdateError(String fieldName, String message) {
        getView().onUploadFailed();
        ToastUtils.showShort(message);
    }

    public final void uploadCoverPicture(String localPath, String style) {
        // Unlike the other requests here, this one is not bound to the presenter lifecycle and has
        // no onFail override.
        CloudManager.getInstance().uploadPicture("8", localPath, style).
                compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSuccess(String urlPath) {
                if (!TextUtils.isEmpty(urlPath)) {
                    if (urlPath.startsWith("https://") || urlPath.startsWith("http://")) {
                        requestFieldUpdate("coverImageUrl", urlPath);
                    }
                } else {
                    showUpdateError("coverImageUrl", "");
                }

            }
        });
    }

}
