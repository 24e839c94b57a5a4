/*
 * Adapts a list of FriendAllBean.AllBean2 entries to rows built from item_listview_memsgchoose2.
 * getView inflates a row only when no recycled view is offered, stores the looked-up child views
 * in a FriendAllAltViewHolder as the row's tag, and reads the holder back on reuse. It then fills
 * the avatar, username and VIP badge, while the summary view is looked up but left as the layout
 * sets it. When AppUtil.getIsnotifynew is true, NightModeUtils restyles the row background,
 * chooseBgView and name colour.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.FriendAllBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class FriendAllAltAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FriendAllBean.AllBean2> items;
	/**
	 * Reassigned to the bean at the requested position on each getView call, so it reflects only
	 * the most recently bound row.
	 */
	private FriendAllBean.AllBean2 currentItem;
	private BitmapUtils bitmapUtils;
	private Context context;

	public FriendAllAltAdapter(Context context, List<FriendAllBean.AllBean2> items) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
		this.bitmapUtils = new BitmapUtils(context);

	}

	@Override
	public int getCount() {
		// Returns the list size, which is 0 for an empty list; the list must not be null.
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
		FriendAllAltViewHolder viewHolder = null;
		currentItem = items.get(position);
		if (convertView == null) {
			viewHolder = new FriendAllAltViewHolder();

			convertView = inflater.inflate(
					R.layout.item_listview_memsgchoose2, null);
			viewHolder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.itme_rv_1);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_1);
			viewHolder.summaryView = (TextView) convertView
					.findViewById(R.id.item_tv_2);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.item_iv_1);
			viewHolder.chooseBgLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_choose2_rl_bg);
			viewHolder.chooseBgView = convertView
					.findViewById(R.id.item_choose2_view_bg);
			viewHolder.vipView = (ImageView) convertView
					.findViewById(R.id.other_iv_vip);

			convertView.setTag(viewHolder);
		} else {
			// A recycled row carries the holder set when it was inflated, so its child lookups are
			// not repeated.
			viewHolder = (FriendAllAltViewHolder) convertView.getTag();
		}
		 ImageHelper.displayAll(viewHolder.avatarView,currentItem.avatar);
		viewHolder.nameView.setText(currentItem.username);
		// Setting GONE as well as VISIBLE keeps a reused row from carrying over the badge state of
		// the item it showed before.
		if (currentItem.author_vip) {
			viewHolder.vipView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.vipView.setVisibility(View.GONE);
		}
		if (AppUtil.getIsnotifynew(context)) {
		 NightModeUtils.setBackGroundColor(context, viewHolder.chooseBgLayout,
		 2); NightModeUtils.setViewGroundColor(context,
		 viewHolder.chooseBgView, 2); NightModeUtils.setText1Color(context,
		 viewHolder.nameView, 2);
		 
		 }

		return convertView;
	}

	class FriendAllAltViewHolder {
		private RoundImageView avatarView = null;
		private TextView nameView = null;
		private TextView summaryView = null;
		private ImageView iconView = null;
		private RelativeLayout chooseBgLayout = null;
		private View chooseBgView = null;
		private ImageView vipView = null;
	}
}
