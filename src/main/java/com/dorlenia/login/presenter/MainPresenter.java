/*
 * Runs four independent account API requests, each on the shared schedulers and bound to the
 * presenter's lifecycle. checkPolicy sends the device id and the last agreed policy version stored
 * in SpHelper, then hands the result to the view. submitPolicyVersion reports an agreement and,
 * when the service accepts it, stores the new version under the same key, so the next checkPolicy
 * sends it. checkEditorVersion caches the editor version in SpHelper, and loadGifEmojis stores the
 * GIF emoji list in UserManager.
 */
package com.dorlenia.login.presenter;

import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.basebean.resp.RespGetEditorVersion;
import com.dorlenia.basebean.resp.RespPolicyResult;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.user.UserManager;
import com.dorlenia.login.api.AccountApi;
import com.dorlenia.login.contracts.MainContracts;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.SpHelper;

import java.util.List;

/** MainActivity's startup requests: the policy to agree to, the editor version and the GIF emojis. */
public class MainPresenter extends BasePresenter<MainContracts.IView> {

    /**
     * Read again from the application context on each request.
     */
    private static String deviceId() {
        return DeviceInfoUtils.getDeviceId(ResourceUtils.getContext());
    }

    /** The view gets the policy result, or null when the request failed. */
    public void checkPolicy() {
        // The stored version defaults to 0 when no agreement was ever saved, so a fresh install
        // sends 0.
        ApiClient.getInstance().create(AccountApi.class)
                .getPolicy(deviceId(), SpHelper.getInstance().getInt("key_agree_policy_version", 0))
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<RespPolicyResult>() {
                    @Override
                    public void onSuccess(RespPolicyResult result) {
                        // The result goes to the view as received, and only while a view is
                        // attached.
                        if (getView() != null) {
                            getView().showPolicy(result);
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        // After the observer's default failure handling, the view still gets a
                        // call, with null, so it can go on without a policy.
                        super.onFail(response);
                        if (getView() != null) {
                            getView().showPolicy(null);
                        }
                    }
                });
    }

    /** Reports the agreed policy; once the service takes it, newVersion is the agreed version. */
    public void submitPolicyVersion(int oldVersion, int newVersion, String policy, String title) {
        // The versions, text and title are sent as given; nothing is stored before the answer
        // arrives.
        ApiClient.getInstance().create(AccountApi.class)
                .reportPolicy(deviceId(), oldVersion, newVersion, policy, title)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<RespPolicyResult>() {
                    @Override
                    public void onSuccess(RespPolicyResult result) {
                        // Only code 0 updates the stored version. Example: stored 0, the user
                        // agrees to version 3, submit(0, 3, ...) answers code 0, the key becomes
                        // 3, and later checks send 3. Any other code keeps 0 stored, so later
                        // checks still send 0.
                        if (result.getCode() == 0) {
                            SpHelper.getInstance().putInt("key_agree_policy_version", newVersion);
                        }
                    }
                });
    }

    public void checkEditorVersion() {
        ApiClient.getInstance().create(AccountApi.class).getEditorVersion()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespGetEditorVersion>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespGetEditorVersion> response) {
                        // Null data leaves any earlier cached editor version untouched.
                        if (response.getData() != null) {
                            SpHelper.getInstance().putObject("key_editor_version", response.getData());
                        }
                    }
                });
    }

    public void loadGifEmojis() {
        ApiClient.getInstance().create(AccountApi.class).getGifEmojis()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<GIFEmojiResp>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GIFEmojiResp>> response) {
                        // Null data keeps the emoji list UserManager already holds; failures are
                        // left to ResponseObserver's default handling.
                        if (response.getData() != null) {
                            UserManager.getInstance().setGifEmojiList(response.getData());
                        }
                    }
                });
    }
}
