/*
 * Shows a user's medals as cells that are built afresh on every getView. Each cell is a vertical
 * layout holding a 120 by 120 pixel image over a centred name. The image loads through Picasso,
 * with base_ls_m as the placeholder, and only when the medal has a picture address.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MeMedalBean;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The medals a user holds: each cell shows the medal's picture over its name.
 */
public class MedalAdapter extends BaseAdapter {
    private final Context context;
    private final List<MeMedalBean.Medals> medals;

    public MedalAdapter(Context context, List<MeMedalBean.Medals> medals) {
        this.context = context;
        this.medals = medals;
    }

    @Override
    public int getCount() {
        return medals == null ? 0 : medals.size();
    }

    @Override
    public MeMedalBean.Medals getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each bind creates a new cell, image and label.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        // The image is added before the name, which puts the picture above it in the vertical
        // layout.
        cell.addView(image, new LinearLayout.LayoutParams(120, 120));
        cell.addView(name);
        MeMedalBean.Medals medal = getItem(position);
        name.setText(medal.name);
        // Null and empty addresses are skipped, so such a medal shows an empty image square above
        // its name.
        if (medal.img != null && !medal.img.isEmpty()) {
            Picasso.get().load(medal.img).placeholder(R.mipmap.base_ls_m).into(image);
        }
        return cell;
    }
}
