/*
 * Feeds a grid of forum sections from a list of SectionBean objects, one cell per entry. getView
 * inflates a cell only when no recycled view is given and caches its child views in a
 * BoardItemHolder stored as the view tag. It then binds the icon, the name and the close-button
 * visibility on every call.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.SectionListBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class BoardGridAdapter extends BaseAdapter {
	private List<SectionListBean.SectionBean> boards;
	private Context context;
	private boolean showCloseButton;

	private ImageHelper imageHelper;

	public BoardGridAdapter(Context context, List<SectionListBean.SectionBean> boards, boolean showCloseButton) {
		this.context = context;
		this.boards = boards;
		this.showCloseButton = showCloseButton;
		imageHelper = new ImageHelper(context);
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return boards == null ? 0 : boards.size();
	}

	@Override
	public Object getItem(int position) {
		return boards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, not the section.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BoardItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gridview_board, null);
			holder = new BoardItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.board_iv_icon);
			holder.closeButton = (ImageView) convertView.findViewById(R.id.board_iv_close);
			holder.name = (TextView) convertView.findViewById(R.id.board_tv_name);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.item_board1_ll_bg);
			// The night-mode background is set only when a cell is first inflated, so a recycled
			// cell keeps the background it was given then.
			if (AppUtil.getIsnotifynew(context)) {
				NightModeUtils.setBackGroundColor(context, holder.container, 2);

			}
			convertView.setTag(holder);
		} else {

			holder = (BoardItemHolder) convertView.getTag();
		}
		// Glide shows the default image until the icon loads, and it replaces any image left by a
		// recycled cell.
		Glide.with(context).load(boards.get(position).icon).placeholder(R.mipmap.base_ls_m).into(holder.icon);
		holder.name.setText(boards.get(position).name);
		// The close button appears only when the adapter was built with showCloseButton and the
		// section's collection value is the string "0"; otherwise it is removed from the layout.
		if (showCloseButton && boards.get(position).collection.equals("0")) {
			holder.closeButton.setVisibility(View.VISIBLE);
		} else {
			holder.closeButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class BoardItemHolder {

		private ImageView icon;
		private ImageView closeButton;
		private TextView name;
		private RelativeLayout container;
	}

}
