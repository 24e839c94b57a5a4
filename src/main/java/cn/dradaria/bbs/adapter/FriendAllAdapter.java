/*
 * Binds a list of FriendAllBean.AllBean1 rows to the item_listview_memsgchoose1 layout for an
 * Android list view. getView inflates a row only when no recycled view is offered, caches its
 * child views in a FriendAllViewHolder stored as the row's tag, and on later calls reads that tag
 * back. Each call copies the row's avatar, username, summary and VIP flag into the views. When
 * AppUtil.getIsnotifynew reports true, NightModeUtils then restyles the background and name.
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

/**
 * 到达联系人界面时，表单的适配器
 * 
 */

public class FriendAllAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FriendAllBean.AllBean1> items;
	/**
	 * Overwritten at the start of every getView call with the bean for the requested position, so
	 * it only holds the row being bound at that moment.
	 */
	private FriendAllBean.AllBean1 currentItem;
	private BitmapUtils bitmapUtils;
	private Context context;

	public FriendAllAdapter(Context context, List<FriendAllBean.AllBean1> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.bitmapUtils = new BitmapUtils(context);

	}

	@Override
	public int getCount() {
		// An empty list gives 0 and a list of n items gives n; a null list throws here.
		return items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Every position yields null, so code that needs a row's bean reads it from the list
		// passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendAllViewHolder viewHolder = null;
		currentItem = items.get(position);
		if (convertView == null) {
			viewHolder = new FriendAllViewHolder();
			convertView = inflater.inflate(
					R.layout.item_listview_memsgchoose1, null);
			viewHolder.avatarView = (RoundImageView) convertView
					.findViewById(R.id.itme_rv_1);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_tv_1);
			viewHolder.summaryView = (TextView) convertView
					.findViewById(R.id.item_tv_2);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.item_iv_1);
			viewHolder.chooseBgView = convertView
					.findViewById(R.id.item_choose_view_bg);
			viewHolder.chooseBgLayout = (RelativeLayout) convertView
					.findViewById(R.id.itme_choose_rl_bg);
			viewHolder.vipView = (ImageView) convertView
					.findViewById(R.id.other_iv_vip);

			convertView.setTag(viewHolder);
		} else {
			// The cast holds because each row this adapter inflates is tagged with a
			// FriendAllViewHolder before it is returned.
			viewHolder = (FriendAllViewHolder) convertView.getTag();
		}
		ImageHelper.displayAll(viewHolder.avatarView, currentItem.avatar);
		viewHolder.nameView.setText(currentItem.username);
		viewHolder.summaryView.setText(currentItem.summary);
		// Both branches set visibility so that a recycled row which showed a VIP badge for an
		// earlier item does not keep it.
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

	class FriendAllViewHolder {
		private RoundImageView avatarView = null;
		private TextView nameView = null;
		private TextView summaryView = null;
		private ImageView iconView = null;
		private View chooseBgView = null;
		private RelativeLayout chooseBgLayout = null;
		private ImageView vipView = null;
	}
}
