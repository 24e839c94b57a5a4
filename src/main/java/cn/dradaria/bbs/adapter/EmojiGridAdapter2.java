package cn.dradaria.bbs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.ForumLookGvBean;
import cn.dradaria.bbs.ui.activity.NewsPushActivity;

/**
 * One page of emoji for NewsPushActivity: 21 slots filled from a slice of the bean's image ids and
 * codes.
 */
public class EmojiGridAdapter2 extends BaseAdapter {
	private int[] resIds = new int[21];
	private String[] codes = new String[21];
	private NewsPushActivity activity;
	
	public EmojiGridAdapter2(NewsPushActivity activity,
                             ForumLookGvBean likeBean, int kind){
		this.activity = activity;
		
		// kind 1 copies entries 0–19 into slots 0–19; any other kind copies entries 20–40 into
		// slots 0–20, so the bean's arrays need at least 41 entries.
		if ( kind == 1 ){
			for (int i = 0; i < 20; i++) {
				resIds[i] = likeBean.imgRes[i];
				codes[i] = likeBean.imgCode[i];
			}
		}else{
			for (int i = 20; i < 41; i++) {
				resIds[i -20] = likeBean.imgRes[i];
				codes[i -20] = likeBean.imgCode[i];
			}
		}
	}
	
	@Override
	public int getCount() {
		// Always 21, whichever kind was used.
		return resIds.length;
	}

	@Override
	public Object getItem(int i) {
		return resIds[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder vh;
		View view;

        if (convertView == null) {
        	vh = new ViewHolder();
        	
        	view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forum_look_gv, viewGroup, false);
        	vh.image = (ImageView) view.findViewById(R.id.iv_img);
        	
        	view.setTag(vh);
        } else {
        	vh = (ViewHolder) convertView.getTag();
        	view = convertView;
        }

		vh.image.setImageResource(resIds[position]);
		// Recreated on each bind so a recycled cell reports the emoji at its current position.
		vh.image.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				System.out.println("dianjin:" + codes[position]);
				activity.putLookIv(codes[position], resIds[position]);
			}
		});
		
        return view;
	}
	
	private class ViewHolder {
		private ImageView image;
	}
}
