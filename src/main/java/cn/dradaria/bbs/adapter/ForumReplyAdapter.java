/*
 * Binds a list of reply entries (Thread2Bean) to list rows built from item_listview_meforum2.
 * getCount, getItem and getView all read the replies list given to the constructor, and getView
 * stores the entry being bound in the current field before filling the row. Each row keeps a
 * ViewHolder in its tag, so a recycled row skips the findViewById lookups. When
 * AppUtil.getIsnotifynew returns true, NightModeUtils recolours the row's backgrounds and main
 * texts after the data is bound.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.MyThread2Bean.Thread2Bean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.ImageHelper;
import cn.dradaria.bbs.utils.NightModeUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ForumReplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes show up when the list view next
     * asks for counts and rows.
     */
    private List<Thread2Bean> replies;
    /**
     * Reassigned at the start of every getView call, so it only has meaning during that call.
     */
    private Thread2Bean current;

    public ForumReplyAdapter(Context context, List<Thread2Bean> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so the list view never asks for a row from it.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, and this adapter does not report stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        current = replies.get(position);
        // Only a freshly inflated row has its views looked up; a recycled row brings its holder
        // back through getTag, so every row must be tagged when it is inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_meforum2, null);
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.item_rv_1);
            holder.usernameView = (TextView) convertView.findViewById(R.id.item_tv_1);
            holder.replyTimeView = (TextView) convertView.findViewById(R.id.item_tv_2);
            holder.replyView = (TextView) convertView.findViewById(R.id.item_tv_3);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.item_iv_t1);
            holder.subjectView = (TextView) convertView.findViewById(R.id.item_tv_4);
            holder.messageView = (TextView) convertView.findViewById(R.id.item_tv_5);

            holder.contentLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_meforun_ll_bg);
            holder.backgroundView = convertView
                    .findViewById(R.id.item_meforun_view_bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each bind because a recycled row still shows the previous
        // entry's values.
        holder.usernameView.setText(current.username);
        holder.replyTimeView.setText(current.replyTime);
        holder.replyView.setText(current.reply);
        // Example: a reply of null or "" sets the line to GONE so it takes no space. Any other
        // text makes it VISIBLE again, which matters when the row was hidden for an earlier entry.
        if (current.reply == null || current.reply.equals("")) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            holder.replyView.setVisibility(View.VISIBLE);
        }
        holder.subjectView.setText(current.subject);
        holder.messageView.setText(current.message);
        Picasso.get().load(current.avatar).into(holder.avatarView);
        // With no thumbnail URL the image is cleared, so a recycled row does not keep the picture
        // of the entry it showed before.
        if (current.thumb != null && !current.thumb.equals("")) {
            ImageHelper.displayAll(holder.thumbView, current.thumb);
        } else {
            holder.thumbView.setImageDrawable(null);
        }

        /*
		 * ++ For night mode
		 */
        if (AppUtil.getIsnotifynew(context)) {

            // Only the two background views and the username, subject and reply texts are
            // recoloured; replyTime and message keep their layout colours.
            NightModeUtils.setViewGroundColor(context, holder.contentLayout, 2);
            NightModeUtils.setViewGroundColor(context, holder.backgroundView, 2);

            NightModeUtils.setText1Color(context, holder.usernameView, 2);
            NightModeUtils.setText1Color(context, holder.subjectView, 2);
            NightModeUtils.setText1Color(context, holder.replyView, 2);
        }
       /*
		  -- For night mode
		 */
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation, stored as the row's tag and read back
     * when the row is reused.
     */
    private class ViewHolder {
        private RoundImageView avatarView;
        private TextView usernameView;
        private TextView replyTimeView;
        private TextView replyView;
        private ImageView thumbView;
        private TextView subjectView;
        private TextView messageView;

        private LinearLayout contentLayout;
        private View backgroundView;
    }
}
