package cn.dradaria.accountsdk.api;

import java.io.File;

import cn.dradaria.accountsdk.callback.AccountCallback;
import cn.dradaria.accountsdk.callback.model.AccountResult;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.result.JsonResult;

/**
 * The older screens' account calls, made through AccountApi's requests and answered as AccountResult.
 */
public class AccountManager {
    private final AccountApi api;

    public AccountManager(AccountApi api) {
        this.api = api;
    }

    /** Uploads the signed-in user's avatar (the account centre's /account/avatar/upload). */
    public void uploadAvatar(String tokenId, File file, final AccountCallback<AccountResult> callback) {
        api.queryByFile(tokenId, file, new ResultCallback<JsonResult>() {
            @Override
            public void onResult(JsonResult result) {
                callback.onResult(new AccountResult(result));
            }
        });
    }
}
