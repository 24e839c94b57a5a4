package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.couple.SubmitCoupleBugActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Thumbnails of pictures attached in SubmitCoupleBugActivity; each has a close control that asks
 * the activity to remove it.
 */
public class ImageGridAdapter extends BaseAdapter {
	private SubmitCoupleBugActivity activity;
	private List<String> pictures;
	
	public ImageGridAdapter(SubmitCoupleBugActivity activity, List<String> pictures){
		this.activity = activity;
		this.pictures = pictures;
	}
	
	@Override
	public int getCount() {
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the picture path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		
		if ( null == convertView ){
			convertView = View.inflate(activity, R.layout.item_forum_imput_pic, null);
			vh = new ViewHolder();
			vh.image = (ImageView) convertView.findViewById(R.id.item_forum_input_iv);
			vh.close = (TextView) convertView.findViewById(R.id.item_forum_input_close);
			
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		try {
			Picasso.get().load(
					pictures.get(position)).into(vh.image);

			// Attached on every bind, not only on inflate, so a recycled cell removes the position
			// it shows now rather than the one it was created for.
			vh.close.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					System.out.println("dle" + position);
					activity.removeImage(position);
				}
				
			});
		} catch (Exception e) {
		}
		
		return convertView;
	}
	
	public class ViewHolder{
		private ImageView image;
		private TextView close;
	}

}
