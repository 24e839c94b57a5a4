/*
 * Feeds a grid of the user's own sections, capped at six cells where the sixth becomes a fixed
 * entry with its own icon and label. getView reuses cells through a MySectionItemHolder kept as
 * the view tag and binds the section's icon and name. It then overrides the cell at position 5 and
 * sets the day or night background on every call.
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

public class MySectionGridAdapter extends BaseAdapter {
	private List<SectionListBean.MySectionBean> boards;
	private Context context;
	private boolean showCloseButton;

	private ImageHelper imageHelper;

	public MySectionGridAdapter(Context context, List<SectionListBean.MySectionBean> boards, boolean showCloseButton) {
		this.context = context;
		this.boards = boards;
		this.showCloseButton = showCloseButton;
		imageHelper = new ImageHelper(context);
	}

	// At most five sections plus a sixth "more" entry
	@Override
	public int getCount() {
        // Worked counts: 3 sections give 3 cells, 5 give 5, and 9 give 6, so position 5 exists
        // only when at least six sections are present.
        int count = 6;
		if (boards == null)return 0;
        if(boards.size()<=5){
            count = boards.size();
        }
		return count;
	}

	@Override
	public Object getItem(int position) {
		return boards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MySectionItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gridview_myboard, null);
			holder = new MySectionItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.board_iv_icon);
			holder.closeButton = (ImageView) convertView.findViewById(R.id.board_iv_close);
			holder.name = (TextView) convertView.findViewById(R.id.board_tv_name);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.board_rl);
			convertView.setTag(holder);
		} else {
			holder = (MySectionItemHolder) convertView.getTag();
		}
			// Binding runs for every position, including 5, before the override below replaces
			// that cell's content.
			Glide.with(context).load(boards.get(position).icon).placeholder(R.mipmap.base_ls_m).into(holder.icon);
			holder.name.setText(boards.get(position).name);
			// Unlike BoardGridAdapter, the close button here depends only on the constructor flag.
			if (showCloseButton) {
				holder.closeButton.setVisibility(View.VISIBLE);
			} else {
				holder.closeButton.setVisibility(View.GONE);
			}
            // The last cell keeps its slot but hides the close button with INVISIBLE, and its icon
            // and label come from resources instead of the section data.
            if(position == 5){
                holder.icon.setImageResource(R.mipmap.content_but_form_more);
                holder.closeButton.setVisibility(View.INVISIBLE);
                holder.name.setText("更多收藏");
            }
			// Both branches set a background, so a recycled cell always ends with the colour for
			// the current mode.
			if (AppUtil.getIsnotifynew(context)) {
				NightModeUtils.setBackGroundColor(context, holder.container, 2);
			} else {
				NightModeUtils.setBackGroundColor(context, holder.container, 1);
			}
		return convertView;
	}

	public class MySectionItemHolder {

		private ImageView icon;
		private ImageView closeButton;
		private TextView name;
		private RelativeLayout container;
	}

}
