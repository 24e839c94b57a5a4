/*
 * Backs a grid with a list of image addresses, where a null list counts as empty. getView reuses
 * any ImageView it is handed, fixes its height at 300 pixels, crops it to the centre and has
 * Picasso load the address at that position into it.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of background pictures, one image per address.
 */
public class BgImgAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;

    public BgImgAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is an ImageView. Otherwise a fresh one is made.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // AbsListView params are needed because the cell's parent is the grid.
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get().load(getItem(position)).into(image);
        return image;
    }
}
