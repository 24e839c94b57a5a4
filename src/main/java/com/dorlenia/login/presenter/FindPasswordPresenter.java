/*
 * Asks the sign-in client to send a password reset code and tells the view whether it was sent.
 */
package com.dorlenia.login.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.login.contracts.FindPasswordContracts;
import com.dorlenia.login.utils.NubiaLoginClient;
import com.dorlenia.login.utils.NubiaLoginUtils;
import com.norberex.basecore.base.BasePresenter;

/** Finding a password by e-mail: sends the reset code to the address. */
public class FindPasswordPresenter extends BasePresenter<FindPasswordContracts.IView> {

    public void requestResetCode(String email) {
        // With CODE_RESET, the client sends to an e-mail address when the account is one,
        // otherwise to a phone.
        NubiaLoginUtils.getFullClient().sendVerifyCode(email, NubiaLoginClient.CODE_RESET, result -> {
            // Once the view has detached, the answer is dropped.
            if (getView() == null) {
                return;
            }
            // Code 0 counts as sent. A non-zero code also shows its message as a toast, and a null
            // result reports false with no toast.
            boolean sent = result != null && result.getCode() == 0;
            if (!sent && result != null) {
                ToastUtils.showShort(result.getMessage());
            }
            getView().onSendCodeResult(sent);
        });
    }
}
