/*
 * Binds a list of thread entries (Thread1Bean) to rows built from item_listview_meforum1. The
 * constructor stores the list, getCount, getItem and getView read it by position, and getView
 * writes the entry being bound into the current field. Each row caches its child views in a
 * ViewHolder tag, and only subject, dateline, replies and views are filled in from the entry. When
 * AppUtil.getIsnotifynew returns true, the medal layout, its background view and the subject text
 * are recoloured through NightModeUtils.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MyThread1Bean.Thread1Bean;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.List;

public class ForumThreadAdapter extends BaseAdapter {

    private Context context;
    private List<Thread1Bean> threads;
    /**
     * Overwritten at the start of each getView call and meaningful only within it.
     */
    private Thread1Bean current;


    public ForumThreadAdapter(Context context, List<Thread1Bean> threads) {
        this.context = context;
        this.threads = threads;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called against it.
        return threads == null ? 0 : threads.size();
    }

    @Override
    public Object getItem(int position) {
        return threads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so a row's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        current = threads.get(position);
        // New rows are inflated and their child views looked up once, then saved as the tag.
        // Recycled rows read that tag back, so every holder field a bind uses must be set here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_meforum1, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_iv_1);
            holder.forumView = (TextView) convertView.findViewById(R.id.item_tv_1);
            holder.subjectView = (TextView) convertView.findViewById(R.id.item_tv_name);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.item_rl_1);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_tv_time);
            holder.scanIcon = (ImageView) convertView.findViewById(R.id.item_iv_scan);
            holder.repliesView = (TextView) convertView.findViewById(R.id.item_tv_scan);
            holder.supportIcon = (ImageView) convertView.findViewById(R.id.item_iv_support);
            holder.viewsView = (TextView) convertView.findViewById(R.id.item_tv_support);

            holder.medalLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_memedal_rl_bg);
            holder.medalBackground = convertView.findViewById(R.id.item_memedal_view_bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These four texts are set on every bind, so a recycled row never keeps the values of the
        // thread it showed earlier.
        holder.subjectView.setText(current.subject);
        holder.timeView.setText(current.dateline);
        // The replies value goes into the view with id item_tv_scan, and the views value into
        // item_tv_support.
        holder.repliesView.setText(current.replies);
        holder.viewsView.setText(current.views);

       /*
		 * ++ For night mode
		 */
        if (AppUtil.getIsnotifynew(context)) {
            // The RelativeLayout goes through setBackGroundColor while the plain view uses
            // setViewGroundColor; the subject is the only text recoloured.
            NightModeUtils.setBackGroundColor(context, holder.medalLayout, 2);
            NightModeUtils.setViewGroundColor(context, holder.medalBackground, 2);
            NightModeUtils.setText1Color(context, holder.subjectView, 2);

        }
		/*
		  -- For night mode
		 */
        return convertView;
    }

    /**
     * Child views of one row, found once and kept as the row's tag.
     */
    private class ViewHolder {
        private ImageView iconView;
        private TextView forumView;
        private TextView subjectView;
        private RelativeLayout contentLayout;
        private TextView timeView;

        private ImageView scanIcon;
        private TextView repliesView;
        private ImageView supportIcon;
        private TextView viewsView;

        private RelativeLayout medalLayout;
        private View medalBackground;

    }

}
