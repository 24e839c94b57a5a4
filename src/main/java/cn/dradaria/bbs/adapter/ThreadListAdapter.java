package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.CoupleBackListBean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.ArrayList;

/**
 * Lists feedback entries, each with subject, author, date and a status label.
 */
public class ThreadListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<CoupleBackListBean.Result> items;
	
	public ThreadListAdapter(Context context, ArrayList<CoupleBackListBean.Result> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// Same as items.size(); items must not be null, as nothing here guards against it.
		return items.size()> 0 ? items.size() : 0;
	}


	@Override
	public Object getItem(int position) {
		// Always null, so callers read entries from their own list, not through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = new ViewHolder();
		
		if (convertView == null){			
			convertView = View.inflate(context, R.layout.item_couple_back_lv, null);
			
			vh.layout = (LinearLayout) convertView.findViewById(R.id.item_couple_back_ll);
			vh.divider = convertView.findViewById(R.id.item_couple_back_view);
			vh.title = (TextView) convertView.findViewById(R.id.item_couple_back_tv_title);
			vh.name = (TextView) convertView.findViewById(R.id.item_couple_back_tv_name);
			vh.time = (TextView) convertView.findViewById(R.id.item_couple_back_tv_time);
			vh.type = (TextView) convertView.findViewById(R.id.item_couple_back_tv_type);
			vh.typeBackground = vh.type.getBackground();
			vh.typeTextColors = vh.type.getTextColors();
		
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}

		vh.title.setText(items.get(position).subject);
		vh.name.setText(items.get(position).author);
		vh.time.setText(items.get(position).dateline);
		
		// status is matched as a string: "1", "2" and "3" set the label, any other value leaves
		// the type view untouched, and a null status throws.
		switch(items.get(position).status){
			case "1":
				vh.type.setText("待处理");
				vh.type.setBackgroundDrawable(vh.typeBackground);
				vh.type.setTextColor(vh.typeTextColors);
				break;
			case "2":
				vh.type.setText("处理中");
				vh.type.setBackgroundDrawable(vh.typeBackground);
				vh.type.setTextColor(vh.typeTextColors);
				break;
			case "3":
				vh.type.setText("已答复");
				// Only the answered state gets the highlighted background and text color.
				vh.type.setBackgroundResource(R.drawable.couple_et_bg);
				vh.type.setTextColor(context.getResources().getColor(R.color.base_94));
				break;
		}
        // Night-mode colors for row background, title and divider are applied only when this
        // setting flag is on.
        if(AppUtil.getIsnotifynew(context)) {
            NightModeUtils.setBackGroundColor(context,vh.layout,2);
            NightModeUtils.setText1Color(context,vh.title,2);
            NightModeUtils.setViewGroundColor(context,vh.divider,2);

        }

		return convertView;
	}

	private class ViewHolder{
		LinearLayout layout;
		View divider;
		TextView title;
		TextView name;
		TextView time;
		TextView type;
		Drawable typeBackground;
		ColorStateList typeTextColors;
		
	}
}
