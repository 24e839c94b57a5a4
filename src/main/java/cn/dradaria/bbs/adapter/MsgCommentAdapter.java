/*
 * Binds MsgCommentBean.CommentBean entries to item_listview_memsgcomment rows, each showing a
 * commenter, time, subject, message text, comment text, avatar and thumbnail. getView inflates a
 * row and caches its child views in a MsgCommentViewHolder tag when no recycled row is given, then
 * reads the bound values from items.get(position). The avatar loads through Picasso and the
 * thumbnail through the xUtils BitmapUtils created in the constructor. When AppUtil.getIsnotifynew
 * is true, NightModeUtils and direct resource lookups recolour the row, including the reply view's
 * background and text.
 */
package cn.dradaria.bbs.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MsgCommentBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 消息模块的评论列表的适配器
 */

public class MsgCommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MsgCommentBean.CommentBean> items;
	private BitmapUtils bitmapUtils;
	private Context context;

	public MsgCommentAdapter(Context context, List<MsgCommentBean.CommentBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Owned by this adapter and used only for thumbnail loading in getView.
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// Matches the list size: an empty list yields no rows and a null list throws.
		return items.size() > 0 ? items.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgCommentViewHolder viewHolder = null;
		// Child views are found only when a row is inflated; reused rows take them from the tag,
		// which avoids repeated findViewById calls while scrolling.
		if (convertView == null) {
			viewHolder = new MsgCommentViewHolder();
			convertView = inflater.inflate(R.layout.item_listview_memsgcomment,
					null);
			viewHolder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.item_rv_ic);
			viewHolder.thumbView = (ImageView) convertView
					.findViewById(R.id.item_iv_ic);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_name);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.item_tv_time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.item_tv_context);
			viewHolder.subjectView = (TextView) convertView
					.findViewById(R.id.item_tv_comm);
			viewHolder.describeView = (TextView) convertView
					.findViewById(R.id.item_tv_describe);
			viewHolder.replyView = (TextView) convertView
					.findViewById(R.id.item_tv_reply);
			viewHolder.replyLayout = (LinearLayout) convertView
					.findViewById(R.id.item_pl_ll_bg);
			viewHolder.bgLayout = (LinearLayout) convertView
					.findViewById(R.id.item_ll_bg);
			viewHolder.bgView = convertView.findViewById(R.id.item_view_bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgCommentViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(items.get(position).username);
		viewHolder.timeView.setText(items.get(position).dateline);
		viewHolder.subjectView.setText(items.get(position).subject);
		viewHolder.describeView.setText(items.get(position).message);
		if (items.get(position).comment != null
				|| items.get(position).comment != "") {
			viewHolder.contentView.setText(items.get(position).comment);
		}

		// Exceptions raised while starting the Picasso load are swallowed, so the row still
		// renders with whatever image the avatar view already holds. A failed download shows
		// base_new_me_user_icon instead.
		try {
			Picasso.get().load(items.get(position).avatar)
					.error(R.mipmap.base_new_me_user_icon)
					.into(viewHolder.avatarView);
		} catch (Exception e) {
		}
		
		// A null thumb falls back to the logo resource, which also replaces any thumbnail left
		// over from the row's previous item.
		if (items.get(position).thumb != null) {
			bitmapUtils.display(viewHolder.thumbView,
					items.get(position).thumb);
		} else {
			viewHolder.thumbView.setImageResource(R.mipmap.logo);
		}

		 if (AppUtil.getIsnotifynew(context)) {
		 NightModeUtils.setBackGroundColor(context, viewHolder.replyLayout, 2);
		 NightModeUtils.setViewGroundColor(context, viewHolder.bgView, 2);
		 NightModeUtils.setTitleBackGroundColor(context,
		 viewHolder.bgLayout, 2); NightModeUtils.setText1Color(context,
		 viewHolder.contentView, 2); NightModeUtils.setText1Color(context,
		 viewHolder.nameView, 2); NightModeUtils.setText1Color(context,
		 viewHolder.subjectView, 2);
		 // The reply view is styled directly here rather than through NightModeUtils, with a night
		 // drawable for its background and night_text_color for its text.
		 viewHolder.replyView.setBackgroundResource(R.drawable.item_msg_hf_bg_night);
		 viewHolder.replyView.setTextColor(context.getResources().getColor(R.color.night_text_color));
		
		 }
		 

		return convertView;
	}

	class MsgCommentViewHolder {
		private RoundImageView avatarView;
		private ImageView thumbView;
		private TextView nameView;
		private TextView contentView;
		private TextView timeView;
		private TextView subjectView;
		private TextView describeView;
		private TextView replyView;
		private LinearLayout replyLayout;
		private LinearLayout bgLayout;
		private View bgView;

	}

}
