/*
 * Shows system messages for MeMsgSysActivity, one row per MsgSysBean.List entry with title, date,
 * message text and an unread dot. getView inflates or reuses a row and hands it to bindView, which
 * fills the texts and sets the check icon and the delete and mark buttons. The check icon's
 * visibility and image come from two flags fixed at construction, so every row shows the same
 * state. Either button hides the row's operation bar and passes the position and gpmid to
 * activity.handleItemAction, with true for delete and false for mark.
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
import cn.dradaria.bbs.bean.MsgSysBean;
import cn.dradaria.bbs.ui.activity.me.MeMsgSysActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.ArrayList;

public class MsgSysAdapter extends BaseAdapter {

    private MeMsgSysActivity activity;
    private ArrayList<MsgSysBean.List> msgList;
    /**
     * When true, every row shows the check icon; when false, the icon is hidden on all rows.
     */
    private boolean showCheckbox;
    /**
     * Applies to the whole list at once: true puts the checked image on every row and false the
     * unchecked one, whatever the row.
     */
    private boolean checkedState;
    private ArrayList<String> selectedItems;
    private ArrayList<String> itemIds;

    public MsgSysAdapter(MeMsgSysActivity activity, ArrayList<MsgSysBean.List> msgList, boolean showCheckbox,
                         boolean checkedState, ArrayList<String> itemIds) {
        this.activity = activity;
        this.msgList = msgList;
        this.showCheckbox = showCheckbox;
        this.checkedState = checkedState;
        this.itemIds = itemIds;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list simply shows no rows.
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Child views are looked up only when a row is newly inflated; a recycled row brings its
        // holder back through its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_msg_sys_lv, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_msg_sys_tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_msg_sys_tv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_msg_sys_tv_context);
            holder.itemBackground = (RelativeLayout) convertView.findViewById(R.id.item_msg_sys_rl_bg);
            holder.newsIndicator = convertView.findViewById(R.id.item_msg_sys_view_news);

            holder.itemBgView = convertView.findViewById(R.id.item_view_bg);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.item_msg_sys_iv_cb);
            holder.operationLayout = (LinearLayout) convertView.findViewById(R.id.item_msg_sys_ll_gl);
            holder.deleteView = (TextView) convertView.findViewById(R.id.item_msg_sys_tv_dle);
            holder.markView = (TextView) convertView.findViewById(R.id.item_msg_sys_tv_bj);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * Both click listeners are set again on every bind, so a recycled row reports its current
     * position and gpmid, not those of the message it showed before.
     */
    private void bindView(ViewHolder holder, final int position) {
        holder.titleView.setText((msgList.get(position)).title);
        holder.timeView.setText((msgList.get(position)).dateline);
        holder.contentView.setText(msgList.get(position).message);

        // Status "0" marks the message as unread and shows the indicator; any other value hides
        // it. status must not be null, because equals is called on it.
        if ((msgList.get(position)).status.equals("0")) {
            holder.newsIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.newsIndicator.setVisibility(View.GONE);
        }

        if (showCheckbox) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (checkedState) {
                holder.checkIcon.setImageResource(R.mipmap.admin_checked_in);
            } else {
                holder.checkIcon.setImageResource(R.mipmap.admin_checked_on);
            }
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // 点击按钮事件
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.operationLayout.setVisibility(View.GONE);
                // Passing true tells the activity that this is a delete; the mark button below
                // sends false with the same position and gpmid.
                activity.handleItemAction(true, position, (msgList.get(position)).gpmid);
            }
        });
        holder.markView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.operationLayout.setVisibility(View.GONE);
                activity.handleItemAction(false, position, (msgList.get(position)).gpmid);
            }
        });

        // When AppUtil.getIsnotifynew returns true, NightModeUtils recolors the row background,
        // the title text and itemBgView, passing 2 as the other adapters do.
        if (AppUtil.getIsnotifynew(activity)) {
            NightModeUtils.setBackGroundColor(activity, holder.itemBackground, 2);
            NightModeUtils.setText1Color(activity, holder.titleView, 2);
            NightModeUtils.setViewGroundColor(activity, holder.itemBgView, 2);
        }

    }


    private class ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private RelativeLayout itemBackground;
        private View newsIndicator;

        private View itemBgView;
        private ImageView checkIcon;
        private LinearLayout operationLayout;
        private TextView deleteView;
        private TextView markView;
    }

}
