/*
 * Binds recommended trial activities into list rows, always showing the cover and title. When
 * activeStatus is "2" it also fills in the participant count, product number, description, a stage
 * label and a countdown. Each row's TrialActiveViewHolder keeps the Handler returned by
 * CountDownHelper.startCountDown, and convert cancels that Handler before rebinding, so a recycled
 * row stops updating for its previous item. The countdown callback is one of the four static
 * update methods, which on message 10102 rewrite tv_get to the label of the following stage.
 * activeStatus is read for every row, so it should be set before rows bind.
 */
package com.dorlenia.user.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.dorlenia.basebean.resp.RespUserRecommendAct;
import com.dorlenia.user.R;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.user.util.CountDownHelper;
import com.norberex.basecore.util.ResourceUtils;

/**
 * Describe: 推荐的试用活动
 */
public class TrialActiveAdapter extends BaseQuickAdapter<RespUserRecommendAct.ActiveData, TrialActiveAdapter.TrialActiveViewHolder> {

    protected TrialActiveAdapter() {
        super(0);
    }

    /**
     * Shared by all rows and read on each bind; only "2" fills the info block and countdown, and
     * any other value binds just the cover and title.
     */
    public String activeStatus;

    @Override
    public void convert(@NotNull TrialActiveViewHolder holder, RespUserRecommendAct.ActiveData item) {
        // Holders are recycled, so a countdown started for an earlier item would keep writing into
        // these views; removing all its callbacks and messages and dropping the reference stops it
        // before the new item is bound.
        if (holder.handler != null) {
            holder.handler.removeCallbacksAndMessages(null);
            holder.handler = null;
        }
        ImageLoaderHelper.roundedImage(item.getImg(), holder.getView(R.id.img_cover));
        holder.setText(R.id.tv_product_name, item.getTitle());
        switch (activeStatus) {
            case "2":
                // This status shows the info block and hides the rating bar and score.
                holder.setGone(R.id.container_info, false);
                holder.setGone(R.id.rating_bar, true);
                holder.setGone(R.id.tv_product_score, true);
                holder.setText(R.id.tv_join_num, String.format(ResourceUtils.getString(R.string.common_people_participated), item.getCount()));
                holder.setText(R.id.tv_product_num, item.getProduct_num());
                holder.setText(R.id.tv_left, item.getActive_desc());
                // Stage by act_status: "1" counts to start_at, "2" and "3" count to publish_at,
                // and "4" counts to end_trial_at; any other value shows the ended label with no
                // countdown, so holder.handler stays null.
                if (TextUtils.equals(item.getAct_status(), "1")) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.common_has_not_started));
                    // The target is the parsed string scaled by 1000, so 90 becomes 90000; a null
                    // or non-numeric value makes Long.parseLong throw NumberFormatException.
                    holder.handler = CountDownHelper.startCountDown((TextView) holder.getView(R.id.tv_left_time),
                            null, null, Long.parseLong(item.getStart_at()) * 1000, msg -> updateApplyStatus(holder, msg));
                } else if (TextUtils.equals(item.getAct_status(), "2")) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.common_go_apply));
                    holder.handler = CountDownHelper.startCountDown((TextView) holder.getView(R.id.tv_left_time),
                            null, null, Long.parseLong(item.getPublish_at()) * 1000, msg -> updateApplyEnd(holder, msg));
                } else if (TextUtils.equals(item.getAct_status(), "3")) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.review_apply_end));
                    holder.handler = CountDownHelper.startCountDown((TextView) holder.getView(R.id.tv_left_time),
                            null, null, Long.parseLong(item.getPublish_at()) * 1000, msg -> updateInTrial(holder, msg));
                } else if (TextUtils.equals(item.getAct_status(), "4")) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.review_in_trial));
                    holder.handler = CountDownHelper.startCountDown((TextView) holder.getView(R.id.tv_left_time),
                            null, null, Long.parseLong(item.getEnd_trial_at()) * 1000, msg -> updateActiveEnding(holder, msg));
                } else {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.review_active_ending));
                }
                break;
        }
    }

    /**
     * Callback for the not-started stage: on message 10102 it switches tv_get to the apply label
     * and returns true, while any other message is left unhandled and returns false; the null
     * checks cover a missing holder or view.
     */
    public static boolean updateApplyStatus(TrialActiveViewHolder holder, final Message msg) {
        switch (msg.what) {
            case 10102:
                if (holder != null && holder.getView(R.id.tv_get) != null) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.common_go_apply));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern for the applying stage: on 10102 it moves the label on to the
     * applications-closed text.
     */
    public static boolean updateApplyEnd(TrialActiveViewHolder holder, final Message msg) {
        switch (msg.what) {
            case 10102:
                if (holder != null && holder.getView(R.id.tv_get) != null) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.review_apply_end));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern for the closed stage: on 10102 it moves the label on to the in-trial text.
     */
    public static boolean updateInTrial(TrialActiveViewHolder holder, final Message msg) {
        switch (msg.what) {
            case 10102:
                if (holder != null && holder.getView(R.id.tv_get) != null) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.review_in_trial));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same pattern for the trial stage: on 10102 it moves the label on to the ended text.
     */
    public static boolean updateActiveEnding(TrialActiveViewHolder holder, final Message msg) {
        switch (msg.what) {
            case 10102:
                if (holder != null && holder.getView(R.id.tv_get) != null) {
                    holder.setText(R.id.tv_get, ResourceUtils.getString(R.string.review_active_ending));
                }
                return true;
            default:
                return false;
        }
    }

    public static class TrialActiveViewHolder extends BaseViewHolder {
        /**
         * Set by convert when a countdown starts and cleared at the start of the next bind; it
         * stays null for rows without a countdown.
         */
        public Handler handler;

        protected TrialActiveViewHolder(View view) {
            super(view);
        }
    }
}
