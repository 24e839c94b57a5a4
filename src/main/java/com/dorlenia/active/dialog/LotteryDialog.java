/*
 * Builds a plain dialog in code with two stacked texts: the drawn codes and one action. bind must
 * run before show; it fills the codes and picks the action from the login state at that moment.
 * The click goes to the given callback.
 */
package com.dorlenia.active.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.basebean.resp.RespWinLotteryCode;
import com.dorlenia.basebean.resp.RespWinningCode;
import com.dorlenia.common.user.UserManager;

/** The code just drawn, with sharing it (signed in) or signing in. */
public class LotteryDialog {
    private final Dialog dialog;
    private final TextView codes;
    private final TextView action;

    public interface LotteryDialogCallback {
        void onShareClick();

        void onLoginClick();
    }

    public LotteryDialog(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        codes = new TextView(activity);
        action = new TextView(activity);
        view.addView(codes);
        view.addView(action);
        dialog.setContentView(view);
    }

    /**
     * Null data or a null list leaves the codes empty. callback must be non-null, because a click
     * calls it. Codes "12" and "34" build "12\n34\n", which is trimmed to "12\n34".
     */
    public void bind(RespWinLotteryCode data, LotteryDialogCallback callback) {
        StringBuilder text = new StringBuilder();
        if (data != null && data.getMy_lottery_list() != null) {
            for (RespWinningCode code : data.getMy_lottery_list()) {
                text.append(code.getNumber()).append('\n');
            }
        }
        codes.setText(text.toString().trim());
        // Read once here: if the login state changes later, the label and click target stay the
        // same until bind is called again.
        boolean login = UserManager.getInstance().isLogin();
        action.setText(login ? "\u5206\u4eab" : "\u767b\u5f55");
        action.setOnClickListener(v -> {
            if (login) {
                callback.onShareClick();
            } else {
                callback.onLoginClick();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
