/*
 * Shows past search strings as a list of text rows, capped at five entries. getView inflates
 * item_listview_searchhistory on first use and keeps its views in a ViewHolder stored as the tag.
 * Text and background are recolored through NightModeUtils when AppUtil.getIsnotifynew returns
 * true.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list set here is replaced by the constructor's argument, so items ends up being
     * exactly the list the caller passed.
     */
    private List<String> items = new ArrayList<>();

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    // 如果历史搜索中搜索记过过多，最多显示五个，所以有此判断；
    @Override
    public int getCount() {
        // With 8 stored entries this returns 5, so only positions 0 to 4 are drawn; with 3 entries
        // it returns 3 and all of them show.
        return items.size() <= 5 ? items.size() : 5;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_searchhistory, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.searchhistory_tv_1);
            holder.bgView = convertView.findViewById(R.id.item_search_view_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));

        if (AppUtil.getIsnotifynew(context)) {
            NightModeUtils.setViewGroundColor(context, holder.bgView, 2);
            NightModeUtils.setText1Color(context, holder.textView, 2);
        }
        return convertView;
    }


    public class ViewHolder {
        private TextView textView;
        private View bgView;
    }

}
