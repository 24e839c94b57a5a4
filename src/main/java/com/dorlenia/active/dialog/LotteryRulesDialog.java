/*
 * Inflates the rules layout into a dialog once, in the constructor. Each show call replaces the
 * title and text before showing, and the close icon or dismiss() hides it.
 */
package com.dorlenia.active.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorlenia.active.R;

/** A lottery's rules: its title and text, closed by the close button. */
public class LotteryRulesDialog {
    private final Dialog dialog;
    private final TextView title;
    private final TextView content;

    public LotteryRulesDialog(Activity activity, View parent) {
        dialog = new Dialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.active_dialog_lottery_rules, null);
        title = view.findViewById(R.id.tv_rule_title);
        content = view.findViewById(R.id.tv_rule_content);
        // Dismisses the same dialog instead of discarding it, so later show calls reuse the
        // inflated view.
        view.findViewById(R.id.iv_rule_close).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
    }

    public void show(String ruleTitle, String ruleContent) {
        title.setText(ruleTitle);
        content.setText(ruleContent);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
