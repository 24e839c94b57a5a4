/*
 * Lists the ROM names of CoupleBackSelectBean.RomList as the second-level picker of
 * CoupleBackActivity, one tappable text row per entry. getView inflates or reuses
 * item_pop_select_model_next and shows each entry's rom. The row whose position equals
 * selectedIndex is red and all others are gray. A tap reports the position to
 * activity.selectPhoneTypeSub, records it and calls notifyDataSetChanged, so the whole list
 * repaints with just the new choice highlighted.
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

public class CoupleBackRomAdapter extends BaseAdapter {

    private CoupleBackActivity activity;
    private ArrayList<CoupleBackSelectBean.RomList> romList;
    /**
     * Starts at -1, which matches no position, so no ROM row is highlighted until the user taps
     * one.
     */
    private int selectedIndex = -1; //被选中的位置

    public CoupleBackRomAdapter(CoupleBackActivity activity, ArrayList<CoupleBackSelectBean.RomList> romList) {
        this.activity = activity;
        this.romList = romList;
    }

    @Override
    public int getCount() {
        // Returns 0 for an empty list; a null list is not handled, since size() is called on it
        // directly.
        if (romList.size() > 0) {
            return romList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position value itself, not the RomList element at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that is a plain TextView is replaced by a newly inflated row, so the
        // cast of getTag() in the else branch only meets holders set here.
        if (convertView == null || convertView instanceof TextView) {
            convertView = View.inflate(activity, R.layout.item_pop_select_model_next, null);
            holder = new ViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_pop_mode_next_ll_bg);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_pop_tv_next_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (AppUtil.getIsnotifynew(activity)) {
            NightModeUtils.setBackGroundColor(activity, holder.container, 2);
        }

        holder.nameView.setText((romList.get(position)).rom);

        if (selectedIndex == position) {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.red_ee));
        } else {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.gray_65));
        }
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.nameView.setTextColor(activity.getResources().getColor(R.color.red_ee));
                activity.selectPhoneTypeSub(position);
                selectedIndex = position;
                // The full redraw is needed to gray out the row that was red before; the color set
                // on the tapped row above only gives immediate feedback.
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
