/*
 * Shows hot search terms as grid cells, each a single TextView from item_gridview_searchhot1 whose
 * text is the string at that position. Cells are reused through a holder kept in the view's tag.
 * In night mode the label gets a night background drawable and the night text colour.
 */
package cn.dradaria.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.utils.AppUtil;

import java.util.List;

public class SearchHotGridOneAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public SearchHotGridOneAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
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
        SearchHotGridOneHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gridview_searchhot1, null);
            holder = new SearchHotGridOneHolder();
            holder.title = (TextView) convertView.findViewById(R.id.searchhot_tv_1);
            convertView.setTag(holder);
        } else {
            holder = (SearchHotGridOneHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position));
        // Only the night case changes the label; the day look comes from the layout.
        if (AppUtil.getIsnotifynew(context)){
            holder.title.setBackgroundResource(R.drawable.rectangle_gray_rt_bg_night);
            holder.title.setTextColor(context.getResources().getColor(R.color.night_text_color));
        }
        return convertView;
    }

    /**
     * Holds the single label so it is looked up once per inflated cell.
     */
    private class SearchHotGridOneHolder {
        private TextView title;
    }

}
