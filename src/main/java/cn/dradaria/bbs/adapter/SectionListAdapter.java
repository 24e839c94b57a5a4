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

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Uses the same board cell layout as SectionGridAdapter, but rebinds every field on each getView,
 * so recycled rows show their current board.
 */
public class SectionListAdapter extends BaseAdapter {
	private Context context;
	private List<SectionListBean.MySectionBean> boards;
	private boolean showClose;
    private ImageHelper imageHelper;
	
	public SectionListAdapter(Context context,
                              List<SectionListBean.MySectionBean> boards, boolean showClose) {
		this.context = context;
		this.boards = boards;
		this.showClose = showClose;
        this.imageHelper = new ImageHelper(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return boards == null ? 0 : boards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the board bean.
		return position;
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

        try{
            // Picasso loads asynchronously and cancels an earlier request for the same ImageView,
            // so a recycled row does not end up with an older board's icon.
            Picasso.get().load(
                    boards.get(position).icon + "").into(holder.icon);

            holder.name.setText(boards.get(position).name);
            if ( showClose )
                holder.close.setVisibility(View.VISIBLE);
            else
                holder.close.setVisibility(View.GONE);

            // Night-mode background is applied only when this setting flag is on.
            if(AppUtil.getIsnotifynew(context)){
                NightModeUtils.setBackGroundColor(context,holder.board,2);
            }
        }catch(Exception e){

        }
		

		
		return convertView;
	}

	public class ViewHolder{

		private ImageView icon;
		private ImageView close;
		private TextView name;
		
		private RelativeLayout board;
		
	}
}
