/*
 * Fills rows of the item_listview_memsgchoose2 layout from a list of FriendChooseBean.ChooseBean
 * entries. getView follows the holder pattern. A freshly inflated row has its child views looked
 * up once and kept in a FriendChooseViewHolder set as its tag, while a recycled row hands that
 * holder back. Only the avatar and username are bound from the bean. When AppUtil.getIsnotifynew
 * returns true, NightModeUtils restyles the row background, chooseBgView and name text.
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
import cn.dradaria.bbs.bean.FriendChooseBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 联系人界面的适配器
 * 
 */

public class FriendChooseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FriendChooseBean.ChooseBean> items;
	/**
	 * Holds the bean of the row currently being bound; each getView call replaces it before any
	 * view is touched.
	 */
	private FriendChooseBean.ChooseBean currentItem;
	private BitmapUtils bitmapUtils;
	private Context context;

	public FriendChooseAdapter(Context context, List<FriendChooseBean.ChooseBean> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.bitmapUtils = new BitmapUtils(context);

	}

	@Override
	public int getCount() {
		// Equals the list size, so an empty list shows no rows.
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
		FriendChooseViewHolder viewHolder = null;
		currentItem = items.get(position);
		if (convertView == null) {
			viewHolder = new FriendChooseViewHolder();
			// Inflating with a null parent means the root's layout parameters from the XML are not
			// applied to the row.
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
			viewHolder.chooseBgView = convertView
					.findViewById(R.id.item_choose2_view_bg);
			viewHolder.chooseBgLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_choose2_rl_bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FriendChooseViewHolder) convertView.getTag();
		}
		 ImageHelper.displayAll(viewHolder.avatarView,currentItem.avatar);
		viewHolder.nameView.setText(currentItem.username);
		// Styling is applied, with argument 2, only under this flag. When the flag is false the
		// row keeps the colours it already has, including any set while it displayed another item.
		if (AppUtil.getIsnotifynew(context)) {
			
			 NightModeUtils.setBackGroundColor(context, viewHolder.chooseBgLayout,
			 2); NightModeUtils.setViewGroundColor(context,
			 viewHolder.chooseBgView, 2); NightModeUtils.setText1Color(context,
			 viewHolder.nameView, 2);
			 
			}

		return convertView;
	}

	class FriendChooseViewHolder {
		private RoundImageView avatarView = null;
		private TextView nameView = null;
		private TextView summaryView = null;
		private ImageView iconView = null;
		private View chooseBgView = null;
		private RelativeLayout chooseBgLayout = null;
	}
}
