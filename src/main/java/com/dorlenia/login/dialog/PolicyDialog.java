/*
 * Shows all policy texts in one modal alert dialog that cannot be cancelled and reports the agreed
 * text when the user presses the agree button. showPolicies builds and shows the dialog and keeps
 * it in a field so that dismiss can close it later.
 */
package com.dorlenia.login.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dorlenia.basebean.resp.RespPolicyResult;
import com.norberex.basecore.util.ResourceUtils;

import java.util.List;

import cn.dradaria.bbs.R;

/**
 * Shows the updated policies; it closes only through its agree button, which reports the title and the
 * policy text shown.
 */
public class PolicyDialog {

    public interface PolicyConfirmListener {
        void onAgree(String title, String policy);
    }

    private final Activity activity;
    /**
     * The dialog last shown by showPolicies, null until then; dismiss closes only this one.
     */
    private AlertDialog dialog;

    public PolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void showPolicies(List<RespPolicyResult.RespPolicyDetail> details, PolicyConfirmListener listener) {
        // Contents are joined with a blank line between them: details A and B give "A\n\nB", and
        // an empty list gives an empty message.
        StringBuilder policy = new StringBuilder();
        for (RespPolicyResult.RespPolicyDetail detail : details) {
            if (policy.length() > 0) {
                policy.append("\n\n");
            }
            policy.append(detail.getContent());
        }
        String title = ResourceUtils.getString(R.string.login_policy_update_title);
        // setCancelable(false) stops back presses and outside taps from closing the dialog. The
        // positive button is the way out: it closes the dialog and calls the listener with the
        // title and the joined text.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(policy)
                .setCancelable(false)
                .setPositiveButton(R.string.login_policy_agree, (d, which) -> listener.onAgree(title, policy.toString()))
                .create();
        dialog.show();
    }

    public void dismiss() {
        // Before the first showPolicies call there is no dialog, and the call does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
