/*
 * Keeps the anchor and options list it is given. Each show builds vertical text rows, colours the
 * selected option differently and drops the list under the anchor. A row click marks only that
 * option selected and passes its index and object to the listener; hidden() dismisses the current
 * popup.
 */
package com.dorlenia.active.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespTopicActiveDynamicSwitchOptions;
import com.norberex.basecore.util.DrawableUtils;
import com.norberex.basecore.util.ScreenUtils;

import java.util.List;

/**
 * The sort choices of an activity's content list, shown under the sort text; the chosen one is
 * marked and reported to the listener.
 */
public class SortPopupWindow {
    private final Activity activity;
    private final View anchor;
    private final List<RespTopicActiveDynamicSwitchOptions> options;
    private PopupWindow popup;
    /**
     * May stay null; clicks then only update the selection.
     */
    private OnOptionClickListener listener;

    public SortPopupWindow(Activity activity, View anchor, List<RespTopicActiveDynamicSwitchOptions> options) {
        this.activity = activity;
        this.anchor = anchor;
        this.options = options;
    }

    public void setOnClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(DrawableUtils.getColor(activity, R.color.c9));
        int padding = ScreenUtils.dip2px(activity, 12);
        // An empty options list gives an empty popup.
        for (int i = 0; i < options.size(); i++) {
            RespTopicActiveDynamicSwitchOptions option = options.get(i);
            TextView item = new TextView(activity);
            item.setText(option.getTxt());
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(DrawableUtils.getColor(activity, option.isSelect() ? R.color.c48 : R.color.c1));
            // A copy of i, because the lambda needs an effectively final value.
            int position = i;
            item.setOnClickListener(v -> {
                // Compares by reference, so only the clicked object ends selected, and the
                // caller's option objects are changed. Open rows keep their colours and the popup
                // stays open; the new colours appear on the next show.
                for (RespTopicActiveDynamicSwitchOptions o : options) {
                    o.setSelect(o == option);
                }
                if (listener != null) {
                    listener.onOptionClick(position, option);
                }
            });
            list.addView(item);
        }
        // Focusable, and touches outside dismiss it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    public void hidden() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick(int position, RespTopicActiveDynamicSwitchOptions option);
    }
}
