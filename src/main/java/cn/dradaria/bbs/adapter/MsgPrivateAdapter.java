/*
 * Binds MsgPrivateBean.PrivateBean entries to item_listview_msgprivate rows showing a username,
 * time, last message, a new-message marker and an avatar. getView inflates a row and caches its
 * child views in a MsgPrivateViewHolder tag only when no recycled view is given. It then refills
 * the text, marker and avatar from items.get(position). The avatar is loaded through Picasso, and
 * NightModeUtils recolours the row when AppUtil.getIsnotifynew is true.
 */
package cn.dradaria.bbs.adapter;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MsgPrivateBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 消息模块的私信列表界面
 * 
 */

public class MsgPrivateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MsgPrivateBean.PrivateBean> items;
	private BitmapUtils bitmapUtils;
	private Context context;

	public MsgPrivateAdapter(Context context, List<MsgPrivateBean.PrivateBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// Gives the list size, which is 0 for an empty list.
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
		MsgPrivateViewHolder viewHolder = null;
		// Inflation and findViewById run only for new rows; recycled rows read the holder back
		// from the tag.
		if (convertView == null) {
			viewHolder = new MsgPrivateViewHolder();

			convertView = inflater.inflate(R.layout.item_listview_msgprivate,
					null);
			viewHolder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.item_msgprivate_rv_ic);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_msgprivate_tv_title);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.item_msgprivate_tv_time);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.item_msgprivate_tv_context);
			viewHolder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_sx_rl_bg);
			viewHolder.bgView = convertView
					.findViewById(R.id.item_view_bg);
			viewHolder.newMarkView = convertView
					.findViewById(R.id.item_msgprivate_view);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgPrivateViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(items.get(position).username);
		viewHolder.timeView.setText(items.get(position).dateline);
		viewHolder.contentView.setText(items.get(position).lastmessage);
        // Only the exact string "1" shows the marker, any other value hides it, and a null isnew
        // throws NullPointerException here. Setting both states keeps a reused row from keeping
        // the previous item's marker.
        if(items.get(position).isnew.equals("1")){
        	viewHolder.newMarkView.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.newMarkView.setVisibility(View.GONE);
        }
		
		
			// Picasso replaces any pending request for this image view and shows base_ls_m until
			// the image arrives. It decodes with RGB_565, which takes two bytes per pixel instead
			// of four but drops alpha.
			Picasso.get().load(items.get(position).avatar).placeholder(R.mipmap.base_ls_m).config(Bitmap.Config.RGB_565).into(viewHolder.avatarView);
		
		
		if (AppUtil.getIsnotifynew(context)) {
			 NightModeUtils.setBackGroundColor(context, viewHolder.rowLayout, 2);
			 NightModeUtils.setViewGroundColor(context, viewHolder.bgView, 2);
			 NightModeUtils.setText1Color(context, viewHolder.titleView, 2);
			 NightModeUtils.setText1Color(context, viewHolder.contentView, 2);
			}

		return convertView;
	}

	class MsgPrivateViewHolder {
		private RoundImageView avatarView;
		private TextView titleView;
		private TextView contentView;
		private TextView timeView;
		private RelativeLayout rowLayout;
		private View bgView;
		private View newMarkView;
	}

}
