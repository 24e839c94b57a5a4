/*
 * Shows up to three text rows plus a cancel row in a full-width dialog at the bottom of the
 * screen, and reports which row was tapped along with its current text. initUI runs from
 * BaseDialog's constructor, finds the rows and sizes the window. initListener then routes every
 * row to this class's onClick. Callers chain setItems and setItemClickListener before showing.
 */
package com.dorlenia.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;

import java.util.List;

public class BottomViewDialog extends BaseDialog implements View.OnClickListener {

    public BottomViewDialog(Context context) {
        this(context, R.style.style_dialog_bottom);
    }

    public BottomViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TextView firstItem, secondItem, thirdItem, cancelItem;

    public ItemClickListener itemClickListener;

    @Override
    public void initListener(Context context) {
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
    }

    @Override
    public void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_bottom_view, null);
        setContentView(view);
        Window window = getWindow();
        // The row lookups and outside-touch cancelling sit inside this check, so all of this setup
        // depends on the dialog having a window.
        if (window != null) {
            int w = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.anim_bottom_to_top;
            window.setAttributes(params);
            window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);

            firstItem = view.findViewById(R.id.tv_item_first);
            secondItem = view.findViewById(R.id.tv_item_second);
            thirdItem = view.findViewById(R.id.tv_item_third);
            cancelItem = view.findViewById(R.id.tv_cancel);
            setCanceledOnTouchOutside(true);
        }
    }

    public BottomViewDialog setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    /**
     * Fills rows from the bottom up and hides the unused top rows; for example, ["A", "B"] hides
     * the first row, puts "A" in the second and "B" in the third. A null list, an empty list or
     * more than three items leave the rows unchanged. A row hidden here is not made visible again
     * by a later call.
     */
    public BottomViewDialog setItems(List<String> items) {
        if (null != items) {
            if (items.size() == 3) {
                firstItem.setText(items.get(0));
                secondItem.setText(items.get(1));
                thirdItem.setText(items.get(2));
            } else if (items.size() == 2) {
                firstItem.setVisibility(View.GONE);
                secondItem.setText(items.get(0));
                thirdItem.setText(items.get(1));
            } else if (items.size() == 1) {
                firstItem.setVisibility(View.GONE);
                secondItem.setVisibility(View.GONE);
                thirdItem.setText(items.get(0));
            }
        }
        return this;
    }

    public final String getFirstText() {
        return firstItem.getText().toString();
    }

    public final String getSecondText() {
        return secondItem.getText().toString();
    }

    public final String getThirdText() {
        return thirdItem.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, every tap is ignored, including cancel, so the dialog stays open.
        if (null == itemClickListener) {
            return;
        }
        // Each row closes the dialog before its callback runs. The text passed to the callback is
        // read from the row at tap time.
        if (view == firstItem) {
            dismiss();
            itemClickListener.onFirstItemClick(getFirstText());
        } else if (view == secondItem) {
            dismiss();
            itemClickListener.onSecondItemClick(getSecondText());
        } else if (view == thirdItem) {
            dismiss();
            itemClickListener.onThirdItemClick(getThirdText());
        } else if (view == cancelItem) {
            dismiss();
        }
    }


    public interface ItemClickListener {
        void onFirstItemClick(String item);

        void onSecondItemClick(String item);

        void onThirdItemClick(String item);
    }

}
