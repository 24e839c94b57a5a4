/*
 * Dropdown popup that lists comment sort options and reports the chosen one. An inner adapter
 * builds one centred TextView per entry in the types array, colours the selected entry
 * differently, and on click stores the new selection, refreshes the list, calls the listener and
 * hides the popup. showView positions the popup just below an anchor view, using showAsDropDown on
 * older Android versions and an absolute screen position on newer ones, where it may also shrink
 * the height to fit below the anchor.
 */
package com.norberex.reuse.comments.widget.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.reuse.R;
import com.dorlenia.common.dialog.base.BasePopupWindow;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

public class CommentsSortWindow extends BasePopupWindow {
    private RecyclerView rv_sort_type;
    private String[] sortType;
    /**
     * Index of the highlighted option; starts at the first entry and survives hiding, so reopening
     * shows the last choice.
     */
    private int selPosition = 0;
    private OnClickSortItemListener listener;

    /**
     * The types array is kept by reference, so the adapter reads whatever it holds at bind time.
     */
    public CommentsSortWindow(Activity activity, View anchor, String[] types) {
        super(activity, anchor, R.style.anim_top_to_bottom);
        this.sortType = types;
    }

    public class CommentSortAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return sortType.length;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.text.setText(sortType[position]);
            // The selected row gets colour c1 and every other row c3; rebinding after a click
            // moves the highlight.
            if (position == selPosition) {
                holder.text.setTextColor(DrawableUtils.getColor(activity, R.color.c1));
            } else {
                holder.text.setTextColor(DrawableUtils.getColor(activity, R.color.c3));
            }

            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, clicks do nothing at all, including not changing the
                    // selection or hiding the popup.
                    if (listener != null) {
                        selPosition = position;
                        // A full refresh recolours both the old and new selected rows.
                        notifyDataSetChanged();
                        listener.onClick(position, sortType[position]);
                        // Hides after reporting, so the listener runs while the popup is still
                        // showing.
                        hidden();
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated, with a fixed size from dp_82 and dp_40
            // dimension resources.
            TextView textView = new TextView(activity);
            textView.setTextColor(DrawableUtils.getColor(activity, R.color.c3));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            // LinearLayout params are created as wrap content and then overwritten with fixed
            // pixel sizes.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = ResourceUtils.getDimensionPixelSize(R.dimen.dp_82);
            params.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_40);
            textView.setLayoutParams(params);
            return new ViewHolder(textView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.common_layout_comments_sort;
    }

    @Override
    public void initView(View rootView) {
        rv_sort_type = rootView.findViewById(R.id.rv_sort_type);
        rv_sort_type.setLayoutManager(new LinearLayoutManager(activity));
        // A vertical LinearLayoutManager stacks the options top to bottom.
        rv_sort_type.setAdapter(new CommentSortAdapter());
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getPopWidth() {
        // The popup is only as wide as its content, the fixed row width.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show() {
        super.show();
        // Keeps the background alpha at full after showing.
        setWindowAlpha(1.0f);
    }


    /**
     * leftXLeft and leftYUp are pixel offsets added to the position just below the anchor's
     * bottom-left corner.
     */
    public void showView(View anchor, int leftXLeft, int leftYUp) {
        // The anchor is stored before the checks, so a later show uses this one even if this call
        // returns early.
        this.anchor = anchor;
        // Calling again while visible does nothing, so repeated taps do not stack popups.
        if (hasShowing()) return;
        if (null == this.anchor) return;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(this.anchor, leftXLeft, leftYUp);
        } else {
            //获取屏幕高度
            int screenHeight = ScreenUtils.getScreenHeight();
            //获得view在屏幕中绝对坐标
            int[] location = new int[2];
            this.anchor.getLocationOnScreen(location);
            //设置PopupWindow的高度,除去坐标后剩余的高度，留出状态栏高度
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
                // The height is only changed when it is MATCH_PARENT or at least the screen
                // height; a smaller fixed height is left as is.
                int mHeigh = popupWindow.getHeight();
                if (mHeigh == WindowManager.LayoutParams.MATCH_PARENT || screenHeight <= mHeigh) {
                    // Example: screen height 2000, anchor top 300, status bar 60, anchor height
                    // 100 gives 2000 - 300 - 60 - 100 = 1540 pixels.
                    popupWindow.setHeight(screenHeight - location[1] - StatusBarUtils.getStatusBarHeight(activity) - this.anchor.getHeight());
                }
            }
            // With anchor at x 40, top 300, height 100 and offsets 0, 10, the popup's top-left
            // lands at (40, 410).
            popupWindow.showAtLocation(this.anchor, Gravity.NO_GRAVITY, location[0] + leftXLeft, location[1] + this.anchor.getHeight() + leftYUp);
        }
        // Same full alpha as show, so both entry points leave the background undimmed.
        setWindowAlpha(1.0f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row view itself is the TextView, so the cast matches onCreateViewHolder.
            text = (TextView) itemView;
        }
    }

    public void setListener(OnClickSortItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen index and its label text from the types array.
     */
    public interface OnClickSortItemListener {
        void onClick(int position, String string);
    }


}
