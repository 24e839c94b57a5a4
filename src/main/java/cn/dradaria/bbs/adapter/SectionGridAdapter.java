package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.SectionListBean;
import cn.dradaria.bbs.utils.ImageHelper;

import java.util.List;

/**
 * Grid cell for each of the user's boards: board icon, name and, when showClose is set, a close
 * marker.
 */
public class SectionGridAdapter extends BaseAdapter {
	private Context context;
	private List<SectionListBean.MySectionBean> boards;
	private boolean showClose;
	private ImageHelper imageHelper;
	
	public SectionGridAdapter(Context context,
                              List<SectionListBean.MySectionBean> boards, boolean showClose) {
		this.context = context;
		this.boards = boards;
		// Fixed for the adapter's life; showing or hiding the close markers needs a new adapter.
		this.showClose = showClose;
        imageHelper = new ImageHelper(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid simply shows no cells.
		return boards == null ? 0 : boards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the board bean itself, whereas SectionListAdapter returns the position.
		return boards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if ( null == convertView ){
			convertView = View.inflate(context, R.layout.item_gridview_myboard, null);
			holder = new ViewHolder();
			holder.board = (RelativeLayout) convertView.findViewById(R.id.board_rl);
			holder.icon = (ImageView) convertView.findViewById(R.id.board_iv_icon);
			holder.close = (ImageView) convertView.findViewById(R.id.board_iv_close);
			holder.name = (TextView) convertView.findViewById(R.id.board_tv_name);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

            // The empty-string concatenation turns icon into a String whatever its type; a null
            // icon becomes the text "null".
            imageHelper.display(holder.icon, boards.get(position).icon + "", Bitmap.CompressFormat.PNG);

			holder.name.setText(boards.get(position).name);
			if ( showClose )
				holder.close.setVisibility(View.VISIBLE);
			else
				holder.close.setVisibility(View.GONE);
		
		return convertView;
	}

	public class ViewHolder{

		private ImageView icon;
		private ImageView close;
		private TextView name;

		private RelativeLayout board;
		
	}

}
