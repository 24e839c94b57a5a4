package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.couple.SubmitCoupleNeedsActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Same picture grid as ImageGridAdapter, bound to SubmitCoupleNeedsActivity and sharing the
 * item_forum_imput_pic layout.
 */
public class ImageGridAdapter2 extends BaseAdapter {
    private SubmitCoupleNeedsActivity activity;
    private List<String> pictures;

    public ImageGridAdapter2(SubmitCoupleNeedsActivity activity, List<String> pictures){
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a removal the remaining pictures take new ids.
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

            // Re-attached on each bind so a recycled cell passes the position it currently shows
            // to removeImage.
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
