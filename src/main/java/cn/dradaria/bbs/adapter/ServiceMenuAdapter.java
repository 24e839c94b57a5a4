/*
 * Fills a grid of service menu entries using item_more_service_gv, each cell showing an icon
 * loaded with Picasso and the title of a MenuBean. The constructor keeps the list, and the query
 * methods and getView read it by position. Each cell caches its icon and title views in a
 * ViewHolder tag for reuse.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.bean.SectionMenuBean.MenuBean;
import cn.dradaria.bbs.ui.view.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ServiceMenuAdapter extends BaseAdapter {

    private Context context;
    private List<MenuBean> menus;

    public ServiceMenuAdapter(Context context, List<MenuBean> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        // size() is called directly, so the list passed to the constructor must not be null.
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled TextView is discarded and a fresh cell inflated; any other recycled view must
        // carry the ViewHolder set as its tag.
        if (convertView == null || convertView instanceof TextView) {
            convertView = View.inflate(context, R.layout.item_more_service_gv, null);
            holder = new ViewHolder();
            holder.iconView = (RoundImageView) convertView.findViewById(R.id.item_rv_more_ic);

            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_more_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows until the image arrives. fit() scales the bitmap to the view's
        // measured size, so Picasso waits for layout before loading.
        Picasso.get().load(menus.get(position).img).placeholder(R.mipmap.base_ls_m).fit().into(holder.iconView);
        holder.titleView.setText(menus.get(position).title);
        return convertView;
    }

    /**
     * Icon and title views of one cell, kept as the cell's tag.
     */
    class ViewHolder {
        protected RoundImageView iconView;
        protected TextView titleView;
    }
}
