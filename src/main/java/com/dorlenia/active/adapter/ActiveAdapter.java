/*
 * Binds one activity card from a RespActiveList: the type string picks between a plain activity
 * ("1") and a trial ("2"), and the numeric status fields then pick the texts, colours and
 * backgrounds for the status label, the action button and the participant count. The energy-share
 * line and the participant count are shown or hidden per item. The cover image is sized to the
 * screen width at 16:9. The image load is deferred until the view has its new height, because that
 * height feeds the thumbnail URL.
 */
package com.dorlenia.active.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.active.R;
import com.dorlenia.basebean.resp.RespActiveList;

import com.norberex.basecore.util.DrawableUtils;

import org.jetbrains.annotations.NotNull;

import com.norberex.basecore.util.ResourceUtils;

public class ActiveAdapter extends BaseQuickAdapter<RespActiveList, BaseViewHolder> {

	/**
	 * These code fields are compared with getAct_status(). statusNotStarted (1) is also compared
	 * with getType_attr() in the trial branch, and applyStatusNone (0) with getApply_status().
	 */
	public int statusNotStarted = 1;//未开始
	public int statusApplying = 2;//申请中
	public int statusApplyEnded = 3;//申请结束
	public int statusInTrial = 4;//试用中
	public int statusOver = 5;//结束
	public int applyStatusNone = 0;//未申请

	public ActiveAdapter() {
		super(R.layout.item_active_card);
	}

