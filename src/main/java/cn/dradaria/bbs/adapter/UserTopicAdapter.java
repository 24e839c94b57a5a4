/*
 * Shows a user's photo posts as a grid of image cells, one per topic. Each cell is 300 pixels high
 * and cropped to the centre, and ImageViews are reused. The cell shows the topic's first
 * attachment through Picasso, with base_ls_m as the placeholder, or the placeholder alone when the
 * topic has no pictures.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.UserTopicBean;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of a user's photo posts: each cell shows the post's first picture.
 */
public class UserTopicAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserTopicBean.TopicBean> topics;

    public UserTopicAdapter(Context context, List<UserTopicBean.TopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public UserTopicBean.TopicBean getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // AbsListView params are needed because the grid is the cell's parent.
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        List<String> pictures = getItem(position).attachment;
        // Only the first attachment is shown, so a post with five pictures shows just one.
        if (pictures != null && !pictures.isEmpty()) {
            Picasso.get().load(pictures.get(0)).placeholder(R.mipmap.base_ls_m).into(image);
        } else {
            // Setting the resource also replaces the picture a reused cell showed for its earlier
            // topic.
            image.setImageResource(R.mipmap.base_ls_m);
        }
        return image;
    }
}
