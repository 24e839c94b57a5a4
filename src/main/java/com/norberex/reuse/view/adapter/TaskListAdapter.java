/*
 * Binds each task entry to a row from circle_item_task_info. The action button shows the note, or
 * is hidden when the note is empty. A flag of 1 then overrides it into a disabled "已完成" state. The
 * image, the invite icon (task type 1) and the score views are shown or hidden field by field.
 * Every visible state is set explicitly in both branches because rows are reused by the
 * RecyclerView.
 */
package com.norberex.reuse.view.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;
import com.dorlenia.basebean.resp.RespActiveTaskList;

import com.norberex.basecore.util.ResourceHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.ContextCompat;

/**
 * <p>Description: 活动任务列表Adapter </p>
 */
public class TaskListAdapter extends BaseQuickAdapter<RespActiveTaskList, BaseViewHolder> {

    /**
     * The list may be null. The dialog creates the adapter empty and fills it later through
     * setList.
     */
    public TaskListAdapter(@Nullable List<RespActiveTaskList> data) {
        super(R.layout.circle_item_task_info, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RespActiveTaskList item) {
        TextView taskDoTv = helper.getView(R.id.do_task_tv);
        if (TextUtils.isEmpty(item.getNote())) {
            taskDoTv.setVisibility(View.GONE);
        } else {
            taskDoTv.setVisibility(View.VISIBLE);
            taskDoTv.setText(item.getNote());
        }
        if (TextUtils.isEmpty(item.getTask_img())) {
            helper.setGone(R.id.img_task, true);
        } else {
            helper.setGone(R.id.img_task, false);
            ImageLoaderHelper.normalImage(item.getTask_img(), (ImageView) helper.getView(R.id.img_task), false);
        }

        // This runs after the note was applied, so a finished task always reads "已完成" whatever its
        // note says. The else branch restores the enabled colors and background, because a reused
        // row may still carry the finished look.
        if (item.getFlag() == 1) {
            taskDoTv.setText("已完成");
            taskDoTv.setTextColor(ContextCompat.getColor(ResourceHelper.getContext(), R.color.c5));
            taskDoTv.setEnabled(false);
            taskDoTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_c50_dark98_24r));
        } else {
            taskDoTv.setEnabled(true);
            taskDoTv.setTextColor(ResourceHelper.getColor(R.color.c2_fixed));
            taskDoTv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_c11_90r));
        }

        if (item.getType() == 1) {
            helper.setGone(R.id.invite_user_img, false);
        } else {
            helper.setGone(R.id.invite_user_img, true);
        }
        // With a denominator the score is shown as two parts, e.g. score "3" and count_score 10
        // give "3" and "/10". Without one, the total is hidden, and a score of exactly "0" hides
        // the score too.
        if (item.getIs_denominator() == 1) {
            helper.setGone(R.id.task_all_score_tv, false);
            helper.setText(R.id.task_all_score_tv, "/" + item.getCount_score());
            helper.setGone(R.id.task_my_score_tv, false);
            helper.setText(R.id.task_my_score_tv, item.getScore());
        } else {
            helper.setGone(R.id.task_all_score_tv, true);
            if (item.getScore().equals("0")) {
                helper.setGone(R.id.task_my_score_tv, true);
            } else {
                helper.setGone(R.id.task_my_score_tv, false);
                helper.setText(R.id.task_my_score_tv, item.getScore());
            }
        }
        helper.setText(R.id.task_name_tv, item.getTitle()); //标题
        helper.setText(R.id.task_info_tv, Html.fromHtml(item.getDesc())); //描述
        // The score text is set again here for every row. Its visibility, decided above, is left
        // unchanged.
        helper.setText(R.id.task_my_score_tv, item.getScore()); //积分
    }
}
