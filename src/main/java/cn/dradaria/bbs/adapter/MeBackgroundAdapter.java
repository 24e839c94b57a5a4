/*
 * Shows a grid of background images for MeRebackgroundActivity, each cell loaded with Glide from
 * the entry's bgimg. The editMode flag, set from the isDelete argument, decides how cells behave.
 * In edit mode, tapping an image marks it, records its bgimg under the "MSTRING_BG" preference and
 * rebinds the grid. Outside it, entries of type "2" show a delete icon that passes the entry's id
 * to the activity's padTo16. selectedPosition is shared by all cells, and after a rebind only that
 * cell shows its download marker.
 */
package cn.dradaria.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.PersonalBgImgBean;
import cn.dradaria.bbs.ui.activity.me.MeRebackgroundActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MeBackgroundAdapter extends BaseAdapter {
	LayoutInflater inflater = null;
	private MeRebackgroundActivity activity;
	private ImageHelper imageHelper;
	private ArrayList<PersonalBgImgBean.BgBean> bgList;
	private boolean editMode;
	/**
	 * -1 matches no row, so no cell starts marked unless the caller passes a real position.
	 */
	private int selectedPosition = -1;

	public MeBackgroundAdapter(MeRebackgroundActivity activity,
			ArrayList<PersonalBgImgBean.BgBean> returnlist, int position,
			boolean isDelete) {
		this.activity = activity;
		bgList = returnlist;
		this.selectedPosition = position;
		editMode = isDelete;
		this.inflater = LayoutInflater.from(activity);
		imageHelper = new ImageHelper(activity);
	}

	@Override
	public int getCount() {
		return (null == bgList ? 0 : bgList.size());
	}

	@Override
	public Object getItem(int position) {
		return bgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_gridview_merebackground, null);
			holder.bgImage = (ImageView) convertView
					.findViewById(R.id.item_iv_reback_bg);
			holder.downloadView = (ImageView) convertView
					.findViewById(R.id.item_iv_reback_download);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.item_iv_reback_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the image view is recoloured; the download and delete icons keep their layout look.
		if (AppUtil.getIsnotifynew(activity)) {
			NightModeUtils.setViewGroundColor(activity, holder.bgImage, 2);
		}

		Glide.with(activity).load(bgList.get(position).bgimg).into(holder.bgImage);

		// Example: with selectedPosition 3, row 3 shows the download marker and every other row
		// hides it. Outside edit mode this visibility is left as the layout or an earlier bind set
		// it.
		if (editMode) {
			if (selectedPosition == position) {
				holder.downloadView.setVisibility(View.VISIBLE);
			} else {
				holder.downloadView.setVisibility(View.GONE);
			}
		}

		// The delete icon is hidden in edit mode; otherwise it appears only for entries whose type
		// equals "2", and a null type throws here.
		if (editMode) {
			holder.deleteView.setVisibility(View.GONE);
		} else if (bgList.get(position).type.equals("2")) {
			holder.deleteView.setVisibility(View.VISIBLE);
		} else {
			holder.deleteView.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind and captures the final position, so a recycled
		// cell acts on the entry it now shows.
		holder.deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.padTo16(bgList.get(position).id);

			}
		});

		// holder is reassigned above and so cannot be captured directly; this final copy lets the
		// anonymous listener use it.
		final ViewHolder currentHolder = holder;
		holder.bgImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Outside edit mode a tap on the image does nothing.
				if (editMode) {
					// Tapping the marked cell unmarks it and stores an empty string;
					// selectedPosition is left unchanged.
					if (currentHolder.downloadView.getVisibility() == View.VISIBLE) {
						currentHolder.downloadView.setVisibility(View.GONE);
						PrefsUtil.setString(activity, "MSTRING_BG", "");
					} else {
						currentHolder.downloadView.setVisibility(View.VISIBLE);
						PrefsUtil.setString(activity, "MSTRING_BG",
								bgList.get(position).bgimg);
						// Updating selectedPosition and then calling notifyDataSetChanged makes
						// every visible cell rebind, which hides the marker on the cell that was
						// selected before.
						selectedPosition = position;
						MeBackgroundAdapter.this.notifyDataSetChanged();
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Child views of one grid cell, kept as the cell's tag.
	 */
	public class ViewHolder {
		private ImageView bgImage;
		private ImageView downloadView;
		private ImageView deleteView;
	}
}
