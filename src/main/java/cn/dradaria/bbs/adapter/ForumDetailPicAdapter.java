/*
 * Shows the pictures picked for a reply on the thread screen. Each cell inflates
 * item_forum_imput_pic once, loads its picture address with Picasso and wires its close mark to
 * the activity's deletePicList. The activity owns the removal, so the adapter holds the activity
 * itself.
 */
package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures attached to a reply on the thread screen; each cell's close mark removes its picture.
 */
public class ForumDetailPicAdapter extends BaseAdapter {
    private final NewsForumDetailActivity activity;
    private final List<String> pictures;

    public ForumDetailPicAdapter(NewsForumDetailActivity activity, List<String> pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only new cells are inflated. A recycled cell keeps its layout and gets fresh content
        // below.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_forum_imput_pic, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.item_forum_input_iv);
        TextView close = (TextView) convertView.findViewById(R.id.item_forum_input_close);
        Picasso.get().load(pictures.get(position)).into(image);
        // The listener is set again on every bind, so a recycled cell reports its current
        // position, not the one it was first made for.
        close.setOnClickListener(v -> activity.deletePicList(position));
        return convertView;
    }
}
