/*
 * Feeds a ListView of admin message rows from a list of AdminListBean.List entries. Each row view
 * is reused through a holder stored in the view's tag. getView inflates or reuses a row and hands
 * it to bindView, which fills in the author, date and title text and shows the unread marker when
 * status is "0". It also sets every checkbox image from two flags shared by the whole adapter. The
 * delete and ban labels report back to the owning MeMsgAdminActivity through handleItemAction,
 * passing an action flag, the row position and the entry's gpmid.
 */
package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.AdminListBean;
import cn.dradaria.bbs.ui.activity.me.MeMsgAdminActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.ArrayList;

public class AdminListAdapter extends BaseAdapter {

    /**
     * The owning screen serves two roles: it is the context used to inflate rows, and it receives
     * the delete and ban callbacks.
     */
    private MeMsgAdminActivity activity;
    private ArrayList<AdminListBean.List> items;
    /**
     * When true, every row shows its checkbox image; when false, every checkbox is hidden.
     */
    private boolean showSelect;
    /**
     * Applies to all rows at once: true gives every row admin_checked_in and false gives every row
     * admin_checked_on, with no per-row choice.
     */
    private boolean selected;
    private ArrayList<String> stringList;
    private ArrayList<String> selectedIds;

    public AdminListAdapter(MeMsgAdminActivity activity, ArrayList<AdminListBean.List> items,
                            boolean showSelect, boolean selected, ArrayList<String> selectedIds) {
        this.activity = activity;
        this.items = items;
        this.showSelect = showSelect;
        this.selected = selected;
        this.stringList = stringList;
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of a NullPointerException in the list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AdminListHolder holder;
        // Child views are only looked up on a fresh inflation; a recycled row gets its holder back
        // from the tag, so the tag must be set here.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_admin_lv, null);
            holder = new AdminListHolder();
            holder.icon = convertView.findViewById(R.id.item_admin_rv_ic);
            holder.title = convertView.findViewById(R.id.item_admin_tv_title);
            holder.time = convertView.findViewById(R.id.item_admin_tv_time);
            holder.content = convertView.findViewById(R.id.item_admin_tv_context);
            holder.itemBackground = convertView.findViewById(R.id.item_admin_rl_bg);
            holder.news = convertView.findViewById(R.id.item_admin_view_news);
            holder.viewBg = convertView.findViewById(R.id.item_view_bg);
            holder.checkBox = convertView.findViewById(R.id.item_admin_iv_cb);
            holder.groupLayout = convertView.findViewById(R.id.item_admin_ll_gl);
            holder.deleteText = convertView.findViewById(R.id.item_admin_tv_dle);
            holder.banText = convertView.findViewById(R.id.item_admin_tv_bj);
            convertView.setTag(holder);
        } else {
            holder = (AdminListHolder) convertView.getTag();
        }
        bindView(holder,position);
        return convertView;
    }

    /**
     * Runs for both new and recycled rows, so each visibility branch sets both the shown and
     * hidden states; if one were left out, a recycled row would keep the previous row's marker or
     * checkbox.
     */
    private void bindView(final AdminListHolder holder,final int position){
        holder.title.setText(items.get(position).author);
        holder.time.setText(items.get(position).dateline);
        holder.content.setText(items.get(position).title);
        // status is compared as a string and must be non-null: "0" shows the news marker and any
        // other value hides it.
        if (items.get(position).status.equals("0")){
            holder.news.setVisibility(View.VISIBLE);
        }else {
            holder.news.setVisibility(View.GONE);
        }
        if (showSelect){
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selected){
                holder.checkBox.setImageResource(R.mipmap.admin_checked_in);
            }else {
                holder.checkBox.setImageResource(R.mipmap.admin_checked_on);
            }
        }else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so the captured position always matches the entry
        // currently shown in the row; a click first hides the row's action group, then notifies
        // the activity.
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.groupLayout.setVisibility(View.GONE);
                // true selects the delete action; the ban listener below passes false for the same
                // position and gpmid.
                activity.handleItemAction(true,position,items.get(position).gpmid);
            }
        });

        holder.banText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.groupLayout.setVisibility(View.GONE);
                activity.handleItemAction(false,position,items.get(position).gpmid);
            }
        });

        // Only night mode is handled here, using mode 2 for the background, title text and divider
        // view; day colours come from the layout.
        if (AppUtil.getIsnotifynew(activity)){
            NightModeUtils.setBackGroundColor(activity,holder.itemBackground,2);
            NightModeUtils.setText1Color(activity,holder.title,2);
            NightModeUtils.setViewGroundColor(activity,holder.viewBg,2);
        }


    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row, not once per bind.
     */
    private class AdminListHolder {
        private RoundImageView icon;
        private TextView title;
        private TextView content;
        private TextView time;
        private RelativeLayout itemBackground;
        private View news;
        private View viewBg;
        private ImageView checkBox;
        private LinearLayout groupLayout;
        private TextView deleteText;
        private TextView banText;
    }
}
