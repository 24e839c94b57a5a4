/*
 * Shows a cancelable, bottom-anchored dialog that lists column names in a wrapping flow layout
 * with one entry highlighted. Callers fill it with setColumns, register an OnColumnSelectListener,
 * then open it with showWithSelected. Tapping a column reports its position to the listener and
 * closes the dialog.
 */
package com.dorlenia.topic.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.layoutmanager.FlowLayoutManager;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.ColumnSelectorAdapter;

import java.util.List;

import com.dorlenia.common.decoration.SpaceItemDecoration;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.ListUtils;

/**
 * Description:话题栏目选择
 */
public class TopicColumnSelectorDialog extends BaseDialog {

    public ImageView closeImg; // 关闭图标
    public RecyclerView columnRv; // 栏目列表
    public ColumnSelectorAdapter columnAdapter; // 栏目列表适配器
    /**
     * Optional; when it is null, a tap still closes the dialog but reports nothing.
     */
    public OnColumnSelectListener selectListener; // 栏目选择回调

    public TopicColumnSelectorDialog(Activity context) {
        super(context, R.style.OptionDialog);
    }

    public void addColumnListener(OnColumnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * An empty list leaves the current entries in place; this method and showWithSelected both
     * need columnAdapter, which initUI creates.
     */
    public void setColumns(List<String> datas) {
        if (ListUtils.isNotEmpty(datas)) {
            columnAdapter.setList(datas);
        }
    }

    public void showWithSelected(int curIndex) {
        // Highlights the given index before showing; the index refers to the list last passed to
        // setColumns.
        columnAdapter.setSelectedPosition(curIndex);
        show();
    }

    @Override
    public void initUI(Context context) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.circle_dialog_topic_column_selector, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 70% of the screen height, truncated to an int: a 2000 px screen gives 1400 px.
        int height = (int) (ScreenUtils.getScreenHeight() * 0.7);
        params.height = height;
        params.windowAnimations = R.style.anim_bottom_to_top;
        window.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        closeImg = view.findViewById(R.id.topic_user_close_img);
        columnRv = view.findViewById(R.id.rv_column);
        columnAdapter = new ColumnSelectorAdapter();
        // 流式布局管理器
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // Integer.MAX_VALUE lifts the line limit, so columns can wrap onto as many rows as they
        // need.
        layoutManager.setMaxLines(Integer.MAX_VALUE);
        // 栏目间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ResourceUtils.getDimen(R.dimen.dp_12));
        columnRv.addItemDecoration(itemDecoration);
        columnRv.setLayoutManager(layoutManager);
        columnRv.setAdapter(columnAdapter);
    }

    @Override
    public void initListener(Context context) {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭对话框
                dismiss();
            }
        });

        columnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reports the tapped position, which indexes the list given to setColumns; the
                // dialog closes whether or not a listener is set.
                if (selectListener != null) {
                    // 选中回调
                    selectListener.onColumnSelected(position);
                }
                dismiss();
            }
        });
    }

    // 栏目选择回调
    public interface OnColumnSelectListener {
        /**
         * Receives the zero-based position of the tapped column.
         */
        void onColumnSelected(int position);
    }
}