	@Override
	public void convert(@NotNull BaseViewHolder holder, RespActiveList item) {
		TextView btnTv = holder.getView(R.id.active_status_btn);
		TextView activeTypeTv = holder.getView(R.id.active_type_tv);
		activeTypeTv.setText(item.getActivity_mark_name());
		// 能量分享
		if (TextUtils.isEmpty(item.getEnergy_carve_desc())) {
			holder.setGone(R.id.tv_energy_share, true);
		} else {
			holder.setGone(R.id.tv_energy_share, false);
			holder.setText(R.id.tv_energy_share, item.getEnergy_carve_desc());
		}
		// For a type other than "1" or "2", only the energy line, cover, title and sponsor are set
		// below.
		switch (item.getType()) {
			case "1":
				// Plain activities never show the product price and quantity block.
				holder.setGone(R.id.product_info_ll, true);
				if (item.getAct_status() == statusNotStarted) {//未开始
					btnTv.setText(ResourceUtils.getString(R.string.review_about_to_start));
					btnTv.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
					btnTv.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c56_14r));
					holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.review_about_to_start));
					// Only the exact string "0" hides the count. Any other value, including null
					// or empty, is shown through the formatted join-count string.
					if (TextUtils.equals(item.getCount(), "0")) {
						holder.setGone(R.id.active_join_num_tv, true);
					} else {
						holder.setGone(R.id.active_join_num_tv, false);
						holder.setText(R.id.active_join_num_tv, ResourceUtils.getString(R.string.review_join_active_num, item.getCount()));
					}
				} else if (item.getAct_status() == statusApplying
						|| item.getAct_status() == statusApplyEnded
						|| item.getAct_status() == statusInTrial) {//进行中
					holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.review_processing));
					btnTv.setText(ResourceUtils.getString(R.string.review_now_join));
					btnTv.setTextColor(ResourceUtils.getColor(R.color.c10));
					btnTv.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
					holder.setGone(R.id.active_join_num_tv, false);
					holder.setText(R.id.active_join_num_tv, ResourceUtils.getString(R.string.review_join_active_num, item.getCount()));
				} else if (item.getAct_status() == statusOver) {
					// An ended plain activity clears the status label but keeps the same join
					// button and count as the running states. A status outside 1 to 5 sets none of
					// these views.
					holder.setText(R.id.active_status_tv, "");
					btnTv.setText(ResourceUtils.getString(R.string.review_now_join));
					btnTv.setTextColor(ResourceUtils.getColor(R.color.c10));
					btnTv.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
					holder.setGone(R.id.active_join_num_tv, false);
					holder.setText(R.id.active_join_num_tv, ResourceUtils.getString(R.string.review_join_active_num, item.getCount()));
				}

				break;
			case "2":// 试用
				// Here getType_attr() equal to 1 hides the product block. Any other value shows
				// price, quantity and applicant number.
				if (item.getType_attr() == statusNotStarted) {
					holder.setGone(R.id.product_info_ll, true);
				} else {
					holder.setGone(R.id.product_info_ll, false);
					holder.setText(R.id.product_price_tv, ResourceUtils.getString(R.string.review_market_price_more, item.getProduct_price()));
					holder.setText(R.id.product_num_tv, ResourceUtils.getString(R.string.review_count_more, item.getProduct_num()));
					// This text may be replaced or hidden by the count check after the status
					// chain.
					holder.setText(R.id.active_join_num_tv, ResourceUtils.getString(R.string.review_apply_product_num, item.getApple_num()));
				}

				if (item.getAct_status() == statusNotStarted) {//未开始
					btnTv.setText(ResourceUtils.getString(R.string.review_about_to_start));
					btnTv.setTextColor(DrawableUtils.getColor(getContext(), R.color.c6_dark4));
					btnTv.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c56_14r));
					holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.review_about_to_start));
				} else if (item.getAct_status() == statusApplying) {//申请中
					holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.review_applying));
					// An apply status of -1 or 0 counts as not yet applied and shows the active
					// apply button. Any other value shows the muted "applying" button.
					if (item.getApply_status() == -1 || item.getApply_status() == applyStatusNone) {
						btnTv.setText(ResourceUtils.getString(R.string.review_apply_test));
						btnTv.setTextColor(ResourceUtils.getColor(R.color.c10));
						btnTv.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_call_to_action_fill_normal));
					} else {
						btnTv.setText(ResourceUtils.getString(R.string.review_applying));
						btnTv.setTextColor(ResourceUtils.getColor(R.color.c97));
						btnTv.setBackgroundResource(R.drawable.bg_c53_24r);
					}
				} else if (item.getAct_status() == statusApplyEnded) {
					holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.review_apply_end));
					btnTv.setText(ResourceUtils.getString(R.string.review_apply_end));
					btnTv.setBackgroundResource(R.drawable.bg_c53_24r);
					btnTv.setTextColor(ResourceUtils.getColor(R.color.c97));
				} else if (item.getAct_status() == statusInTrial) {
					// The same type_attr value of 1 swaps the in-trial wording for the in-beta
					// one.
					if (item.getType_attr() == statusNotStarted) {
						holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.in_beta));
						btnTv.setText(ResourceUtils.getString(R.string.in_beta));
					} else {
						holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.review_in_trial));
						btnTv.setText(ResourceUtils.getString(R.string.review_in_trial));
					}
					btnTv.setBackgroundResource(R.drawable.bg_c53_24r);
					btnTv.setTextColor(ResourceUtils.getColor(R.color.c97));
				} else if (item.getAct_status() == statusOver) {

					// When the trial is over, type_attr 1 gets the beta-over text; other values
					// get the report text.
					if (item.getType_attr() == statusNotStarted) {
						btnTv.setText(ResourceUtils.getString(R.string.beta_is_over));
					} else {
						btnTv.setText(ResourceUtils.getString(R.string.view_public_test_report));
					}
					holder.setText(R.id.active_status_tv, ResourceUtils.getString(R.string.active_over));
					btnTv.setTextColor(DrawableUtils.getColor(getContext(), R.color.c10));
					btnTv.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_c65_24r));
				}
				// This block alone decides whether the participant view is visible for trials,
				// whatever type_attr was. A count of "0", or an empty or null one, hides it;
				// otherwise it shows the applicant number.
				if (TextUtils.equals(item.getCount(), "0") || TextUtils.isEmpty(item.getCount())) {
					holder.setGone(R.id.active_join_num_tv, true);
				} else {
					holder.setGone(R.id.active_join_num_tv, false);
					holder.setText(R.id.active_join_num_tv, ResourceUtils.getString(R.string.review_apply_product_num, item.getApple_num()));
				}
				break;
			default:
				break;
		}
		// The card is the screen width minus a 32dp margin. For example, on a 1080px-wide screen
		// at density 3, dp_32 is 96px, so the width is 984.
		int width = ScreenUtils.getScreenWidth(ResourceUtils.getContext())
				- ResourceUtils.getDimensionPixelSize(R.dimen.dp_32);
		ImageView coverImg = holder.getView(R.id.active_cover_img);
		ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) coverImg.getLayoutParams();
		lp.width = width;
		// Integer arithmetic keeps 16:9: 984 * 9 / 16 = 8856 / 16, which truncates to 553.
		lp.height = width * 9 / 16;
		coverImg.setLayoutParams(lp);
		// Posting reads getHeight() after the layout pass requested by setLayoutParams, instead of
		// a zero or stale height from the recycled view at bind time.
		coverImg.post(new Runnable() {
			@Override
			public void run() {
				ImageLoaderHelper.normalImage(
						ImageLoaderHelper.thumbnailUrl(item.getDetail_img(), coverImg.getHeight()),
						coverImg, 8f, null, false);
			}
		});
		holder.setText(R.id.active_title_tv, item.getTitle());
		// The sponsor line is a formatted resource string that wraps the group name.
		holder.setText(R.id.active_sponsor_tv, ResourceUtils.getString(R.string.review_vote_title, item.getGroup_name()));
	}


}
