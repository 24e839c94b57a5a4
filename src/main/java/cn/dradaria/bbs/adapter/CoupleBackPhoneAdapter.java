/*
 * Lists the phone types of CoupleBackSelectBean.PhoneList in a picker for CoupleBackActivity, one
 * tappable text row per entry. getView builds or reuses a row and shows its phone_type. The row is
 * red when its position equals selectedIndex and gray otherwise. A tap passes the position to
 * activity.selectPhoneTypeGroup, stores it as selectedIndex and calls notifyDataSetChanged, so
 * every visible row is redrawn and only the new choice stays red.
 */
package cn.dradaria.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.CoupleBackSelectBean;
import cn.dradaria.bbs.ui.activity.couple.CoupleBackActivity;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.ArrayList;

public class CoupleBackPhoneAdapter extends BaseAdapter {

    private CoupleBackActivity activity;
    private ArrayList<CoupleBackSelectBean.PhoneList> phoneList;
    /**
     * Starts at 0, so the first phone type already shows as selected before any tap.
     */
    private int selectedIndex = 0; //被选中的位置

    public CoupleBackPhoneAdapter(CoupleBackActivity activity, ArrayList<CoupleBackSelectBean.PhoneList> phoneList) {
        this.activity = activity;
        this.phoneList = phoneList;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows; the list must not be null, because size() is called on it
        // without a check.
        if (phoneList.size() > 0) {
            return phoneList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position number itself, not the PhoneList element at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that is a bare TextView is not reused; a fresh layout is inflated
        // instead, so the tag read in the else branch only comes from a view built here.
        if (convertView == null || convertView instanceof TextView) {
            convertView = View.inflate(activity, R.layout.item_pop_select_model, null);
            holder = new ViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_pop_mode_ll_bg);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_pop_tv_first_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (AppUtil.getIsnotifynew(activity)) {
            NightModeUtils.setBackGroundColor(activity, holder.container, 2);
        }

        holder.nameView.setText((phoneList.get(position)).phone_type);

        if (selectedIndex == position) {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.red_ee));
        } else {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.gray_65));
        }
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.red_ee));
                activity.selectPhoneTypeGroup(position);
                selectedIndex = position;
                // Redrawing every row is what turns the previously chosen row back to gray; the
                // setTextColor above only recolors the tapped row right away.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout container;
        private TextView nameView;
    }

}
